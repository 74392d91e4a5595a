/*
 * Shows the region-selection screen as a tab host with one tab per region category that has at
 * least one region. Each tab is backed by an RMRegionSelection fragment, which reads the static
 * regionLists and currentTab through getRegionIndices and getCurrentTab. initialize builds every
 * tab once from the unfiltered lists and records each category's tab position. updateTabs later
 * reloads the lists for the current country and only hides or shows those existing tabs. The flag
 * row, the next/prev actions and the country menu item all change the app's current country and
 * then call updateTabs followed by updateCountryFlags.
 */
package de.jalmetix.main;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.ScaleToHeightImageView;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

public class RMRegionSelectionHost extends RMActivity implements TabHost.OnTabChangeListener {

    @SuppressWarnings ("unused")
	private static final String TAG = "RMRegionSelectionHost";

	/**
	 * Static so the fragments can read it through getRegionIndices; initialize and updateTabs
	 * replace it as a whole, and its key order decides the order of the tabs.
	 */
	private static LinkedHashMap<String, ArrayList<Long>> regionLists = new LinkedHashMap<String, ArrayList<Long>>();

	private FragmentTabHost tabHost;

	/**
	 * Static so it outlives a recreated activity; onTabChanged keeps it in step with the selected
	 * tab, and initialize may preset it to "ski".
	 */
	private static String currentTab = "";
	/**
	 * Static, so the test-instructions dialog is offered at most once per process even when the
	 * activity is recreated.
	 */
	private static boolean sTestInstructionsShown = false;
	/**
	 * Country whose lists the tabs currently reflect; it stays null until the first updateTabs,
	 * and onPostResume uses that null to trigger the first update.
	 */
	private String tabCountry = null;
	private LinearLayout quicklinkCountriesLayout;
	private ArrayList<String> totaleCountryOrder;
	private MenuItem menuItemCountrySelection;
	private DynamicRegionsAPI dynamicRegionsAPI;
	private Button buttonShowTopoMap;
	SharedPreferences prefs;
	ScarpedApp scarpedApp;
	private ImageView ivCountrySingle;
	/**
	 * Maps each category key to its child position in the tab widget, for the tabs added in
	 * initialize only; updateTabs relies on it because tabs are never added or removed afterwards.
	 */
	private HashMap<String, Integer> category2TabIndex = new HashMap<>();


	
	@Override
	public void initialize(Bundle savedInstanceState) {
		setContentView(R.layout.rm_regionselection_view);
		super.initialize(savedInstanceState);
		
		if (toolbar != null)
			toolbar.setVisibility(Config.SHOW_ACTIONBAR_IN_REGIONSELECTION ? View.VISIBLE : View.GONE);

		scarpedApp = ScarpedApp.getInstance();
		prefs = PreferenceManager.getDefaultSharedPreferences(scarpedApp);

		dynamicRegionsAPI = scarpedApp.getScarpedApp().getDynamicRegionsAPI();
		// With nothing to purchase there is nothing to choose, so it jumps to the root view; the
		// return skips tab setup for the finishing activity.
		if (dynamicRegionsAPI.getPurchasableRegionCount() == 0) {
			QuickLinkFactory.showRootView(this);
			finish();
			return;
		}
		
		scarpedApp.queryInventoryAsync();

		tabHost = (FragmentTabHost)findViewById(android.R.id.tabhost);
		quicklinkCountriesLayout = findViewById(R.id.quicklink_countries_scroll);

		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		tabHost.setOnTabChangedListener(this);
					
        regionLists = Utils.getSortedRegionLists();
        int actuallyInsertedTabs = 0;

		// Empty categories get no tab, so a separate counter supplies positions; for categories
		// a(3 regions), b(0), c(2), a maps to 0 and c to 1.
		for(String key : regionLists.keySet()) {
			if (regionLists.get(key).size() > 0) {
				tabHost.addTab(
						tabHost.newTabSpec(key).setIndicator(
								Utils.createClassTabView(
									this,
									key,
									CommonUtils.translateString(key),
									R.layout.tabwidget_tab_region_selection)
						), 
						RMRegionSelection.class, null);
				category2TabIndex.put(key, actuallyInsertedTabs++);
			}
		}
		// A bare tab keeps the host from being empty; it is not in category2TabIndex, so
		// updateTabs never shows or hides it.
		if (actuallyInsertedTabs == 0) {
			tabHost.addTab(
					tabHost.newTabSpec("").setIndicator(""), 
					RMRegionSelection.class, null);
		}
		
		// Only the key has to exist here; if the ski list is empty there is no ski tab, and
		// updateTabs falls back to another visible one.
		if (ScarpedApp.getDefaultRegionSeasonIdentifier().equals("winter") && regionLists.keySet().contains("ski")) {
			currentTab = "ski";
		}
		
		buttonShowTopoMap = (Button) findViewById(R.id.showTopoMap);
		File outlineFolderPath = new File(scarpedApp.getPersistentsPath() + "/outlines");
		boolean outlineFolderExists = outlineFolderPath.isDirectory();

		buttonShowTopoMap.setVisibility(View.GONE);

		addCountriesToScrollView();
		
		ivCountrySingle = findViewById(R.id.ivCountrySingle);

	}

	

	private void updateTabs() {
		updateTabs(false);
	}
	
	/**
	 * Passing true makes getCurrentCountry advance the country before returning it. An unchanged
	 * country returns early, so repeated calls are cheap.
	 */
	private void updateTabs(boolean changeCountry) {
		if (!scarpedApp.isInForeground()) {
			return;
		}
		String nowCountry = ScarpedApp.getCurrentCountry(changeCountry, false);
		if (nowCountry.equals(tabCountry))
			return;
		
		tabCountry = nowCountry;
		regionLists = Utils.getSortedRegionLists(tabCountry);
		String formerTab = currentTab;
		// -1 means no tab chosen yet; the former tab wins if it still has regions for the new
		// country.
		int tabIndexToSelect = -1;
		HashSet<String> showTabs = new HashSet<>();
        for(String key : regionLists.keySet()) {
            if (regionLists.get(key).size() > 0) {
            	showTabs.add(key);
				if (key.equals(formerTab)) {
					tabIndexToSelect = category2TabIndex.get(key);
				}
            }
        }
		TabWidget tabs = tabHost.getTabWidget();
        int visibilityCount = 0;
		// category2TabIndex is a HashMap, so when the former tab is hidden the fallback is the
		// first visible entry in hash order, not necessarily the leftmost tab.
		for (Map.Entry<String, Integer> entry : category2TabIndex.entrySet()) {
			boolean visible = showTabs.contains(entry.getKey());
			tabs.getChildTabViewAt(entry.getValue()).setVisibility(visible ? View.VISIBLE : View.GONE);
			visibilityCount += visible ? 1 : 0;
			if (visible && tabIndexToSelect == -1) {
				tabIndexToSelect = entry.getValue();
			}
		}
		if (tabIndexToSelect >= 0) {
			tabHost.setCurrentTab(tabIndexToSelect);
		}
		// No visible tab closes the screen; with exactly one the tab strip is hidden, and with two
		// or more it is shown.
		if (visibilityCount == 0) {
			finish();
		} else {
			tabs.setVisibility(visibilityCount >= 2 ? View.VISIBLE : View.GONE);
			// FragmentTabHost tags each fragment with its tab id, so this finds the fragment for
			// currentTab and makes it reload from the new regionLists.
			Fragment fragment = getSupportFragmentManager().findFragmentByTag(currentTab);
			if (fragment != null) {
				((RMRegionSelection) fragment).refreshViews();
			}
		}
		if (menuItemCountrySelection != null) {
			// getIdentifier returns 0 when no drawable has that name, hence the fallback to the
			// unknown-country icon.
			int resourceID = getResources().getIdentifier("quicklink_country_" + nowCountry, "drawable", getPackageName());
			if (resourceID == 0) {
				resourceID = R.drawable.quicklink_country_unknown;
			}
			menuItemCountrySelection.setIcon(resourceID);
		}
		for (int downscaleTabCounter=0; downscaleTabCounter<tabHost.getTabWidget().getChildCount(); downscaleTabCounter++) {
			tabHost.getTabWidget().getChildAt(downscaleTabCounter).setPadding(0, 0, 0, 0);
		}
		
	}

	/**
	 * Built only once, guarded by the empty layout. Zero-width spacers of weight 1 alternate with
	 * the flags and share the free width equally. Three countries give seven children: spacer,
	 * flag, spacer, flag, spacer, flag, spacer. All flags start grayscale.
	 */
	private void addCountriesToScrollView() {
		if (totaleCountryOrder == null) {
			totaleCountryOrder = Utils.getTotalCountryOrder();
		}
		if (quicklinkCountriesLayout.getChildCount() == 0) {
			LinearLayout lll = new LinearLayout(ScarpedApp.getContext());
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
			lll.setLayoutParams(llp);
			quicklinkCountriesLayout.addView(lll);
			
			for (int counter = 0; counter < totaleCountryOrder.size(); counter++) {
				final String countryCode = totaleCountryOrder.get(counter);
				int resourceID = getResources().getIdentifier("quicklink_country_grayscale_" + countryCode, "drawable", getPackageName());
				ScaleToHeightImageView ivCountry = new ScaleToHeightImageView(ScarpedApp.getContext());
				ivCountry.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
				ivCountry.setScaleType(ImageView.ScaleType.FIT_XY);
				if (resourceID == 0) {
					resourceID = R.drawable.quicklink_country_unknown;
				}
				ivCountry.setImageResource(resourceID);
				ivCountry.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clicking the flag that is already current does nothing.
						if (countryCode.equals(ScarpedApp.getCurrentCountry())) {
							// already selected
							return;
						}
						// cycle through the countries until the clicked one is current
						while (!countryCode.equals(ScarpedApp.getCurrentCountry(true, false)));
						updateTabs();
						updateCountryFlags();
					}
				});
				quicklinkCountriesLayout.addView(ivCountry);
				lll = new LinearLayout(ScarpedApp.getContext());
				lll.setLayoutParams(llp);
				quicklinkCountriesLayout.addView(lll);
			}
		}
	}

	public void actionNextCountry(View v) {
		ScarpedApp.getCurrentCountry(true, false);
		updateTabs();
		updateCountryFlags();
	}

	/**
	 * Same as actionNextCountry except that true is passed as the second argument of
	 * getCurrentCountry.
	 */
	public void actionPrevCountry(View v) {
		ScarpedApp.getCurrentCountry(true, true);
		updateTabs();
		updateCountryFlags();
	}
	
	/**
	 * An empty current country is shown as the first country in the order. The k-th image child is
	 * matched to the k-th country because spacers are skipped; the current country gets the
	 * colored drawable and every other one the grayscale drawable.
	 */
	private void updateCountryFlags() {
		String currentCountry = ScarpedApp.getCurrentCountry();
		if (totaleCountryOrder == null) {
			totaleCountryOrder = Utils.getTotalCountryOrder();
		}
		if ("".equals(currentCountry) && (totaleCountryOrder.size() > 0)) {
			currentCountry = totaleCountryOrder.get(0);
		}
		if (quicklinkCountriesLayout.getChildCount() == 0) {
			// Building always adds at least one spacer, even for an empty order, so this recursion
			// runs only once.
			addCountriesToScrollView();
			updateCountryFlags();
		} else {
			int childIndex = 0;
			for (int counter = 0; counter < quicklinkCountriesLayout.getChildCount(); counter++) {
				View v = quicklinkCountriesLayout.getChildAt(counter);
				if (v instanceof ImageView) {
					ImageView iv = (ImageView) v;
					String countryCode = totaleCountryOrder.get(childIndex++);
					int resourceID;
					if (countryCode.equals(currentCountry)) {
						resourceID = getResources().getIdentifier("quicklink_country_" + countryCode, "drawable", getPackageName());
					} else {
						resourceID = getResources().getIdentifier("quicklink_country_grayscale_" + countryCode, "drawable", getPackageName());
					}
					if (resourceID == 0) {
						resourceID = R.drawable.quicklink_country_unknown;
					}
					iv.setImageResource(resourceID);
					iv.setVisibility(View.VISIBLE);
				}
			}
		}
		if (ivCountrySingle != null) {
			// Uses the fully qualified "package:drawable/name" form of getIdentifier instead of
			// separate type and package arguments.
			int resourceID = getResources().getIdentifier(getPackageName() + ":drawable/quicklink_country_" + currentCountry, null, null);
			ivCountrySingle.setImageResource(resourceID);
		}
	}
	
	@Override
	protected void onResume() {
		scarpedApp.queryInventoryAsync();

		super.onResume();
		// Exactly one purchasable region skips the choice unless the intent carries FORCE_ACTIVITY
		// set to true.
		if (dynamicRegionsAPI.getPurchasableRegionCount() == 1 && !getIntent().getBooleanExtra("FORCE_ACTIVITY", false)) {
			QuickLinkFactory.showRootView(this);
			finish();
			return;
		}
		// With no region activateable, the dialog is shown if not already shown and the screen is
		// locked.
		if (!scarpedApp.isAtLeastOneRegionActivateable(false)) {
			ScarpedApp.showNoRegionActivateableDialogIfNotAlreadyShown(this);
			lockActivity();
		}
	}

	@Override
	protected void onPostResume() {
		
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		if (Config.ENABLED_SHOW_TEST_INSTRUCTIONS &&
			!sTestInstructionsShown && prefs.getBoolean("SHOW_TEST_INSTRUCTIONS_ON_STARTUP", true)){
			
			Builder aDialog = new Builder(this);

			aDialog.setMessage(CommonUtils.translateString("message_test_instructions")).setPositiveButton(CommonUtils.translateString("dialog_test_instructions_positive_button"), new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
				
			})
			.setNegativeButton(CommonUtils.translateString("dialog_test_instructions_negative_button"), new DialogInterface.OnClickListener(){

				@Override
				public void onClick(DialogInterface dialog, int which) {
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean(
							"SHOW_TEST_INSTRUCTIONS_ON_STARTUP", false);
					// commit writes synchronously, so the opt-out is stored before the dialog
					// closes.
					editor.commit();
				}
				
			});
			aDialog.show();
			sTestInstructionsShown = true;	
		
		}
		// The isFinishing check skips the update after onResume has already called finish.
		if (!isFinishing() && (tabCountry == null)) {
			updateTabs();
		}
		super.onPostResume();
	}

	@Override
	public void onTabChanged(String tabId) {
		// Fragments read this through getRegionIndices and getCurrentTab, so it must track the
		// selected tab.
		currentTab = tabId;
		
	}

	/**
	 * Returns null when currentTab is not a key of regionLists.
	 */
	public static ArrayList<Long> getRegionIndices() {
		return regionLists.get(currentTab);
	}
	
	public static String getCurrentTab() {
		return currentTab;
	}

	@Override
	protected void adjustActionBar() {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
			getSupportActionBar().setSubtitle(
					CommonUtils.translateString("ActivityRegionSelection")
			);
		super.adjustActionBar();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (!getIntent().hasExtra("LINK_TYPE")) {
			// Defaults the link type for the map download when the intent has none, before the
			// base menu is built.
			getIntent().putExtra("LINK_TYPE", QuickLinkFactory.IntentActionMapDownload);
		}
		super.onCreateOptionsMenu(menu);
		// Only on the first menu creation is the country item located and updateTabs called, so
		// that its icon can be set.
		if (menuItemCountrySelection == null) {
			for (int counter = 0; counter < menu.size(); counter ++) {
				MenuItem item = menu.getItem(counter);
				if (item.getItemId() == R.id.country_selection) {
					menuItemCountrySelection = item;
					break;
				}
			}
			updateTabs();
			updateCountryFlags();
			return true;
		}
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.country_selection) {
			// Passing true advances the current country before the tabs are rebuilt for it.
			updateTabs(true);
			updateCountryFlags();
			return true;
		}
		if (!QuickLinkFactory.handleMenuItemClick(this, item)) {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
	
	public void actionTopoMap (View v) {
		// Opens the map view for the category of the selected tab.
		QuickLinkFactory.showOSMView(this, true, currentTab);
	}
}
