package de.jalmetix.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/*
    This simple layout makes use of a searchbox, so that the user is able to search for region names.
    Parent-regions are shown as headers as long as at least one of their subregions is shown.
 */
public class RMRegionSelectionSimple extends RMActivity implements TextWatcher {

    /**
     * Holds the full, unfiltered list. filter always starts from it, and loadDynamicRegionsData
     * replaces it on each resume.
     */
    private List<RMGroupedListItem> list = new ArrayList<>();
    RecyclerView recyclerView;
    private int[] sortedRegionIndices;
    private RMRegionSelectionSimpleAdapter adapter;
    AppCompatEditText appCompactEditTextSearch;

    private ImageView ivMenuButton;
    private ImageView ivProfileButton;

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        setContentView(R.layout.rm_region_selection_simple);
        appCompactEditTextSearch = findViewById(R.id.appCompactEditTextSearch);
        recyclerView = findViewById(R.id.recyclerView);
        // Keep the keyboard hidden when the view opens
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        if (appCompactEditTextSearch != null)
            appCompactEditTextSearch.addTextChangedListener(this);

        adapter = new RMRegionSelectionSimpleAdapter(this, list);

        if(recyclerView != null){
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        }

        ivMenuButton = findViewById(R.id.ivMenuButton);
        ivProfileButton = findViewById(R.id.ivProfileButton);
    }

    @Override
    protected void adjustActionBar() {

        // Show map title and map subtitle if a map has been selected explicitely

        if(Utils.isCurrentRegionValid()){
            subtitle = Utils.getCurrentRegionDisplayName();
            subsubtitle = Utils.getCurrentRegionParentDisplayName();

            Utils.setVisibilityWithNullCheck(ivMenuButton, View.VISIBLE);
            Utils.setVisibilityWithNullCheck(ivProfileButton, View.VISIBLE);

        }else{
            subtitle = CommonUtils.translateString("LauncherRegionSelectionTitle");
            subsubtitle = "";

            Utils.setVisibilityWithNullCheck(ivMenuButton, View.GONE);
            Utils.setVisibilityWithNullCheck(ivProfileButton, View.GONE);
        }
        super.adjustActionBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadDynamicRegionsData();
    }

    /**
     * This method loads all the regions into one list. Regions without a parent get type 0 (header),
     * regions with a parent get type 1.
     */
    private void loadDynamicRegionsData() {
        final long regionCount = dynamicRegionsAPI.getRegionCount();

        sortedRegionIndices = Utils.getSortedRegionIndices();
        int size = sortedRegionIndices.length;
        list = new ArrayList<>(size);

        for (int i = 0; i < size; i++) {
            final int index = sortedRegionIndices[i];
            // An empty parent name marks a top-level region, which becomes type 0 (header). A
            // region with a parent becomes type 1.
            Boolean header = !dynamicRegionsAPI.getParentRegion(index).isEmpty();
            String title = dynamicRegionsAPI.getRegionDisplayName(index);
            list.add(new RMGroupedListItem(header ? 1 : 0, index, title));
        }
        // setting the adapter to the recyclerview
        adapter.updateList(list);
    }

    /**
     * Get all the text that was entered into the EditText Searchbox and update the List
     */
    @Override
    public void afterTextChanged(Editable editable) {
        //get string from searchbox and update the list
        String charString = editable.toString();
        // pass the enterd text to list and filter the list
        filter(charString);
    }

    /**
     * Filters the list by the searched text. Headers are kept only if at least one child item follows them.
     */
    void filter(String text) {
        // new list for the matches
        List<RMGroupedListItem> filteredList = new ArrayList<>();

        // This loop fetches the items from main list that matches the entered text
        for (RMGroupedListItem listItem : list) {
            // Case-insensitive substring match, so an empty search text matches every item.
            if (listItem.title.toLowerCase().contains(text.toLowerCase())) {
                // if any items have the text, they will be added to filter list
                filteredList.add(listItem);
            } else {
                // Headers are always kept here; headers without children are removed below
                if (listItem.type == 0) {
                    // Non-matching headers are kept for now, so that their matching children still
                    // get a header above them.
                    filteredList.add(listItem);
                }
            }
        }

        // Drops every type 0 item that is last or directly followed by another type 0. For
        // example, [H1, H2, a, H3] becomes [H2, a]. This also drops a header whose own title
        // matched if no child follows it.
        List<RMGroupedListItem> filteredUpdatedList = new ArrayList<>();
        for (int i=0; i < filteredList.size(); i++) {
            Boolean parentCheck = filteredList.get(i).type == 0;
            Boolean lastPosition = i == filteredList.size()-1;
            // lastPosition short-circuits, so i+1 is never read past the end.
            Boolean nextIsParent = lastPosition || filteredList.get(i+1).type == 0;

            if (!parentCheck || (!lastPosition && !nextIsParent)) {
                filteredUpdatedList.add(filteredList.get(i));
            }
        }

        // update the filtered list shown in recyclerview
        adapter.updateList(filteredUpdatedList);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

}
