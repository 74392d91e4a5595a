package de.jalmetix.main;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.utils.PurchaseCompletedListener;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMRegionAdapter;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.util.ArrayList;

/**
 * Sells the topo map coverages, which come with the purchase regions: lists those regions with
 * their price or bought state, and a tap on one not yet bought starts its in-app purchase.
 */
public class TopoCoveragesPurchase extends RMActivity implements AdapterView.OnItemClickListener, PurchaseCompletedListener {

    private ListView lstRegions;
    private RMRegionAdapter regions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class sees it during its own onCreate.
        forceNotOverLockScreen = true;

        super.onCreate(savedInstanceState);
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        setContentView(R.layout.rm_topo_coverages_purchase);

        lstRegions = (ListView) findViewById(android.R.id.list);
        lstRegions.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        // Removed again in onPause. A completed inventory query or purchase calls onCompleted,
        // which rebuilds the list with the new prices and bought states.
        ScarpedApp.registerPurchaseCompletedListener(this);
        scarpedApp.queryInventoryAsync();
        updateUI();

        super.onResume();
    }

    @Override
    protected void onPause() {
        ScarpedApp.unregisterPurchaseCompletedListener(this);

        super.onPause();
    }

    @Override
    public void updateUI() {
        super.updateUI();
        // A fresh adapter on each refresh, so no entries carry over.
        regions = new RMRegionAdapter(this, R.layout.rm_dynamic_region_row, R.id.regionTextView);
        ArrayList<Long> purchaseRegions = Utils.getSortedRegionList();
        regions.addAll(purchaseRegions);
        lstRegions.setAdapter(regions);
        Utils.setVisibilityWithNullCheck(findViewById(R.id.InventoryEmptyText), purchaseRegions.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        long regionId = regions.getItem(position);
        // The overview row opens the map overview, as in the region selection.
        if (DynamicRegionsAPI.getInvalidRegionIndex() == regionId) {
            QuickLinkFactory.showOSMView(this, true, RMRegionSelectionHost.getCurrentTab());
        } else if (!scarpedApp.isRegionPurchased(regionId)) {
            // buyRegion starts nothing without a known SKU or with a completed purchase.
            scarpedApp.buyRegion(this, regionId);
        }
    }

    @Override
    public void onCompleted(boolean success) {
        updateUI();
    }

    @Override
    public void onCancelled() {
    }
}
