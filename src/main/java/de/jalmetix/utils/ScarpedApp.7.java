package de.jalmetix.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.SensorEventListener;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.text.format.Time;
import android.util.DisplayMetrics;
import de.jalmetix.interfaces.IBerchtesgadenServerRequestsCallback;
import de.jalmetix.interfaces.ICallbackFollowUserPos;
import de.jalmetix.interfaces.IConnectionChangeListener;
import de.jalmetix.interfaces.IGroupsChangeCallback;
import de.jalmetix.interfaces.IKomootServerRequestsCallback;
import de.jalmetix.interfaces.IMultiLiveTrackingCallback;
import de.jalmetix.interfaces.IMultiLiveTrackingState;
import de.jalmetix.interfaces.INetworkRequestCallback;
import de.jalmetix.interfaces.IRequestCallbackListener;
import de.jalmetix.interfaces.IShapeLayerStateCallback;
import de.jalmetix.interfaces.ISkiAmadeWeatherServerRequestsCallback;
import de.jalmetix.interfaces.ITrackChangeCallback;
import de.jalmetix.interfaces.IUsersRetrievedCallback;
import de.jalmetix.main.RMActivity;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.ShapeObject;
import de.jalmetix.scarpedAPI.StringTimestampPair;
import de.jalmetix.scarpedAPI.StringTimestampPairArray;
import de.jalmetix.utils.AlertDialog.Builder;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.onepf.oms.appstore.googleUtils.Inventory;
import org.onepf.oms.appstore.googleUtils.Purchase;
import org.onepf.oms.appstore.googleUtils.SkuDetails;

public class ScarpedApp extends Application implements ServiceConnection
, TaskCompletionDelegate
, IConnectionChangeListener
, ICallbackFollowUserPos
, android.app.Application.ActivityLifecycleCallbacks
, SharedPreferences.OnSharedPreferenceChangeListener
, SensorEventListener
, IGroupsChangeCallback
, IUsersRetrievedCallback
, LocationListener
, YawPitchRollProvider.ChangeEventListener
, ITrackChangeCallback
, IMultiLiveTrackingState
, IRequestCallbackListener
, IMultiLiveTrackingCallback
, IBerchtesgadenServerRequestsCallback
, ISkiAmadeWeatherServerRequestsCallback
, IKomootServerRequestsCallback
, INetworkRequestCallback
, IShapeLayerStateCallback
{	
	Inventory mInventory;
	Object mInventoryMutex;

	private ActivateRegionTask mActivateRegionTask = null;

	private SplashSyncProgressUpdates mSplashSyncProgressUpdates = null;
	private String mPersistentsPath;
	
	private Map<String,Date> mPRegions;
	
	/**
	 * Landscape is not supported if the smaller screen side is at most 3.5 inches.
	 */
	public static boolean shouldNotSupportLandscapeOrientation() {

	    Resources resources = getInstance().getResources();
	    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
	    // Pixels divided by 160 × density gives inches, e.g. 720 × 1280 px at density 2.0 is
	    // 720/320 = 2.25 by 4.0 inches, so the smaller side, 2.25, disables landscape.
	    double smallestScreenWidth = Math.min(displayMetrics.heightPixels/(160d*displayMetrics.density),displayMetrics.widthPixels/(160d*displayMetrics.density));
	    
	    return smallestScreenWidth <= 3.5;
	}
	
	public String getPersistentsPath()
	{
		// Resolved once and cached; the first call also hands the path to RMTopoManager, so later
		// calls never push it again.
		if(mPersistentsPath!=null)
			return mPersistentsPath;
		
		ScarpedApplication scarped = getScarpedApp();
		mPersistentsPath = scarped.getPersistentsPath();
		RMTopoManager.Companion.setPersistentsPath(mPersistentsPath);
		return mPersistentsPath;
	}

	
	public String getTempPath()
	{
		return getExternalCacheDir().getAbsolutePath();
	}
	
	public static String getTileServerString()
	{
		return getInstance().getScarpedApp().getTileServerString();
	}
	
	private String getSKUForRegion(long RegionIndex)
	{
		ScarpedApplication scarped = getScarpedApp();
		DynamicRegionsAPI regions = scarped.getDynamicRegionsAPI();
		
		String regionSKU = regions.getName(RegionIndex);
		return regionSKU;
	}
	
	private String createAndroidSKU(String SKU)
	{
		// The prefix is added only when missing, e.g. "alps" becomes "de.jalmetix.alps" and an
		// already prefixed SKU is returned unchanged.
		if(!SKU.startsWith("de.jalmetix."))
			return "de.jalmetix."+SKU;
		return SKU;
	}
	
	private SkuDetails getSKUDetailsForRegion(long RegionIndex)
	{
		ScarpedApplication scarped = getScarpedApp();
		DynamicRegionsAPI regions = scarped.getDynamicRegionsAPI();
		synchronized (mInventoryMutex) {
			// Returns null while the inventory is not yet loaded or when the index is not below
			// the region count.
			if(RegionIndex<regions.getRegionCount() && mInventory!=null ){
		            return mInventory.getSkuDetails(getSKUForRegion(RegionIndex));
			}
			return null;
		}
	}

	private Purchase getPurchaseForRegion(long RegionIndex)
	{
		ScarpedApplication scarped = getScarpedApp();
		DynamicRegionsAPI regions = scarped.getDynamicRegionsAPI();
		synchronized (mInventoryMutex) {
			if(RegionIndex<regions.getRegionCount() && mInventory!=null ){
			    return mInventory.getPurchase(getSKUForRegion(RegionIndex));
			}
			return null;
		}
	}
	
	private Purchase getPurchaseForRegion(int RegionIndex)
	{
		synchronized (mInventoryMutex) {
			ScarpedApplication scarped = getScarpedApp();
			DynamicRegionsAPI regions = scarped.getDynamicRegionsAPI();
			if(RegionIndex<regions.getRegionCount() && mInventory!=null ){
			    return mInventory.getPurchase(getSKUForRegion(RegionIndex));
			}
			return null;
		}
	}
	
	public boolean isRegionPurchaseable(long RegionIndex)
	{
		return getSKUDetailsForRegion(RegionIndex)!=null;
	}
	
	public void buyRegion(Activity activity, long RegionIndex)
	{
		SkuDetails skuDetails = getSKUDetailsForRegion(RegionIndex);
		Purchase purchase = getPurchaseForRegion(RegionIndex);
		// Starts a purchase only if the SKU is known and there is no purchase or its state is not
		// 0, the purchased state.
		if(skuDetails!=null && (purchase==null ||purchase.getPurchaseState()!=0))
			purchaseItem(activity,skuDetails.getSku());
	}
	
	
	/**
	 * The first call stamps the trial start in "RTT". Later calls only swap the region name, so
	 * moving the trial to another region keeps the original start time.
	 */
	private void writeRegionTrialPrefs(long RegionIndex) {
		if(!mPrefs.contains("RT")) {
			Time now = new Time();
			now.setToNow();
			mPrefs.edit().putString("RT", getScarpedApp().getDynamicRegionsAPI().getName(RegionIndex)).
				putString("RTT", now.format2445()).commit();
		}
		else {
			mPrefs.edit().putString("RT", getScarpedApp().getDynamicRegionsAPI().getName(RegionIndex)).commit();
		}
	}
	
	private long getTrialRegionIndexApp() {
		DynamicRegionsAPI regions = getScarpedApp().getDynamicRegionsAPI();
		long trialRegionIndex;
		try {
			//the trial region may be stored as index or as name
			trialRegionIndex = mPrefs.getLong("RT", DynamicRegionsAPI.getInvalidRegionIndex());
		}
		catch (ClassCastException e) {
			// A region name stored by writeRegionTrialPrefs makes getLong throw
			// ClassCastException, so the value is read again as a name.
			trialRegionIndex = regions.getRegionIndex(mPrefs.getString("RT", ""));
		}
		if(trialRegionIndex!=DynamicRegionsAPI.getInvalidRegionIndex() && regions.isPurchase(trialRegionIndex))
			return trialRegionIndex;
		
		// This getter has a side effect: an invalid or non-purchasable trial region is removed
		// from the preferences, while "RTT" is kept.
		mPrefs.edit().remove("RT").commit();
		return DynamicRegionsAPI.getInvalidRegionIndex();
	}
	
	private String getTrialRegionNameApp() {
		long trialRegionIndex = getTrialRegionIndexApp();
		
		if(trialRegionIndex==DynamicRegionsAPI.getInvalidRegionIndex())
			return "";
		
		DynamicRegionsAPI regions = getScarpedApp().getDynamicRegionsAPI();
		return regions.getName(trialRegionIndex);
	}
	
	public boolean isRegionTrialExpired() {
		long trialRegionIndex = getTrialRegionIndexApp();
		
		if(trialRegionIndex==DynamicRegionsAPI.getInvalidRegionIndex())
			return false;
		
		// Expired if either the regions API or the app's own 14-day check says so. The second
		// check may start a trial as a side effect.
		return getScarpedApp().getDynamicRegionsAPI().isRegionTrialExpired(trialRegionIndex) || isRegionTrialExpired(trialRegionIndex);
	}
	
	private boolean isRegionTrialExpired(long RegionIndex){
		DynamicRegionsAPI regions = getScarpedApp().getDynamicRegionsAPI();
		long trialRegionIndex = getTrialRegionIndexApp();
		// With no valid stored trial, this call makes RegionIndex the trial region and reports it
		// as not expired.
		if(trialRegionIndex==DynamicRegionsAPI.getInvalidRegionIndex() || !regions.isPurchase(trialRegionIndex)) {
			writeRegionTrialPrefs(RegionIndex);
			return false;
		}

		// Only one region can be on trial; every other region counts as expired.
		if(trialRegionIndex!=RegionIndex)
			return true;

		Time now = new Time();
		now.setToNow();

		Time expire = new Time();
		// A missing start time parses as the epoch, so the elapsed time is far above 14 days
		// (1209600000 ms = 14 × 86400000) and the trial counts as expired.
		expire.parse(mPrefs.getString("RTT", "19700101T000000Z"));

		// 14 days trial
		if((now.toMillis(false) - expire.toMillis(false)) <= 1209600000L) {
			return false;
		}

		return true;
	}
	
	public boolean hasRegionTrialStarted(){
		return !getTrialRegionName().isEmpty();
	}
	
	public boolean isRegionInTrialPeriod(long RegionIndex, boolean activate){
		ScarpedApp scarped = getInstance();
		DynamicRegionsAPI regions = scarped.getScarpedApp().getDynamicRegionsAPI();
		
		boolean isInTrial;
		if(!hasRegionTrialStarted() && !activate)
			isInTrial = false;
		else
		{
			//start trial when activating region 
			if(activate)
				writeRegionTrialPrefs(RegionIndex);
			boolean notExpiredInRegions = !regions.isRegionTrialExpired(RegionIndex);
			isInTrial = !isRegionTrialExpired(RegionIndex) & notExpiredInRegions;
		}
		// Feature activation is recomputed even when no trial was running, because activating may
		// have just started one.
		if(activate)
			calculateFullFeatureActivation();
		
		return isInTrial;
	}
	
	//a region with dataset is activateable if the pro version can be purchased, or if it is purchased or the trial region
	public boolean isRegionActivateable(long RegionIndex){
		return getScarpedApp().getDynamicRegionsAPI().isRegionWithDataset(RegionIndex) && 
				(Config.HAS_PRO_VERSION_PURCHASE || isRegionPurchased(RegionIndex) || isTrialRegion(RegionIndex));
	}
	
	public boolean isAtLeastOneRegionActivateable(boolean AkgVhAll) {
		return getActivateableRegions(AkgVhAll).size()>0;
	}
	
	public ArrayList<Long> getActivateableRegions(boolean akgVhAll) {
		ArrayList<Long> result = new ArrayList<Long>();
		
		DynamicRegionsAPI regions = getScarpedApp().getDynamicRegionsAPI();
		long regionCount = regions.getRegionCount();
		for(long region = 0; region < regionCount; region++)
			if(regions.isPurchase(region) && (akgVhAll || !regions.isDemoRegion(region)) && isRegionActivateable(region))
				result.add(region);
		return result;
	}
	
	public static boolean isAnyRegionActive() {
		ScarpedApp scarped = getInstance();
		DynamicRegionsAPI regions = scarped.getScarpedApp().getDynamicRegionsAPI();
		
		// Without purchasable regions, nothing needs activation, so a region always counts as
		// active.
		if(regions.getPurchasableRegionCount() == 0)
			return true;
		
		long activeRegionIndex = regions.getActiveRegion();
		return activeRegionIndex != DynamicRegionsAPI.getInvalidRegionIndex() && regions.isPurchase(activeRegionIndex);
	}
	
	public static int getVersionCode()
	{
		ScarpedApp scarped = getInstance();
		PackageInfo pinfo;
		try {
			pinfo = scarped.getPackageManager().getPackageInfo(scarped.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return -1;
		}
		return pinfo.versionCode;
	}
	
	public static String getVersionName()
	{
		ScarpedApp scarped = getInstance();
		PackageInfo pinfo;
		try {
			pinfo = scarped.getPackageManager().getPackageInfo(scarped.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
		return pinfo.versionName;
	}
	
	public static boolean isAlphaVersion() {
		int versionCode = getVersionCode();
		if(versionCode<0)
			return false;
		
		//alpha versions have uneven numbers
		if(versionCode%2==1)
			return true;
		
		// Reached only for even version codes, e.g. 1024; an odd code such as 1023 is alpha on its
		// own, and a failed lookup (-1) is never alpha.
		if(Config.TEST_VERSION)
			return true;
		return false; 
	}
	
	public boolean isDemoRegion(long RegionIndex){
		ScarpedApp scarped = getInstance();
		DynamicRegionsAPI regions = scarped.getScarpedApp().getDynamicRegionsAPI();
		return regions.getName(RegionIndex).endsWith("Demo");
	}
	
	/**
	 * The cloud list replaces the previous one. All listed regions get the newest timestamp as
	 * their shared expiry, e.g. entries expiring at now+1 day and now+5 days are both kept until
	 * now+5 days.
	 */
	public void updatePRegions(StringTimestampPairArray PregionsbyCloudMessage)
	{
		synchronized (mPRegions) {
			mPRegions.clear();
			long nowTimeStamp = new Date().getTime();
			long latestTimeStamp = nowTimeStamp;
			Set<String> pRegionsSet = new HashSet<String>();
			for(int i=0;i<PregionsbyCloudMessage.size();i++)
			{
				StringTimestampPair pair = PregionsbyCloudMessage.get(i);
				pRegionsSet.add(pair.getFirst());
				latestTimeStamp = Math.max(latestTimeStamp, pair.getSecond().getTime());
			}
			// If no timestamp lies in the future, including an empty list, nothing is kept and an
			// empty set is stored.
			if(latestTimeStamp>nowTimeStamp)
			{
				for(String entry : pRegionsSet)
					mPRegions.put(entry, new Date(latestTimeStamp));
			}
			else
				pRegionsSet.clear();
			mPrefs.edit().putStringSet("PREGIONS", pRegionsSet).putLong("PREGIONS_TS", latestTimeStamp).apply();
		}
		// Called after the lock is released, so the recalculation never runs while mPRegions is
		// held.
		updateProVersionState();
		calculateFullFeatureActivation();	

		if(Config.ACTIVATE_INITIAL_REGION)
			CommonUtils.uiHandler().post(new Runnable() {
				public void run(){
					activateInitialRegion(true);
				}
			});	
	}
	
	public boolean isRegionPurchased(long RegionIndex)
	{
		// Alpha builds and builds without a pro purchase treat every region as purchased. The
		// checks run in order from cheapest to the ones that read state.
		if(isAlphaVersion() || !Config.HAS_PRO_VERSION_PURCHASE)
		    return true;
		if (fullFeaturesActivated())
			return true;
		ScarpedApp scarped = getInstance();
		DynamicRegionsAPI regions = scarped.getScarpedApp().getDynamicRegionsAPI();
		String regionName = regions.getName(RegionIndex);
		
		synchronized (mPRegions) {
			Date purchaseDate = mPRegions.get(regionName);
			// A cloud-granted region counts until its expiry date, inclusive of the current
			// moment.
			if(purchaseDate!=null && purchaseDate.compareTo(new Date())>=0)
				return true;
		}
		
		if(regionName.endsWith("Demo"))
            return true;
		
		// The two kitzbuehel parts are unlocked by the combined "kitzbuehel" purchase.
		if((regionName.equals("kitzbuehel_ost")||regionName.equals("kitzbuehel_west")) && isPurchased("kitzbuehel", DynamicRegionsAPI.getInvalidRegionIndex()))
		    return true;
		
		boolean isRegionPurchased = isPurchased(regionName, RegionIndex);
		// A purchased trial region gets its trial clock reset to now on every check.
		if (isRegionPurchased && RegionIndex == getTrialRegionIndexApp())
		{
			Time now = new Time();
			now.setToNow();
			// restart the trial time of a purchased trial region
			mPrefs.edit().putString("RTT", now.format2445()).apply();
		}
		return isRegionPurchased;
	}
	
	
	public static boolean mayShowShapeDetails(ShapeObject shape)
	{
		return mayShowShapeDetails(shape.getID());
	}
	
	public static boolean mayShowShapeDetails(BigInteger shapeLayerId)
	{
		ScarpedApp scarped = getInstance();
		// Shapes that need full features are shown with semi features only when the active region
		// is purchased.
		if(!scarped.fullFeaturesActivated() && Config.shapeRequiresFullFeatures(shapeLayerId))
		{
			if(!scarped.semiFeaturesActivated())
				return false;
			if(!scarped.isRegionPurchased(scarped.getScarpedApp().getDynamicRegionsAPI().getActiveRegion()))
				return false;
		}
		return true; 
	}
	
	public void activateInitialRegion()
	{
		activateInitialRegion(false);
	}
	
	public void activateInitialRegion(boolean isRunningOnForegroundActivitySet)
	{
		//Activate or reactivate Region
		long lastActiveRegionVersion = PreferenceKeys.get(PreferenceKeys.LastActiveRegionVersion);
		DynamicRegionsAPI regions = getScarpedApp().getDynamicRegionsAPI();
		String initialActivationName;
		// The default region is applied only when its activation version is newer than the last
		// one seen. The version advances only if the default name resolves.
		if(regions.getDefaultActivationVersion()>lastActiveRegionVersion){
			initialActivationName  = regions.getDefaultName();
			if(regions.getRegionIndex(initialActivationName) == DynamicRegionsAPI.getInvalidRegionIndex()) {
				initialActivationName  = PreferenceKeys.get(PreferenceKeys.LastActiveRegion);
			}
			else {
				lastActiveRegionVersion = regions.getDefaultActivationVersion();
			}
		}
		else {
			initialActivationName  = PreferenceKeys.get(PreferenceKeys.LastActiveRegion);
		}
		final long finalActiveRegionVersion = lastActiveRegionVersion;
		
		long initialRegion = regions.getRegionIndex(initialActivationName);
		if(initialRegion == DynamicRegionsAPI.getInvalidRegionIndex())
		{
			initialRegion = regions.getRegionIndex(initialActivationName);
			if(initialRegion == DynamicRegionsAPI.getInvalidRegionIndex())
				initialRegion = regions.getActiveRegion();
		}
		
		if(initialRegion != DynamicRegionsAPI.getInvalidRegionIndex() && !isRegionActivateable(initialRegion))
				initialRegion = DynamicRegionsAPI.getInvalidRegionIndex();
		
		// An unpurchased region whose trial has started but is no longer running is dropped. This
		// value is captured before the fallbacks below, so onRegionActivationDone compares against
		// the intended region, not a fallback.
		final long finalActiveRegionIndex = initialRegion != DynamicRegionsAPI.getInvalidRegionIndex() && 
				!getInstance().isRegionPurchased(initialRegion) && hasRegionTrialStarted() && !isRegionInTrialPeriod(initialRegion, false) ? 
						DynamicRegionsAPI.getInvalidRegionIndex() : initialRegion;
		
		initialRegion = finalActiveRegionIndex;
		if(initialRegion==DynamicRegionsAPI.getInvalidRegionIndex())
		{
			// Fallback order: the first purchasable activateable region, then a per-package
			// region, then the only purchasable region, then the demo region.
			for(long region = 0; region<regions.getRegionCount();region++)
			{
				if(regions.isPurchase(region)&&getInstance().isRegionActivateable(region))
				{
					initialRegion = region;
					break;
				}
			}
			if(initialRegion==DynamicRegionsAPI.getInvalidRegionIndex())
			{
				if (getPackageName().equals("de.jalmetix.insag")) {
					initialRegion = regions.getRegionIndex("zugspitze");
				}
				else if(getPackageName().equals("de.jalmetix.ski"))
				{
					//initial activate the ski demo to show features
					initialRegion = regions.getRegionIndex("schladmingDemo");
				}
				else if (regions.getPurchasableRegionCount()==1)
				{
					//use the only purchasable region
					for(long region = 0; region<regions.getRegionCount();region++)
					{
						if(regions.isPurchase(region))
						{
							initialRegion = region;
							break;
						}
					}
				}
				else {
					//fall back to the demo region
					initialRegion = regions.getRegionIndex("zugspitzeDemo");
				}
			}
		}
		if (initialRegion != DynamicRegionsAPI.getInvalidRegionIndex())
		{
			// A visible activity gets an asynchronous activation with progress. Otherwise
			// activation runs synchronously, which also applies when the region is already active.
			if(isRunningOnForegroundActivitySet && RMActivity.getForegroundActivity()!=null && regions.getActiveRegion() != initialRegion)
			{
				mActivateRegionTask = new ActivateRegionTask(initialRegion, RMActivity.getForegroundActivity(), null, new TaskCompletionDelegate() {
					
					@Override
					public void onTaskCompleted(AsyncTask<?, ?, ?> task) {
						onRegionActivationDone(finalActiveRegionIndex, finalActiveRegionVersion, true);
					}
				});
				mActivateRegionTask.execute();
			}
			else 
			{
				activateDynamicRegion(initialRegion, mSplashSyncProgressUpdates);
				onRegionActivationDone(finalActiveRegionIndex, finalActiveRegionVersion, false);
			}
		}
	}

	private void onRegionActivationDone(long finalActiveRegionIndex, long finalActiveRegionVersion, boolean isRunningOnForegroundActivitySet) {
		//if the intended region is not active, restore the last active region
		ScarpedApplication scarped = getScarpedApp();
		DynamicRegionsAPI regions = scarped.getDynamicRegionsAPI();
		// When the intended region did not end up active, the last stored region is activated
		// again, if it resolves and is not already active.
		if(regions.getActiveRegion()!=finalActiveRegionIndex)
		{
			long lastValidRegion = regions.getRegionIndex(PreferenceKeys.get(PreferenceKeys.LastActiveRegion));
			if(lastValidRegion!=DynamicRegionsAPI.getInvalidRegionIndex() && regions.getActiveRegion()!=lastValidRegion)
			{
				if(isRunningOnForegroundActivitySet && RMActivity.getForegroundActivity()!=null)
				{
					mActivateRegionTask = new ActivateRegionTask(lastValidRegion, RMActivity.getForegroundActivity(), null, null);
					mActivateRegionTask.execute();
				}
				else {
					activateDynamicRegion(lastValidRegion, mSplashSyncProgressUpdates);
				}
			}
		}
	}
	
	/**
	 * Reconciles the trial region kept by the regions API with the one kept in the app
	 * preferences. When they disagree, the regions API value wins and the preferences are
	 * rewritten to match.
	 */
	public String getTrialRegionName() {
		DynamicRegionsAPI regions = getScarpedApp().getDynamicRegionsAPI();
		String regionNameApp;
		String regionName = regions.getTrialRegionName();
		regionNameApp = getTrialRegionNameApp();
		//both sources agree
		if(regionName.equals(regionNameApp))
			return regionName;
		//Trial was not yet set in regions
		if(regionName.isEmpty())
		{
			//try to restore trial region
			long trialRegionIndex = regions.getRegionIndex(regionNameApp);
			if(trialRegionIndex!=DynamicRegionsAPI.getInvalidRegionIndex() && regions.isPurchase(trialRegionIndex))
			{
				regions.isRegionTrialExpired(trialRegionIndex);
				return regionNameApp;
			}
			
			return "";
		}
		//Trial is not stored in the app preferences
		if(regionNameApp.isEmpty())
		{
			//try to restore trial region
			long trialRegionIndex = regions.getRegionIndex(regionName);
			if(trialRegionIndex!=DynamicRegionsAPI.getInvalidRegionIndex() && regions.isPurchase(trialRegionIndex))
			{
				// The app preferences hold no valid trial here, so this call writes the region
				// back into "RT". If "RT" was absent, it also stamps a new start time.
				isRegionTrialExpired(trialRegionIndex);
				return regionName;
			}
			return "";
		}
		//Changed trial region
		long trialRegionIndex = regions.getRegionIndex(regionName);
		// Removing "RT" makes the next call rewrite it, and since "RT" is then absent, "RTT" is
		// restamped, restarting the trial clock for the changed region.
		mPrefs.edit().remove("RT").commit();
		isRegionTrialExpired(trialRegionIndex);
		return regionName;
	}
	
	public static boolean currentRegionIsExpiredTestRegion()
	{
		ScarpedApp scarped = getInstance();
		DynamicRegionsAPI regions = scarped.getScarpedApp().getDynamicRegionsAPI();
		
		long currentRegion = regions.getActiveRegion(); 
		
		if(currentRegion == DynamicRegionsAPI.getInvalidRegionIndex())
			return false;
		
		//purchased regions are always active
		if(scarped.isRegionPurchased(currentRegion))
			return false;
		
		if(scarped.getTrialRegionName().equals(regions.getName(currentRegion)))
			return scarped.isRegionTrialExpired(currentRegion);
			
		return false;
	}
    
    public static void showFeatureNotInDemoAlert(RMActivity activity, boolean regionNotPurchased) {
        Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(CommonUtils.translateString(regionNotPurchased?"region_not_purchased":"feature_not_in_demo"))
        	.setTitle(CommonUtils.translateString("dialog_hint"))
			.setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
			                dialog.cancel();
			           }
			       });
        builder.show();
    }

    private static SharedPreferences mPrefs;
}
