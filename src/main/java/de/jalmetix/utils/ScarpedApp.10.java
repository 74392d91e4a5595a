package de.jalmetix.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;
import com.mapbox.mapboxsdk.geometry.LatLng;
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
import de.jalmetix.interfaces.ITapListener;
import de.jalmetix.interfaces.ITrackChangeCallback;
import de.jalmetix.interfaces.IUsersRetrievedCallback;
import de.jalmetix.main.RMActivity;
import de.jalmetix.main.RMMapView;
import de.jalmetix.main.RMTopoMap;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.FlyToInformation;
import de.jalmetix.scarpedAPI.GeoProcessingAPI;
import de.jalmetix.scarpedAPI.GeodCoordFloat;
import de.jalmetix.scarpedAPI.NavigationAPI;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.tracker.RMTrackingService;
import de.jalmetix.utils.AlertDialog.Builder;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import org.onepf.oms.appstore.googleUtils.Inventory;
import org.onepf.oms.appstore.googleUtils.Purchase;

public class ScarpedApp extends Application implements ServiceConnection, TaskCompletionDelegate,
	IConnectionChangeListener, ICallbackFollowUserPos, android.app.Application.ActivityLifecycleCallbacks,
	SharedPreferences.OnSharedPreferenceChangeListener, SensorEventListener,
	IGroupsChangeCallback, IUsersRetrievedCallback, LocationListener,
	YawPitchRollProvider.ChangeEventListener, ITrackChangeCallback,
	IMultiLiveTrackingState, IRequestCallbackListener,
	IMultiLiveTrackingCallback, IBerchtesgadenServerRequestsCallback,
	ISkiAmadeWeatherServerRequestsCallback, IKomootServerRequestsCallback,
	INetworkRequestCallback, IShapeLayerStateCallback
{
	private static Thread mRoutingThread;
	/**
	 * Static, so the render selection is shared by all activities.
	 */
	private static ArrayList<Integer> mTracksToRender = new ArrayList<Integer>();
	/**
	 * Task for region activation.
	 */
	private ActivateRegionTask mActivateRegionTask;
	
	Inventory mInventory;
	/**
	 * Lock object guarding access to mInventory.
	 */
	Object mInventoryMutex;

    public interface OnStartupCallback {
        void onStartup();
    }

    /**
     * Passes true, so the final fly-to may open the topo map.
     */
    public void flyToTrack(Activity activity, int trackId, Intent previousIntent) {
        this.flyToTrack(activity, trackId, previousIntent, true);
    }

    public void flyToTrack(Activity activity, int trackId, Intent previousIntent, boolean resetFlyToAfterFlight) {
        final TrackManagerAPI tm = getScarpedApp().getTrackManagerAPI();
        final DynamicRegionsAPI regions = getScarpedApp().getDynamicRegionsAPI();
        if (!tm.trackExists(trackId)) {
            CommonUtils.showStyledToast(
                    activity,
                    CommonUtils.translateString("TrackDoesNotExist"),
                    Toast.LENGTH_SHORT);
            return;
        }
        long sampleSize = tm.calculateSampleCount(trackId);
        // Tracks without samples are rejected, except the current tracking track, which may
        // legitimately be empty while recording.
        if (trackId != RMTrackingService.getCurrentTrackingTrackId() && sampleSize < 1) {
            CommonUtils.showStyledToast(
                    activity,
                    CommonUtils.translateString("TrackDoesNotContainAnySample"),
                    Toast.LENGTH_LONG);
            return;
        }
        // Check if we need to activate a region. Configurable via flag ``allow_region_activation``.
        boolean activate = this.getResources().getBoolean(R.bool.allow_region_activation);
        if (activate) {
            // In case it's a MLT track, use the regions containing its last sample.
            boolean isMlt = tm.isMultiLiveTrackingTrack(trackId);
            boolean isOwnTrack = tm.getOriginGroup(trackId).equals(TrackManagerAPI.getOriginGroupOwn());
            // Fetch the regions for the track.
            ArrayList<Long> containingRegions = new ArrayList<Long>();
            long regionId = regions.getRegionIndex(tm.getRegion(trackId));
            if (regionId != DynamicRegionsAPI.getInvalidRegionIndex()) {
                containingRegions.add(regionId);
            }
            float[] vals = new float[1];
            if (isMlt) {
                float[] latOut = new float[1];
                float[] lonOut = new float[1];
                // Index sampleSize - 1 is the last sample, the latest reported position of the MLT
                // track. Only latitude and longitude are used; the height lands in vals and is
                // discarded.
                tm.calculateLatLonHeightShort(
                        trackId,
                        sampleSize - 1,
                        latOut,
                        lonOut,
                        vals);
                Utils.addToArray(containingRegions, regions.getContainingRegions(
                        new GeodCoordFloat(latOut[0], lonOut[0])), true);
            } else if (!isOwnTrack) {
                float[] latOut = new float[1];
                float[] lonOut = new float[1];
                // Index 0 is the first sample of a track from another origin group.
                tm.calculateLatLonHeightShort(trackId, 0, latOut, lonOut, vals);
                Utils.addToArray(containingRegions, regions.getContainingRegions(
                        new GeodCoordFloat(latOut[0], lonOut[0])
                ), true);
            } else {
                // Special handling for the tracking case.
                if (trackId == RMTrackingService.getCurrentTrackingTrackId()) {
                    // For the track being recorded, the device position decides the region, since
                    // the samples may lag behind.
                    Location loc = getInstance().getLastKnownLocation();
                    if (loc != null) {
                        Utils.addToArray(containingRegions, regions.getContainingRegions(
                                new GeodCoordFloat((float) loc.getLatitude(), (float) loc.getLongitude())
                        ), true);
                    } else {
                        // No location provided by sensors. Fallback check the regions the track consists of.
                        Utils.addToArray(containingRegions, tm.getContainingRegions(trackId, regions), true);
                    }
                } else {
                    Utils.addToArray(containingRegions, tm.getContainingRegions(trackId, regions), true);
                }
            }
            // If there aren't any regions, we can only load into topo map (if available) or load the track as is without region.
            if (containingRegions.size() > 0) {
                // Regions can only be activated if we are connected or the region is available for offline usage.
                boolean connected = getInstance().isConnectionEstablished(false);
                long activeRegion = regions.getActiveRegion();
                // If any containing region is already active, the track is shown without
                // activation and without the topo map.
                if (containingRegions.contains(activeRegion)) {
                    // No need to activate region, as it is already active.
                    showTrackInMap(false, trackId, activity, previousIntent);
                    // Handled. Exit.
                    return;
                }
                // Try to find a region the track is inside, that is activateable.
                for (Long regionIndexLong : containingRegions) {
                    long regionIndex = regionIndexLong.longValue();
                    if (activeRegion != regionIndex) {
                        if (isRegionActivateable(regionIndex)) {
                            if (!connected && !isRegionAvailable(regionIndex)) {
                                CommonUtils.showStyledToast(
                                        this,
                                        String.format(
                                                CommonUtils.translateString("trackRegionOfflineNotAvailable"),
                                                regions.getRegionTitle(regionIndex)
                                        ),
                                        Toast.LENGTH_LONG
                                );
                            } else {
                                // If the region is already downloaded, or we have an internet connection, trigger the activation.
                                mActivateRegionTask = new ActivateRegionTask(regionIndex, activity, previousIntent, this);
                                mActivateRegionTask.setTrackId(trackId);
                                mActivateRegionTask.execute();
                                // The track is shown as soon as the region got activated.
                                return;
                            }
                        } else {
                            CommonUtils.showStyledToast(
                                    this,
                                    String.format(
                                            CommonUtils.translateString("trackRegionNotActivateable"),
                                            regions.getRegionTitle(regionIndex)
                                    ),
                                    Toast.LENGTH_LONG
                            );
                        }
                    } else {
                        // No need to activate region, as it is already active.
                        showTrackInMap(false, trackId, activity, previousIntent);
                        return;
                    }
                }
                // Reached when no region could be activated. Execution continues to the plain
                // fly-to at the end.
                CommonUtils.showStyledToast(
                        this,
                        CommonUtils.translateString("trackRegionsNotActivateable"),
                        Toast.LENGTH_LONG);
            } else {
                // With no containing region, the track is still shown when a topo map exists.
                // Without one, the method stops after the toast.
                if (Config.ENABLED_OSM) {
                    CommonUtils.showStyledToast(
                            this,
                            CommonUtils.translateString("trackRegionNotFound"),
                            Toast.LENGTH_LONG
                    );
                } else {
                    CommonUtils.showStyledToast(
                            this,
                            CommonUtils.translateString("trackRegionNotFoundNoTopoMap"),
                            Toast.LENGTH_LONG);
                    // Exit function.
                    return;
                }
            }
        }
        // No region could be activated or none is needed. Just fly to.
        showTrackInMap(resetFlyToAfterFlight, trackId, activity, previousIntent);
    }

    public static void flyToShape(RMActivity rmActivity, BigInteger shapeIndex, Intent previousIntent) {
        // Does not force the map view.
        flyToShape(rmActivity, shapeIndex, previousIntent, false);
    }

    public static void flyToShape(RMActivity rmActivity, BigInteger shapeIndex, Intent previousIntent, boolean forceMapView) {
        QuickLinkFactory.startMapViewWithFlyTo(rmActivity, shapeIndex, previousIntent, forceMapView);
    }

    /**
     * Opens the map view using the camera of the given group.
     * @param groupId The id of the group.
     */
    public static void showGroupCamera(Activity activity, long groupId) {
        final Intent intent = QuickLinkFactory.generateIntent(
                QuickLinkFactory.IntentActionMapView,
				"",
                "");
        // The opened map view reads this extra to use the camera of that group.
        intent.putExtra("USE_CAMERA_OF_GROUP", groupId);
        activity.startActivity(intent);
    }

    /**
     * Calculates a route from the given start to the given target.
     *
     * @param startLat Latitude of the start location.
     * @param startLon Longitude of the start location.
     * @param endLat Latitude of the target location.
     * @param endLon Longitude of the target location.
     */
    public static void routeFromTo(final float startLat, final float startLon, final float endLat, final float endLon) {
        // At most one routing runs at a time. Calls made while a routing thread is alive are
        // dropped silently.
        if (mRoutingThread == null || !mRoutingThread.isAlive()) {
            mRoutingThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    final ScarpedApp app = getInstance();
                    final int trackId = getInstance().getScarpedApp()
                            .getTrackManagerAPI().getRouting(
                                    startLat, startLon, endLat, endLon);
                    if (trackId == TrackManagerAPI.getInvalidTrackId()) {
                        // The toast is posted to the UI handler because this runnable runs on the
                        // routing thread.
                        CommonUtils.uiHandler().post(new Runnable() {
                            public void run() {
                                CommonUtils.showStyledToast(getInstance(),
                                        CommonUtils.translateString("noRouteFound"),
                                        Toast.LENGTH_LONG);
                            }
                        });
                    } else {
                        app.getScarpedApp().getTrackManagerAPI().enableTrackRendering(trackId);
                    }
                }
            });
            mRoutingThread.start();
        }
    }

	/**
     * Checks if the given SKU is purchased.
     *
     * @param SKU The SKU to check.
     *
     * @return True, if the given SKU is purchased. False otherwise.
     */
    public boolean isSKUPurchased(String SKU) {
    	boolean result = false;
    	// Inventory reads are done under mInventoryMutex. Only a purchase with state 0 counts as
    	// purchased; a missing purchase yields false.
    	synchronized (mInventoryMutex) {
    		Purchase purchase = mInventory.getPurchase(SKU);
    		if (purchase != null && purchase.getPurchaseState() == 0) {
    			result = true; 
    		}
    	}
    	return result;
    }

    /**
     * Returns true, if location mocking is enabled in the settings of an alpha version.
     *
     * @return True, if location mocking should be used. False otherwise.
     */
    public static boolean useLocationMocking() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getInstance());
        // Both flags need an alpha build and default to false when the preference is unset.
        return isAlphaVersion() && sp.getBoolean("USE_LOCATION_MAPPING", false);
    }

    /**
     * Returns true, if generating a random walk is enabled in the settings of an alpha version.
     *
     * @return True, if random walk should be generated.
     */
    public static boolean generateRandomWalk() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getInstance());
        return isAlphaVersion() && sp.getBoolean("GENERATE_RANDOM_WALK", false);
    }

    public static void flyToPosition(GeodCoordFloat pos, float distance) {
        ScarpedApp app = getInstance();
        final GeoProcessingAPI pros = app.getScarpedApp().getGeoProcessingAPI();
        final NavigationAPI nav = app.getScarpedApp().getNavigationAPI();
        // Try to retrieve the height at the target location. Fallback is 1000 m.
        float[] floats = new float[1];
        if (!pros.getHeightFieldSample(pos, floats)) {
            floats[0] = 1000.0f;
        }
        FlyToInformation flyToInfo = new FlyToInformation();
        flyToInfo.setDistance(distance);
        flyToInfo.setTargetHeight(floats[0]);
        flyToInfo.setTargetPosition(pos);
        // Stored globally so the target activity performs the flight when it starts or on
        // performFlyTo.
        getInstance().setFlyToInfo(flyToInfo);
        // Use the 3D view for valid positions unless the topo map is in front, otherwise the topo map.
        final RMActivity foregroundActivity = RMActivity.getForegroundActivity();
        if (!(foregroundActivity instanceof RMTopoMap) && nav.isValidUserPosition(CommonUtils.castGeodCoord(pos))) {
            // Open or use the 3D view.
            if (!(foregroundActivity instanceof RMMapView)) {
                QuickLinkFactory.startActivity(foregroundActivity,
                        QuickLinkFactory.IntentAction3DView, "");
            } else {
                ((RMMapView) foregroundActivity).getGLView().getRenderer().performFlyTo();
            }
        } else if (!(foregroundActivity instanceof RMTopoMap)) {
            // Open topo map.
            QuickLinkFactory.startActivity(foregroundActivity,
                    QuickLinkFactory.IntentActionOSM, "");
        } else {
            ((RMTopoMap) foregroundActivity).performFlyTo();
        }
    }

    private void showTrackInMap(boolean resetFlyToAfterFlight, final int trackId, final Activity activity, final Intent previousIntent) {
        final TrackManagerAPI tm = getScarpedApp().getTrackManagerAPI();
        boolean runTopolan = Config.ENABLED_OSM && QuickLinkFactory
                .correspondingActivityExists(
                        QuickLinkFactory.IntentActionOSM);
        // The topo map is used only when the caller asks for resetFlyToAfterFlight. Callers
        // passing false, such as after a region was already active or got activated, always get
        // the 3D view.
        runTopolan = runTopolan && resetFlyToAfterFlight;
        boolean isMlt = tm.getOriginGroup(trackId).equals(TrackManagerAPI.getOriginGroupMLT());
        // MLT tracks are not put into the render list, so the current render selection stays
        // untouched for them.
        if (!isMlt) {
            setTrackToRender(trackId);
        }
        Bundle bundle = null;
        if (previousIntent != null) {
            bundle = previousIntent.getExtras();
            if (bundle != null) {
                // The previous intent's extras are forwarded to the next activity without the
                // LINK_TYPE entry.
                bundle.remove("LINK_TYPE");
            }
        }
        boolean trackingTrackWithNoSamples = trackId == RMTrackingService.getCurrentTrackingTrackId() &&
                tm.calculateSampleCount(trackId) == 0;
        if (runTopolan) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            if (trackingTrackWithNoSamples) {
                Location lastKnownLocation = getInstance().getLastKnownLocation();
                if (lastKnownLocation != null) {
                    bundle.putParcelable("FLYTO_POSITION",
                            new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()));
                    // Zoom is log2(40000), about 15.29, for flying to the device position when the
                    // tracking track has no samples yet.
                    bundle.putFloat("FLYTO_POSITION_ZOOM", (float) (Math.log(40000) / Math.log(2)));
                }
            } else {
                bundle.putInt("FLYTO_TRACK_ID", trackId);
            }
            QuickLinkFactory.startActivity(activity,
                    QuickLinkFactory.IntentActionOSM,
                    CommonUtils.translateString("ActivityOSM"),
                    bundle);
        } else {
            float[] latitude = new float[1], longitude = new float[1], height = new float[1], distance = new float[1];
            // If no last known location exists, latitude, longitude and height stay at their array
            // default of 0. The distance is then raised to 300 below.
            if (trackingTrackWithNoSamples) {
                Location loc = getInstance().getLastKnownLocation();
                if (loc != null) {
                    latitude[0] = (float) loc.getLatitude();
                    longitude[0] = (float) loc.getLongitude();
                    if (!getInstance().getScarpedApp().getGeoProcessingAPI().getHeightFieldSample(
                            new GeodCoordFloat(latitude[0], longitude[0]), height)) {
                        // Fall back to the altitude of the location.
                        height[0] = (float) loc.getAltitude();
                    }
                    distance[0] = 300.0f;
                }
            } else {
                Boolean isMLT = tm.getOriginGroup(trackId).equals(TrackManagerAPI.getOriginGroupMLT());
                FlyToInformation tracksInfo = tm.getFlyToInfo(trackId, getInstance().getScarpedApp().
                        getNavigationAPI().getCamera(), isMLT, false);
                latitude[0] = tracksInfo.getTargetPosition().getLat();
                longitude[0] = tracksInfo.getTargetPosition().getLon();
                height[0] = tracksInfo.getTargetHeight();
                distance[0] = tracksInfo.getDistance();
                // With at least one sample, position and height from getFlyToInfo are replaced by
                // the last sample for MLT tracks or the first sample for foreign tracks. The
                // distance from getFlyToInfo is kept. Own tracks keep the getFlyToInfo target.
                long sc = tm.calculateSampleCount(trackId);
                // MLT tracks use their last sample, tracks of other groups than "Own" their first sample.
                if (sc > 0) {
                    if (tm.isMultiLiveTrackingTrack(trackId)) {
                        tm.calculateLatLonHeightShort(trackId, sc - 1, latitude, longitude, height);
                    } else if (!tm.getOriginGroup(trackId).equals(TrackManagerAPI.getOriginGroupOwn())) {
                        tm.calculateLatLonHeightShort(trackId, 0, latitude, longitude, height);
                    }
                }
            }
            // Also applies after getFlyToInfo, so no fly-to comes closer than 300 m.
            distance[0] = Math.max(distance[0], 300.0f);    // Keep a minimum distance of 300 m.
            FlyToInformation flyToInfo = new FlyToInformation();
            flyToInfo.setDistance(distance[0]);
            flyToInfo.setTargetHeight(height[0]);
            flyToInfo.setTargetPosition(new GeodCoordFloat(latitude[0], longitude[0]));
            flyToInfo.setTrackId(trackId);
            getInstance().setFlyToInfo(flyToInfo);
            // An already visible 3D view flies directly; any other activity starts the 3D view
            // with the forwarded extras.
            if (activity instanceof RMMapView) {
                GLView view = ((RMMapView) activity).getGLView();
                view.getRenderer().performFlyTo();
            } else {
                QuickLinkFactory.startActivity(activity,
                        QuickLinkFactory.IntentAction3DView, "",
                        bundle);
            }
        }
    }
	
	/**
	 * Shows the track of a completed region activation task, falling back to the topo map if the activation failed.
	 * @param task The task that completed.
	 */
	@Override
	public void onTaskCompleted(AsyncTask<?, ?, ?> task) {
		// Completions of any other task, including an earlier replaced activation, are ignored.
		if (task.equals(this.mActivateRegionTask)) {
			try {
				if (this.mActivateRegionTask.get()) {
					// Region got activated.
					showTrackInMap(false, this.mActivateRegionTask.trackId, this.mActivateRegionTask.activity, this.mActivateRegionTask.previousIntent);
				} else {
					// Region activation failed. Notify user and fallback track to fly to.
					final DynamicRegionsAPI regions = getScarpedApp().getDynamicRegionsAPI();
					CommonUtils.showStyledToast(this,
							String.format(CommonUtils.translateString("trackRegionActivationFailed"),
									regions.getRegionTitle(this.mActivateRegionTask.getRegionIndex())),
							Toast.LENGTH_LONG);
					// Passing true lets a failed activation fall back to the topo map when one
					// exists.
					showTrackInMap(true, this.mActivateRegionTask.trackId, this.mActivateRegionTask.activity, this.mActivateRegionTask.previousIntent);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
			// Cleared even when get() threw, so a later completion of the same task does nothing.
			this.mActivateRegionTask = null;
		}
	}

	@Override
	public void onMobileConnected() {
		// Update the connection settings in the background.
		CommonUtils.bgHandler().post(new Runnable() {

			@Override
			public void run() {
				// On mobile data the user's settings decide what is allowed. On WiFi everything is
				// allowed.
				onConnectionsAllowed(connectionsAllowed());
				onDownloadingAllowed(downloadOnMobileAllowed());
				onStreamingAllowed(streamingAllowed());
			}
		});
		queryInventoryAsync();
		resumeDownloadingCoverages();
		if (Config.BERCHTESGADEN_SERVER_REQUESTS && !Config.BERCHTESGADEN) {
			BerchtesgadenUtils.triggerPathConditionsUpdate();
		}

        if(Config.ENABLED_COMMUNITY) {
            // Login is attempted only after API startup has finished and only when not already
            // logged in.
            if(ScarpedApplicationSingletonWrapper.isAPIStartupDone() && !XLContentUtils.loggedIn()) {
                XLContentUtils.loggedInAsync();
            }
        }

        if(Config.SKIAMADE) {
            SkiAmadeUtils.loggedInAsync();
        }

	}

	@Override
	public void onWiFiConnected() {
		// Update the connection settings in the background.
		CommonUtils.bgHandler().post(new Runnable() {

			@Override
			public void run() {
				onConnectionsAllowed(true);
				onDownloadingAllowed(true);
				onStreamingAllowed(true);
			}
		});
		queryInventoryAsync();
		resumeDownloadingCoverages();
		if (Config.BERCHTESGADEN_SERVER_REQUESTS && !Config.BERCHTESGADEN) {
			BerchtesgadenUtils.triggerPathConditionsUpdate();
		}

        if(Config.ENABLED_COMMUNITY) {
            if(ScarpedApplicationSingletonWrapper.isAPIStartupDone() && !XLContentUtils.loggedIn()) {
                XLContentUtils.loggedInAsync();
            }
        }

        if(Config.SKIAMADE) {
            SkiAmadeUtils.loggedInAsync();
        }
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		
		// Unregister global connection listener.
		unregisterConnectionChangeListener(this);
	}

    public static boolean testFreeDiskSpace(final Activity activity, final ScarpedApp.OnStartupCallback callback) {
        final long freeDiskSpace = Utils.getFreeDiskMegaBytes();
        // Startup needs at least 250 MB free. At 10 MB or less the critical message is used,
        // formatted with 10; between 11 and 249 MB the normal message is formatted with 250. For
        // example, 8 MB gives the critical text with 10, and 100 MB gives the normal text with
        // 250.
        final boolean hasFreeDiskSpace = freeDiskSpace >= 250L;

        // Returns false immediately without waiting for the dialog. The callback fires only after
        // the user presses OK, and never when activity is null.
        if (!hasFreeDiskSpace) {
            if(activity != null) {
                CommonUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        String errorMsg = String.format(
                                activity.getString((freeDiskSpace <= 10L) ? R.string.error_internal_sdcard_almost_full_critical : R.string.error_internal_sdcard_almost_full),
                                (freeDiskSpace > 10L) ? 250L : 10L);
                        Builder dialogBuilder = new AlertDialog.Builder(activity);
                        dialogBuilder.setTitle(R.string.error_internal_sdcard_almost_full_title)
                                .setMessage(errorMsg)
                                .setPositiveButton(R.string.okLabel,
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                                                if (callback != null) {
                                                    callback.onStartup();
                                                }
                                            }
                                        }).setCancelable(false);
                        dialogBuilder.show();
                    }
                });
            }
            return false;
        } else {
            return true;
        }
    }

     public static void setTrackToRender(int trackId) {
    	 clearTracksToRender();
    	 mTracksToRender.add(trackId);
     }
     
     public static void addTrackToRender(int trackId) {
    	 // Keeps the list free of duplicates. setTrackToRender instead clears first, leaving
    	 // exactly one id.
    	 if(!mTracksToRender.contains(trackId)) {
    		 mTracksToRender.add(trackId);
    	 }
     }
     
     public static boolean removeTrackToRender(int trackId) {
    	 // Boxing the id picks List.remove(Object), which removes by value. Passing the int
    	 // directly would pick remove(int) and delete by position instead. Returns false when the
    	 // id is not in the list.
    	 return mTracksToRender.remove(new Integer(trackId));
     }

     public static void runOnGLView(Runnable runnable) {
         ScarpedApp app = getInstance();
         GLView view = app.getGLView();
         // Without a GL view, the runnable executes synchronously on the current thread instead of
         // the GL thread.
         if(view != null) {
             view.queueEvent(runnable);
         } else {
             runnable.run();
         }
     }
     
     /**
      * Prunes ids of tracks that no longer exist in place, and queues rendering for the rest on
      * the GL thread. When there is no GL view, rendering runs at once on the calling thread.
      * Returns the shared static list itself, so changes by the caller affect every later reader.
      */
     public static ArrayList<Integer> getTracksToRender() {
    	 final ScarpedApp app = getInstance();
    	 final ScarpedApplication api = app.getScarpedApp();
    	 final TrackManagerAPI tm = api.getTrackManagerAPI();
    	 for(int i = 0; i < mTracksToRender.size(); ++i) {
    		 final int trackId = mTracksToRender.get(i);
    		 if(!tm.trackExists(trackId)) {
    			 mTracksToRender.remove(i);
    			 --i; // move the "cursor" one back, because we shifted tracks to render
    		 } else {
                 runOnGLView(new Runnable() {
                     @Override
                     public void run() {
                         tm.enableTrackRendering(trackId);
                     }
                 });
    		 }
    	 }
    	 return mTracksToRender;
     }

    public static void registerGLViewTapListener(ITapListener tapListener) {
        ScarpedApp app = getInstance();
        // getInstance may return null here, in which case the listener is not registered.
        if(app != null) {
            app.registerTapListener(tapListener);
        }
    }

    public static void unregisterGLViewTapListener(ITapListener tapListener) {
        ScarpedApp app = getInstance();
        if(app != null) {
            app.unregisterTapListener(tapListener);
        }
    }

     /**
      * Returns true if the track is rendered on the map.
      * @param trackId The id of the track.
      * @return True, if the track with given id is rendered in map.
      */
     public static boolean isTrackVisible(Integer trackId) {
    	 // Visibility is a persisted preference per track id and is independent of the in-memory
    	 // render list.
    	 return PreferenceKeys.get(
                 PreferenceKeys.RenderTrack, trackId.toString());
     }

    public static void setTrackVisible(Integer trackId, boolean visible) {
        PreferenceKeys.put(PreferenceKeys.RenderTrack, trackId.toString(), visible);
    }

	public static void clearTracksToRender() {
		mTracksToRender.clear();
	}

	public static boolean doGPXTracksExist() {
		return doGPXTracksExist(true);
	}
}
