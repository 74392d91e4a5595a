/*
 * Lists regions in a fragment and opens the one the user taps. The hosting activity supplies the
 * region ids, and refreshViews builds a fresh adapter in a computed order. A tap on the
 * invalid-index entry opens the map view; any other entry starts that region. While resumed, the
 * fragment listens for purchase completion, connectivity changes and region sync-size results.
 * Reconnecting queries the purchase inventory again, a completed purchase rebuilds the list, and
 * sync results repaint the rows at a throttled rate.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.jalmetix.interfaces.IActivateRegionSyncSizeGetter;
import de.jalmetix.interfaces.IConnectionChangeListener;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.utils.ActivateRegionSyncSizeUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.PurchaseCompletedListener;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.RMRegionAdapter;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.util.ArrayList;
import java.util.Date;

public class RMRegionSelection extends Fragment implements AdapterView.OnItemClickListener,
		PurchaseCompletedListener, IConnectionChangeListener, IActivateRegionSyncSizeGetter {
	private DynamicRegionsAPI dynRegAPI;
	private ListView lstRegions;
	private TextView tvCurrentRegion;
	private RMRegionAdapter regions;
	/**
	 * Time of the last posted row repaint, used by the 500 ms throttle below.
	 */
	private Date mLastDatasetChangedNotification = new Date();
	/**
	 * Bound to the thread that creates the fragment, so sync callbacks from other threads can post
	 * adapter work to it.
	 */
	private Handler uiHandler = new Handler();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState){
		// refreshViews depends on this API, so onCreateView must run before the first onResume.
		dynRegAPI = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();

		RMLayoutInflater rmInflater = RMLayoutInflater.from(inflater.getContext());
		View v = rmInflater.inflate(R.layout.rm_regionselection_tab, container, false);
		lstRegions = (ListView)v.findViewById(android.R.id.list);
		lstRegions.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		lstRegions.setOnItemClickListener(this);
		tvCurrentRegion = (TextView)v.findViewById(R.id.tvCurrentRegion);

		return v;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id){
		long regionId = regions.getItem(position);
		// The invalid-index entry stands for the map view, which opens on the host's current tab.
		if(DynamicRegionsAPI.getInvalidRegionIndex() == regionId){
			QuickLinkFactory.showOSMView(getActivity(), true, RMRegionSelectionHost.getCurrentTab());
		}else{
			QuickLinkFactory.startDynamicRegionActivity(getActivity(), regionId);
		}
	}

	@Override
	public void onResume(){
		ScarpedApp.registerPurchaseCompletedListener(this);
		ScarpedApp.registerConnectionChangeListener(this);
		ActivateRegionSyncSizeUtils.registerActivateRegionSyncSizeListener(this);

		// Queries the inventory on every resume; the results come back through onCompleted, which
		// rebuilds the list.
		ScarpedApp.getInstance().queryInventoryAsync();

		refreshViews();
		super.onResume();
	}

	@Override
	public void onPause(){
		ScarpedApp.unregisterPurchaseCompletedListener(this);
		ScarpedApp.unregisterConnectionChangeListener(this);
		ActivateRegionSyncSizeUtils.unregisterActivateRegionSyncSizeListener(this);

		super.onPause();
	}

	public void refreshViews(){
		// A new adapter is built on every refresh, replacing the old one and its selection.
		regions = new RMRegionAdapter(getActivity(), R.layout.rm_dynamic_region_row, R.id.regionTextView);

		ArrayList<Long> regionsList = null;
		// If the host is neither of these activities, regionsList stays null and the list is left
		// untouched.
		if(getActivity() instanceof RMRegionSelectionHost)
			regionsList = RMRegionSelectionHost.getRegionIndices();
		else if(getActivity() instanceof RMRegionSelectionOverview)
			regionsList = RMRegionSelectionFromList.getRegionIndices();
		if(regionsList != null){
			ScarpedApp skiAmadeApp = ScarpedApp.getInstance();
			long activeRegionIndex = dynRegAPI.getActiveRegion();
			int insertPosition = 0;
			for(int i = 0; i < regionsList.size(); i++){
				long regionIndex = regionsList.get(i);
				// Unless the order is fixed, the active region goes first, activatable regions
				// follow in input order, and the rest are appended. For input [A, B(active),
				// C(activatable), D], the list grows as [A], then [B, A], then [B, C, A], then [B,
				// C, A, D].
				if(!Config.FIXED_ORDER_DYNAMIC_REGIONS && regionIndex == activeRegionIndex){
					regions.insert(regionIndex, 0);
					insertPosition++;
				}else if(!Config.FIXED_ORDER_DYNAMIC_REGIONS && skiAmadeApp.isRegionActivateable(regionIndex)){
					// An activatable demo entry is listed only while its region, with the suffixes
					// cleaned from its name, is not purchased; otherwise it is left out of the
					// list.
					if(dynRegAPI.getName(regionIndex).endsWith("Demo")){
						if(!skiAmadeApp.isRegionPurchased(
								Utils.cleanupSuffixes(dynRegAPI.getName(regionIndex)))){
							// demo but not marked as "purchased"
							regions.insert(regionIndex, insertPosition++);
						}
					}else regions.insert(regionIndex, insertPosition++);
				}else regions.insert(regionIndex, regions.getCount());
			}
			// Marks the active region as the selected row in the single-choice list.
			regions.setSelection(dynRegAPI.getActiveRegion());
			lstRegions.setAdapter(regions);

			Utils.setTextWithNullCheck(tvCurrentRegion, dynRegAPI.getRegionDisplayName(activeRegionIndex));
		}
	}

	/**
	 * The list is rebuilt whether or not the purchase succeeded.
	 */
	public void onCompleted(boolean success){ refreshViews(); }

	public void onMobileConnected(){ ScarpedApp.getInstance().queryInventoryAsync(); }

	public void onWiFiConnected(){ ScarpedApp.getInstance().queryInventoryAsync(); }

	public void onDisconnected(){ }

	public void onCancelled(){ }

	@Override
	public void onActivateRegionSyncSizeResult(long idx, boolean bSynced, long size){
		Date dNew = new Date();
		// Repaints at most once per 500 ms: after a repaint at t = 1000, a result at 1300 is
		// dropped and one at 1600 posts again; dropped results get no later repaint of their own.
		if(mLastDatasetChangedNotification.getTime() + 500 < dNew.getTime()){ // don't notify more often than twice a second
			// Posted through the handler because adapter changes must run on the thread that owns
			// the list.
			uiHandler.post(new Runnable(){
				@Override
				public void run(){
					regions.notifyDataSetChanged();
				}
			});
			mLastDatasetChangedNotification = dNew;
		}
	}
}
