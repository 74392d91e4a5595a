package de.jalmetix.utils;
import android.content.DialogInterface;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.location.LocationListener;
import android.os.Handler;
import android.os.SystemClock;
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
import de.jalmetix.main.Downloads;
import de.jalmetix.main.RMActivity;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.NavigationAPI;
import de.jalmetix.scarpedAPI.OfflineCoverageAPI;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.utils.AlertDialog.Builder;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;
import org.onepf.oms.appstore.googleUtils.Inventory;
import org.onepf.oms.appstore.googleUtils.Purchase;
import org.onepf.oms.appstore.googleUtils.SkuDetails;

public class ScarpedApp extends Application implements ServiceConnection, TaskCompletionDelegate, IConnectionChangeListener, ICallbackFollowUserPos, android.app.Application.ActivityLifecycleCallbacks,
  SharedPreferences.OnSharedPreferenceChangeListener, SensorEventListener, IGroupsChangeCallback, IUsersRetrievedCallback, LocationListener, YawPitchRollProvider.ChangeEventListener,
  ITrackChangeCallback, IMultiLiveTrackingState, IRequestCallbackListener, IMultiLiveTrackingCallback, IBerchtesgadenServerRequestsCallback,
  ISkiAmadeWeatherServerRequestsCallback, IKomootServerRequestsCallback, INetworkRequestCallback, IShapeLayerStateCallback {

  /**
   * SEMI is set only when Config.HAS_PRO_VERSION_PURCHASE is true.
   */
  public enum FeatureActivationLevel {     
    FULL,
    SEMI,
    NONE
  }

  static final double epsilon;

  Inventory mInventory;
  private RMLocationListener mLocationListener;
  Object mInventoryMutex;

  private FeatureActivationLevel mFullFeaturesActivated;

  /**
   * Holds coverage IDs, not indices, of downloads that were started and not yet finished, so they
   * can be resumed.
   */
  private static HashSet<String> sDownloadingCoverages;

  public static void showDownloadCoverageNowAlert(final RMActivity activity, final long dynamicRegionIndex)
  {
    final DynamicRegionsAPI dynamicRegionsAPI = getInstance().getScarpedApp().getDynamicRegionsAPI();
    final long size = getCoverageSizeInMB(dynamicRegionIndex);
    // Shows nothing when nothing is left to download, when the app is in the background or when
    // the activity is finishing.
    if (size > 0 && RMActivity.isAppVisible() && !RMActivity.isActivityFinishing())
    {
      Builder builder = new Builder(activity);
      String question = CommonUtils.translateString("download_coverage_nowQ");
      // The translated text takes the region title and then the size in MB, in that order.
      question = String.format(question, dynamicRegionsAPI.getRegionTitle(dynamicRegionIndex), size);
      builder.setMessage(question).setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
          dynamicRegionsAPI.downloadCoverages(dynamicRegionIndex);
          // jump to downloads menu
          QuickLinkFactory.startActivity(activity, QuickLinkFactory.IntentActionCoverages, "");
        }
      }).setNegativeButton(CommonUtils.translateString("abort"), null);
      builder.show();
    }
  }

  public static long getCoverageSizeInMB(long regionIndex)
  {
    long size = 0;
    ScarpedApp app = getInstance();
    DynamicRegionsAPI dynamicRegionsAPI = app.getScarpedApp().getDynamicRegionsAPI();
    OfflineCoverageAPI offlineCoverageAPI = app.getScarpedApp().getOfflineCoverageAPI();

    UIntArray covCount = dynamicRegionsAPI.getCoverageIndices(regionIndex);
    BigInteger totalSize = new BigInteger("0");
    for (int i = 0; i < covCount.size(); ++i)
    {
      // add up all coverage sizes for associated offlineCoverageIndices
      long covIndex = covCount.get(i);
      // add only those offline coverage indices that are not downloaded yet
      if (!offlineCoverageAPI.isCoverageAvailable(covIndex))
        totalSize = totalSize.add(offlineCoverageAPI.getCoverageSize(covIndex));
    }

    // get size in megabyte
    double sizeMB = ((double)totalSize.doubleValue() / (1024.0 * 1024.0));
    // Sums only coverages not yet on the device and rounds to whole megabytes, e.g. 1,572,864
    // bytes = 1.5 MB gives 2. Anything under 0.5 MB gives 0, and the alert is then not shown.
    size = (long)Math.round(sizeMB);
    return size;
  }

  public boolean isTrialRegion(long regionIndex)
  {
    DynamicRegionsAPI dynamicRegions = this.getScarpedApp().getDynamicRegionsAPI();
    String trialRegionName = this.getTrialRegionName();
    return dynamicRegions.getName(regionIndex).equals(trialRegionName);
  }

  private boolean isPurchased(String sku, long regionIndex)
  {
    synchronized (mInventoryMutex) {
      if (mInventory == null) {
        // With no inventory, any valid region other than the trial region counts as purchased when
        // it can be activated.
        if (regionIndex != DynamicRegionsAPI.getInvalidRegionIndex() && regionIndex != getTrialRegionIndexApp())
          return getScarpedApp().getDynamicRegionsAPI().isRegionActivateable(regionIndex); // return true if region can be activated
        return false;
      }
      Purchase purchaseRegioninfo = mInventory.getPurchase(sku);
      SkuDetails skuDetailsRegioninfo = mInventory.getSkuDetails(sku);
      if (purchaseRegioninfo == null && skuDetailsRegioninfo == null)
      {
        // the inventory has no such item -> fall back to whether the region can be activated
        if (regionIndex != DynamicRegionsAPI.getInvalidRegionIndex() && regionIndex != getTrialRegionIndexApp())
          return getScarpedApp().getDynamicRegionsAPI().isRegionActivateable(regionIndex); // return true if region can be activated
        return false;
      }
      else if ( !Config.HAS_PRO_VERSION_PURCHASE && ( purchaseRegioninfo == null || (  purchaseRegioninfo != null && (purchaseRegioninfo.getPurchaseState() != 0) ) )
              && regionIndex != DynamicRegionsAPI.getInvalidRegionIndex() && !isTrialRegion(regionIndex))
      {
        // not purchased and not the trial region: reset the activateable info
        getScarpedApp().getDynamicRegionsAPI().purgeRegionActivateable(regionIndex);
      }
      // Purchase state 0 is the only state treated as purchased.
      return (purchaseRegioninfo != null && purchaseRegioninfo.getPurchaseState() == 0);
    }
  }

  public boolean isRegionPurchased(String title)
  {
    long regionIdx = getScarpedApp().getDynamicRegionsAPI().getRegionIndex(title);
    if (regionIdx != DynamicRegionsAPI.getInvalidRegionIndex())
      return isRegionPurchased(regionIdx);
    else
      return false;
  }
  
  public int getOfflineCoverageIndex(long regionIndex)
  {
    DynamicRegionsAPI dynamicRegionsAPI = getScarpedApp().getDynamicRegionsAPI();
    OfflineCoverageAPI offlineCoverageAPI = getScarpedApp().getOfflineCoverageAPI();

    String targetCoverageRegionName = Utils.cleanupSuffixes(dynamicRegionsAPI.getRegionName(regionIndex));
    for (int i=0;i<offlineCoverageAPI.getCoverageCount();++i) {
      String associatedRegionName = offlineCoverageAPI.getAssociatedRegion(i);
      // Returns the first coverage whose associated region matches the region name without
      // suffixes, or -1 if none does.
      if (associatedRegionName.equals(targetCoverageRegionName))
        return i;
    }
    return -1;
  }

  public String getRegionPriceString(long regionIndex)
  {
    SkuDetails skuDetailsRegioninfo = getSKUDetailsForRegion(regionIndex);
    // Returns an empty string when the store has no SKU details for the region.
    if (skuDetailsRegioninfo == null)
    {
      return "";
    }
    return skuDetailsRegioninfo.getPrice();
  }

  static long nextRecalculation = 0;
  static boolean isDownloading = false;

  public static boolean isDownloadingCoverages()
  {
    // The scan over all coverages runs at most once every 5000 ms. Calls in between return the
    // cached isDownloading value.
    if (SystemClock.elapsedRealtime() >= nextRecalculation)
    {
      ScarpedApp app = ScarpedApp.getInstance();
      OfflineCoverageAPI offlineCoverageAPI = app.getScarpedApp().getOfflineCoverageAPI();

      isDownloading = false;
      for (long covInd = 0; covInd < offlineCoverageAPI.getCoverageCount(); covInd++)
      {
        OfflineCoverageAPI.CoverageStatus covStatus = offlineCoverageAPI.getCoverageStatus(covInd);
        if (covStatus.equals(OfflineCoverageAPI.CoverageStatus.Downloading))
        {
          isDownloading = true;
          break;
        }
      }
      nextRecalculation = SystemClock.elapsedRealtime() + 5000;
    }

    return isDownloading;
  }

  public void updateUserPosition()
  {
    NavigationAPI navigationAPI = getScarpedApp().getNavigationAPI();
    // Does nothing when there is no listener or no last known location.
    if (this.mLocationListener != null) {
    	Location location = this.mLocationListener.getLastKnownLocation();
    	if (location != null) {
	    	GeodCoordDouble userPosition = navigationAPI.getUserPosition();
	    	if (Math.abs(location.getLatitude() - userPosition.getLat()) < ScarpedApp.epsilon &&
	    		Math.abs(location.getLongitude() - userPosition.getLon()) < ScarpedApp.epsilon)
	    		setUserPosition(location.getLatitude(), location.getLongitude(), location.getAltitude());
	    	else
	    		setUserPosition(location.getLatitude(), location.getLongitude(), location.getAltitude());
    	}
    }
  }

  static public boolean setUserPosition(double lat, double lon, double alt)
  {
  	// The native position is set before the map activity and the position listeners are notified,
  	// so they read the new value. Always returns true.
  	getInstance().getScarpedApp().getNavigationAPI().setUserPosition(lat, lon, alt);
    if (getInstance().mGLView != null && getInstance().mGLView.mapActivity != null) {
      getInstance().mGLView.mapActivity.onUserPositionUpdated();
    }

    ScarpedApp.getInstance().onUserPositionsUpdate();
    return true;
  }
  
  public void calculateFullFeatureActivation()
  {
      calculateFullFeatureActivation(false);
  }

  public void calculateFullFeatureActivation(boolean skipEarlyOut)
  {
    FeatureActivationLevel fullFeaturesActivated = FeatureActivationLevel.NONE;
    if (Config.HAS_PRO_VERSION_PURCHASE)
    {
      if (isPro())
        fullFeaturesActivated = FeatureActivationLevel.FULL;       
      else if ( isSemiPro() ) 
        fullFeaturesActivated = FeatureActivationLevel.SEMI;
      else
        fullFeaturesActivated = FeatureActivationLevel.NONE;

    } else {
      // check all regions if ONE is totally activated
      ScarpedApplication app = getScarpedApp();
      // Stays NONE until the splash progress reaches 1, so regions are only checked once that
      // point is reached.
      if (app != null && app.getSplashScreenAPI().getProgress() >= 1.f) {
        DynamicRegionsAPI dynamicRegionsAPI = app.getDynamicRegionsAPI();
        for (long idx = 0; idx < dynamicRegionsAPI.getRegionCount(); idx++) {
          if (dynamicRegionsAPI.isPurchase(idx)) {
            // One purchasable, non-demo region that is purchased or in its trial period is enough
            // for FULL.
            if (!dynamicRegionsAPI.isDemoRegion(idx) && (isRegionPurchased(idx) || isRegionInTrialPeriod(idx, false))) {
              fullFeaturesActivated = FeatureActivationLevel.FULL;
            }
            // With skipEarlyOut the loop goes on through every region after FULL is found. The
            // result is the same, but the checks run for all regions.
            if (fullFeaturesActivated == FeatureActivationLevel.FULL && !skipEarlyOut) {
              break;
            }
          }
        }
      }
    }
    // Assigned once at the end, so readers never see a value from partway through the loop.
    mFullFeaturesActivated = fullFeaturesActivated;
  }

  /************************************************************************
   * coverage download functions, dialogues and callbacks
   ************************************************************************/
  private static void resumeDownloadingCoverages()
  {
    // Returns before the API has started, since the coverage data is not available yet.
    if (!ScarpedApplicationSingletonWrapper.isAPIStartupDone())
      return;

    ScarpedApp app = ScarpedApp.getInstance();
    OfflineCoverageAPI offlineCoverageAPI = app.getScarpedApp().getOfflineCoverageAPI();

    // restore downloads if something is in downloadingCoverages
    ArrayList<String> finishedCoverages = new ArrayList<String>();
    // Finished IDs are collected and removed after the loop, because removing from the set inside
    // the for-each would throw ConcurrentModificationException.
    for (String downloadingCoverageID : sDownloadingCoverages)
    {
      long index = offlineCoverageAPI.getCoverageIndex(downloadingCoverageID);
      if (index != OfflineCoverageAPI.getInvalidOfflineCoverageIndex()) {
        OfflineCoverageAPI.CoverageStatus status = offlineCoverageAPI.getCoverageStatus(index);
        // Only Error and Downloading coverages are restarted. IDs that no longer resolve to a
        // coverage, or are in any other state, are dropped from the set.
        if (status == OfflineCoverageAPI.CoverageStatus.Error ||
            status == OfflineCoverageAPI.CoverageStatus.Downloading) {
          downloadCoverageByCoverageIndex(index);
          continue;
        }
      }
      finishedCoverages.add(downloadingCoverageID);
    }
    sDownloadingCoverages.removeAll(finishedCoverages);

    // if Wlan then download all HTMLs
    if (getCurrentNetworkState() == RMNetworkReceiver.STATE.WIFI_CONNECTED)
    {
      for (long covInd = 0; covInd < offlineCoverageAPI.getCoverageCount(); covInd++)
      {
        OfflineCoverageAPI.CoverageStatus covStatus = offlineCoverageAPI.getCoverageStatus(covInd);
        if (covStatus != OfflineCoverageAPI.CoverageStatus.NotDownloaded)
          downloadAssociatedHTMLs(covInd);
      }
    }
  }

  private static void downloadAssociatedHTMLs(long coverageIndex)
  {
    ScarpedApp app = ScarpedApp.getInstance();
    DynamicRegionsAPI dynamicRegionsAPI = app.getScarpedApp().getDynamicRegionsAPI();

    // Only the first region associated with the coverage is used. Nothing is fetched when no
    // region is associated.
    final long regionIndex = dynamicRegionsAPI.findFirstRegionAssociatedToCoverage(coverageIndex);
    if (regionIndex != DynamicRegionsAPI.getInvalidRegionIndex())
    {
      String regionName = dynamicRegionsAPI.getName(regionIndex);
      String filename = regionName + ".zip";
      String filepath = Downloads.getFilePath(filename);
      NetworkDownloads.getFileInfoAsync(Downloads.getURL(filename), filepath, 3600);
    }
  }

  public static void downloadCoverageByCoverageIndex(long coverageIndex)
  {
    ScarpedApp app = ScarpedApp.getInstance();
    OfflineCoverageAPI offlineCoverageAPI = app.getScarpedApp().getOfflineCoverageAPI();

    // The ID is recorded before the download starts, so resumeDownloadingCoverages can restart it
    // later.
    sDownloadingCoverages.add(offlineCoverageAPI.getCoverageID(coverageIndex));
    offlineCoverageAPI.downloadCoverage(coverageIndex);
    coverageDownloadStarted(coverageIndex);
    downloadAssociatedHTMLs(coverageIndex);
  }

  public static void coverageDownloadStarted(long coverageIndex)
  {
    for (DownloadUpdateListener listener : downloadUpdateListeners)
      listener.onStarted(coverageIndex);
    startDownloadUpdates();

    getInstance().TrackCoverageDownload(coverageIndex);
  }

  public static void removeCoverageByCoverageIndex(long coverageIndex)
  {
    ScarpedApp app = ScarpedApp.getInstance();
    OfflineCoverageAPI offlineCoverageAPI = app.getScarpedApp().getOfflineCoverageAPI();

    offlineCoverageAPI.removeCoverage(coverageIndex);
    coverageDownloadStopped(coverageIndex);
  }

  public static void stopCoverageByCoverageIndex(long coverageIndex)
  {
    ScarpedApp app = ScarpedApp.getInstance();
    OfflineCoverageAPI offlineCoverageAPI = app.getScarpedApp().getOfflineCoverageAPI();

    offlineCoverageAPI.stopCoverageDownload(coverageIndex);
    coverageDownloadStopped(coverageIndex);
  }

  public static void coverageDownloadStopped(long coverageIndex)
  {
    ScarpedApp app = ScarpedApp.getInstance();
    OfflineCoverageAPI offlineCoverageAPI = app.getScarpedApp().getOfflineCoverageAPI();
    // remove from downloading coverage ids and notify the listeners
    OfflineCoverageAPI.CoverageStatus covStatus = offlineCoverageAPI.getCoverageStatus(coverageIndex);
    // The ID is removed only while the status still reads Downloading. Otherwise it stays, and
    // resumeDownloadingCoverages later restarts it (Error) or drops it. Listeners are always
    // notified.
    if (covStatus.equals(OfflineCoverageAPI.CoverageStatus.Downloading) && !covStatus.equals(OfflineCoverageAPI.CoverageStatus.Error))
      sDownloadingCoverages.remove(offlineCoverageAPI.getCoverageID(coverageIndex));
    for (DownloadUpdateListener listener : downloadUpdateListeners)
      listener.onStopped(coverageIndex);
  }

  static Timer updateTimer;
  /**
   * Set on the first tick without downloads or listeners. A second such tick cancels the timer.
   */
  static boolean timerWillBeCancelled;

  public static void startDownloadUpdates() {
    if (updateTimer == null) {
      // Forcing isDownloading to true and delaying the next status scan by 1000 ms makes the first
      // ticks (0 ms and 500 ms) count as active, so the timer is not cancelled before the new
      // download reports Downloading.
      isDownloading = true;
      nextRecalculation = SystemClock.elapsedRealtime() + 1000;
      updateTimer = new Timer();
      timerWillBeCancelled = false;
      // A new Handler needs a Looper on the calling thread, so startDownloadUpdates must be called
      // from a thread that has one.
      final Handler handler = new Handler();
      // Ticks every 500 ms from the start. The listeners' onUpdate is posted through the Handler,
      // so it runs on the thread that called startDownloadUpdates, not on the timer thread.
      updateTimer.schedule(new TimerTask() {
        @Override
        public void run() {
          if (updateTimer != null) {
            handler.post(new Runnable() {
              @Override
              public void run() {
                for (DownloadUpdateListener listener : downloadUpdateListeners)
                  listener.onUpdate();
              }
            });
            // Any tick that sees downloads and at least one listener clears the pending cancel.
            // With 500 ms ticks, the timer stops after about one second without downloads or
            // listeners.
            if (isDownloadingCoverages() && !downloadUpdateListeners.isEmpty()) {
              timerWillBeCancelled = false;
              return;
            }
            // cancel only after a second tick without active downloads or listeners
            if (timerWillBeCancelled) {
              updateTimer.cancel();
              updateTimer = null;
            } else {
              timerWillBeCancelled = true;
            }
          }
        }
      }, 0, 500);
    }
  }

  static ArrayList<DownloadUpdateListener> downloadUpdateListeners = new ArrayList<DownloadUpdateListener>();

  public static void registerCoverageDownloadUpdateListener(DownloadUpdateListener listener) {
    // A listener is added only once.
    if (!downloadUpdateListeners.contains(listener)) {
      downloadUpdateListeners.add(listener);
    }
    // The timer stops when there are no listeners, so it is restarted here if downloads are
    // running.
    if (ScarpedApp.isDownloadingCoverages())
      startDownloadUpdates();
  }

  public static void unregisterCoverageDownloadUpdateListener(DownloadUpdateListener listener) {
    // The timer is not stopped here. It stops itself after two ticks without listeners.
    downloadUpdateListeners.remove(listener);
  }

}
