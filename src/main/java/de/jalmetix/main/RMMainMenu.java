/*
 * Shows the main menu as a four-column grid of tiles, with a search field above it. initialize
 * creates the RMMainMenuAdapter, installs a span lookup so wide entries take two columns, and
 * wires the search field. Typed text flows through afterTextChanged into the adapter's filter,
 * which replaces the list that both the adapter and the span lookup read. onResume fills in
 * default action bar titles before calling adjustActionBar.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.MenuEntry;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.Utils;

public class RMMainMenu extends RMActivity implements TextWatcher {

    AppCompatEditText appCompactEditTextSearch;
    private RecyclerView recyclerViewMenu;
    private RMMainMenuAdapter menuAdapter;
    private ImageView ivMenuButton;
    private ImageView ivSettingsButton;

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        setContentView(R.layout.rm_main_menu);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        recyclerViewMenu = (RecyclerView) findViewById(R.id.recyclerViewMenu);
        if (null != recyclerViewMenu) {
            menuAdapter = new RMMainMenuAdapter(this, recyclerViewMenu);
            recyclerViewMenu.setAdapter(menuAdapter);
            // Example of the span lookup: an entry with minCol 0 and maxCol 1 gets 2 of the 4
            // spans, so two such entries fill a row, while entries with equal min and max columns
            // take 1 span. Positions index the adapter's current, possibly filtered,
            // menuEntryList.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
            RMMainMenuAdapter finalMenuAdapter = menuAdapter;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    MenuEntry menuEntry = finalMenuAdapter.menuEntryList.get(position);
                    if (menuEntry.getMaxCol() > menuEntry.getMinCol())
                        return 2;
                    else
                        return 1;
                }
            });
            recyclerViewMenu.setLayoutManager(gridLayoutManager);
            // Every view below, up to the text watcher, is set up only when recyclerViewMenu
            // exists.
            menuAdapter.notifyDataSetChanged();
            appCompactEditTextSearch = (AppCompatEditText)findViewById(R.id.appCompactEditTextSearch);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            if (appCompactEditTextSearch != null)
            {
                // A tap opens the separate search activity. Text typed into the field still
                // filters this grid through the watcher.
                appCompactEditTextSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QuickLinkFactory.startActivity(thisActivity, QuickLinkFactory.IntentActionSearch);
                    }
                });
                appCompactEditTextSearch.addTextChangedListener(this);
            }
        }
        // These lookups run even when the layout has no recyclerViewMenu.
        ivMenuButton = (ImageView) findViewById(R.id.ivMenuButton);
        ivSettingsButton = (ImageView) findViewById(R.id.ivSettingsButton);
        Utils.setVisibilityWithNullCheck(ivMenuButton, View.INVISIBLE);
        Utils.setVisibilityWithNullCheck(ivSettingsButton, View.VISIBLE);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Only fills an empty subtitle, so a subtitle set earlier is kept.
        if(subtitle == null || subtitle.isEmpty())
            subtitle = CommonUtils.translateString("root_view_title");

        // When the region is not valid, subsubtitle keeps whatever value it already had.
        if(Utils.isCurrentRegionValid()) {
            subsubtitle = Utils.getCurrentRegionDisplayName();
        }

        adjustActionBar();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The watcher is only registered inside the recyclerViewMenu branch, so menuAdapter is
        // always set when this runs. Each edit filters with the field's whole current text.
        menuAdapter.filter(s.toString());
    }
}
