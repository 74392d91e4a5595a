package de.jalmetix.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.FilterExpression;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.ShapeObject;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMSearchAdapter;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.SearchData;
import de.jalmetix.utils.Utils;

import java.util.ArrayList;

/**
 * Search inside one category, opened instead of the result list when the category has a single
 * class with a single searchable attribute. The shapes of that class are listed by name and the
 * entered text narrows them; a picked shape is flown to.
 */
public class RMSearch extends RMActivity implements TextWatcher, AdapterView.OnItemClickListener {

    private EditText mSearchField;
    private Switch mSwitchListOnlyCurrentRegion;
    private RMSearchAdapter mSearchAdapter;
    private FilterExpression mClassFilter;

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        setContentView(R.layout.rm_activity_search);

        // The link only opens this screen for a category with exactly one class.
        String category = getIntent().getStringExtra("SHAPE_CATEGORY");
        mClassFilter = shapeDatabaseAPI.filterByClassNameEquals(shapeDatabaseAPI.listClassesInCategory(category).get(0));
        subtitle = shapeDatabaseAPI.translateSearchCategoryName(category);
        if (subtitle != null && subtitle.equals(category))
            subtitle = CommonUtils.translateString(category);

        mSwitchListOnlyCurrentRegion = (Switch) findViewById(R.id.switchListOnlyCurrentRegion);
        mSearchAdapter = new RMSearchAdapter(this, R.layout.list_item_search, R.id.text, new ArrayList<SearchData>());
        ListView listView = (ListView) findViewById(R.id.lvSearchResults);
        listView.setAdapter(mSearchAdapter);
        listView.setOnItemClickListener(this);

        mSearchField = (EditText) findViewById(R.id.etSearch);
        mSearchField.addTextChangedListener(this);
        Utils.setOnClickListenerWithNullCheck(findViewById(R.id.tvAbort), new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mSearchField.setText("");
            }
        });
        updateUI();
    }

    /**
     * Lists the class's shapes ordered by name. An empty field lists them all; otherwise only the
     * shapes matching the text, and with the region switch on only those of the current region.
     */
    @Override
    public void updateUI() {
        super.updateUI();
        String query = mSearchField.getText().toString();
        FilterExpression filter = query.isEmpty() ? mClassFilter : mClassFilter.FilterAnd(shapeDatabaseAPI.filterByFreeformText(query));
        if (mSwitchListOnlyCurrentRegion != null && mSwitchListOnlyCurrentRegion.isChecked() && Utils.isCurrentRegionValid())
            filter = filter.FilterAnd(Utils.createFilterByRegionExpression());
        ShapeIDArray ids = shapeDatabaseAPI.filterShapes(filter, shapeDatabaseAPI.orderByName(true), 0);

        mSearchAdapter.setNotifyOnChange(false);
        mSearchAdapter.clear();
        mSearchAdapter.setQueryString(query);
        for (int i = 0; i < ids.size(); i++) {
            ShapeObject so = shapeDatabaseAPI.getShapeObject(ids.get(i));
            mSearchAdapter.add(new SearchData(so.getID(), so.getName(), so.getCategory(), so.getIconFilename(), so.getAttributeValue("html_info")));
        }
        mSearchAdapter.notifyDataSetChanged();
        Utils.setVisibilityWithNullCheck(findViewById(R.id.tvAbort), query.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void updateFilterExpression(View v) {
        updateUI();
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateUI();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchData item = mSearchAdapter.getItem(position);
        ScarpedApp.getInstance().setLastShapeObject(item.getID());
        ScarpedApp.flyToShape(this, item.getID(), null);
    }
}
