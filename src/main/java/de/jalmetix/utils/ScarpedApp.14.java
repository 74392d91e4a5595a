package de.jalmetix.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import de.jalmetix.interfaces.IBerchtesgadenServerRequestsCallback;
import de.jalmetix.interfaces.ICallbackFollowUserPos;
import de.jalmetix.interfaces.IConnectionChangeListener;
import de.jalmetix.interfaces.IGroupsChangeCallback;
import de.jalmetix.interfaces.IKomootServerRequestsCallback;
import de.jalmetix.interfaces.IMultiLiveTrackingCallback;
import de.jalmetix.interfaces.IMultiLiveTrackingState;
import de.jalmetix.interfaces.INetworkRequestCallback;
import de.jalmetix.interfaces.IOperationDone;
import de.jalmetix.interfaces.IRequestCallbackListener;
import de.jalmetix.interfaces.IShapeLayerStateCallback;
import de.jalmetix.interfaces.ISkiAmadeWeatherServerRequestsCallback;
import de.jalmetix.interfaces.ITrackChangeCallback;
import de.jalmetix.interfaces.IUsersRetrievedCallback;
import de.jalmetix.main.MultiLiveTracking;
import de.jalmetix.main.RMActivity;
import de.jalmetix.main.RMWebView;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.GeodCoordHArray;
import de.jalmetix.scarpedAPI.GeodCoordHFloat;
import de.jalmetix.scarpedAPI.ScarpedRendererAPI;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.scarpedAPI;
import de.jalmetix.tracker.ITrackingService;
import de.jalmetix.tracker.RMTrackDetails;
import de.jalmetix.tracker.RMTrackDetailsV2;
import de.jalmetix.tracker.RMTrackLog;
import de.jalmetix.tracker.RMTrackingService;
import de.jalmetix.utils.AlertDialog.Builder;
import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

/**
 * The application class providing static access to the ScarpedApplication object.
 */
public class ScarpedApp extends Application 
		implements ServiceConnection, 
			TaskCompletionDelegate, 
			IConnectionChangeListener, 
			ICallbackFollowUserPos, 
			android.app.Application.ActivityLifecycleCallbacks, 
			SharedPreferences.OnSharedPreferenceChangeListener,
			SensorEventListener,
			IGroupsChangeCallback,
			IUsersRetrievedCallback,
			LocationListener, 
			YawPitchRollProvider.ChangeEventListener,
			ITrackChangeCallback,
			IMultiLiveTrackingState,
			IRequestCallbackListener,
			IMultiLiveTrackingCallback,
			IBerchtesgadenServerRequestsCallback,
			ISkiAmadeWeatherServerRequestsCallback,
			IKomootServerRequestsCallback,
			INetworkRequestCallback,
			IShapeLayerStateCallback {
	
	private static SharedPreferences mPrefs;
	/**
	 * Created once per process start; the splash rotation uses it to detect a new session.
	 */
	public static final UUID sessionID = UUID.randomUUID();
	public static final String TAG = ScarpedApp.class.getName();
	private boolean isNetworkStreamingBlocked;
	
	/**
	 * Blocks or unblocks network streaming.
	 * 
	 * @param block  Whether to block or unblock streaming.
	 */
	public void blockNetworkStreaming(boolean block) {
		Log.i(TAG, "Blocking network streaming: "+block);
		// The flag stays set until it is cleared again, and every later call to
		// setNetworkStreaming honours it.
		isNetworkStreamingBlocked = block;
		setNetworkStreaming();
	}
	
	/**
	 * Make sure that network streaming is enabled or disabled regarding<br/>
	 * - whether it is blocked and <br/>
	 * - which kind of network is used (wifi or mobile)
	 */
	public void setNetworkStreaming() {
		ScarpedRendererAPI renderer = getScarpedApp().getScarpedRendererAPI();
		
		// A block always wins, even on wifi; on mobile, both the general network permission and
		// the streaming permission must be set.
		if (!isNetworkStreamingBlocked && 
				(isWifiActive() ||  
						(PreferenceKeys.get(PreferenceKeys.NetworkUsageOnMobile) &&  // overall allowance to use mobile network
								PreferenceKeys.get(PreferenceKeys.StreamingOnMobile)))) { // streaming allowance
			renderer.enableNetworkStreaming();
		} else {
			renderer.disableNetworkStreaming();
		}
	}
	
	/// Whether the offline warning for path conditions has already been shown;
	/// it is shown only once.
	private static boolean sPathConditionOfflineWarningShown = false;
	
	/**
	 * Asks the user to confirm and deletes the track with the given index. If the track is
	 * being recorded at the moment, recording is aborted instead.
	 * 
	 * @param index            Index of the track.
	 * @param context          The current context in which to show the dialog.
	 * @param trackingService  Tracking service to stop recording if necessary.
	 * @param callback         Callback to execute if the track is actually removed.
	 */
	public void deleteTrack(final int index, final Context context, 
			final ITrackingService trackingService, 
			final IOperationDone callback) {
		final RMTrackLog track = Utils.getTrack(index);
		
		// The user may only delete synced tracks if he is logged in.
		if (track.isAssociatedWithServer() && !XLContentUtils.loggedIn()) {
			Builder builder = new Builder(context);
			builder.setMessage(CommonUtils.translateString("YouHaveToBeLoggedInToDeleteSyncedTracks"));
			builder.setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {										
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Nothing to do.
				}
			});
			builder.show();
		} else {		
			AlertDialog.Builder delTrack = new AlertDialog.Builder(context);
			
			// bergwacht-specific
			String okLabel = CommonUtils.translateString("okLabel");
			String cancelLabel = CommonUtils.translateString("Cancel");
			if (Config.BERGWACHT) {
				// This variant uses its own dialog theme and layout, and Yes/No labels instead of
				// OK/Cancel.
				delTrack = new AlertDialog.Builder(context, R.style.MyAlertDialogTheme, R.layout.bw_dialog_frame_round_buttons);
				
				okLabel = CommonUtils.translateString("Yes");
				cancelLabel = CommonUtils.translateString("No");
			}
			
			delTrack.setTitle(CommonUtils.translateString("removeTrack")).setPositiveButton(okLabel,new DialogInterface.OnClickListener() {							
				@Override
				public void onClick(DialogInterface dialog, int which) {
					int trackId = track.getTrackId();
					
					// A track that is being recorded is aborted, not deleted from the database;
					// without a tracking service nothing happens and the callback is not called.
					if (trackId == RMTrackingService.getCurrentTrackingTrackId()) {
						// The track is being recorded at the moment: abort recording.
						if (trackingService != null) {
							trackingService.abortTracking();
							if (callback != null) {
								callback.operationDone();
							}
						}
					} else {
						// Delete the track from the database.
						XLContentUtils.deleteTrack(trackId);
						if (callback != null) {
							callback.operationDone();
						}
					}
					// The UI refresh runs after 100 ms on the main thread in every case, and only
					// when the dialog was opened from an RMActivity.
					CommonUtils.runOnMainThread(new Runnable() {
						@Override
						public void run() {
							if (context instanceof RMActivity) {
								((RMActivity)context).updateUI();
							}
						}
					},100);
				}
			});
			delTrack.setNegativeButton(cancelLabel, null);
			
			if (track.isAssociatedWithServer()) {
				delTrack.setMessage(CommonUtils.translateString("trackDeleteSyncedQ")); 
			} else {
				delTrack.setMessage(CommonUtils.translateString("trackDeleteLocalQ")); 
			}
			
			delTrack.show();
		}		
	}
	
	/**
	 * Returns the currently selected country. 
	 * - normally this returns the value from preferences. the preferences value
	 *   is updated when a new country is selected.
	 * - if there are no available countries, an empty string is returned
	 * - if there is no matching country in the list of available countries,
	 *   {@link #nextCountry(String, boolean)} is used to find a new one
	 *   
	 * @return    Selected country.
	 */
	public static String getCurrentCountry() {
		return getCurrentCountry(false, false);
	}
	
	/**
	 * @param directionForward    If true, the next country is selected. This also happens
	 *                            when no valid country is selected.
	 * @param directionBackwards  If true, the country before the current one is selected instead.
	 *                            See {@link #getCurrentCountry()} for more details.
	 * @return    Selected country.
	 */
	public static String getCurrentCountry(boolean directionForward, boolean directionBackwards) {
		// Every call writes the result back to the preferences, including the plain getter, so an
		// invalid stored country is replaced on first read.
		String country = PreferenceKeys.get(PreferenceKeys.SelectedCountry);
		
		// The available countries are fetched once per process and cached; later changes to the
		// region data are not picked up here.
		if (sAvailableCountries == null) {
			ScarpedApp application = (ScarpedApp) getInstance();
			sAvailableCountries = application.getScarpedApp().getDynamicRegionsAPI().getCountries(true);
		}

		// Without available countries there is no selection; an invalid
		// country forces the selection of another one.
		if (sAvailableCountries.isEmpty()) {
			country = "";
		} else {
			
			if (!Utils.contains(sAvailableCountries, country))
				directionForward = true;
		}

		// Select the next country if requested.
		if (directionForward) {
			// This also runs when no countries are available: nextCountry then starts from the
			// empty string and returns the first entry of the total order, or the last one when
			// stepping backwards.
			country = (String) nextCountry(country,directionBackwards);
		}
				
		// Save the selected country.
		PreferenceKeys.put(PreferenceKeys.SelectedCountry, country);
		
		return country;
	}
	
	private static ArrayList<String> sTotalCountryOrder;
	private static StringArray sAvailableCountries;

	/**
	 * @param current               Current country.
	 * @param getPrevCountryOnList  Whether the previous instead of the next country
	 *                              should be returned.
	 * @return                      The neighbouring country on the list of countries known (wrapping around),
	 *                              or an empty string if the list is empty.
	 */
	private static String nextCountry(String current, boolean getPrevCountryOnList) {
		// The neighbour comes from the total country order, not from the available countries, and
		// the list is loaded once per process and then kept.
		if (sTotalCountryOrder == null) {
			sTotalCountryOrder = Utils.getTotalCountryOrder();
		}
		
		if (sTotalCountryOrder.size() == 0) {
			return "";
		}
		
		// indexOf gives -1 for a country not on the list, so the forward step lands on index 0 and
		// the backward step gives -2, which wraps to the last entry. With three countries,
		// stepping forward from the last one (index 2) gives 3, which wraps to 0.
		int index = sTotalCountryOrder.indexOf(current) + (getPrevCountryOnList ? -1 : 1);
		
		if (index >= sTotalCountryOrder.size()) {
			index = 0;
		} else if (index < 0) {
			index = sTotalCountryOrder.size() - 1;
		}
		
		return sTotalCountryOrder.get(index);
	}
	
	public static void loadSplashImageForSession(ImageView bgView, ImageView splashView) {
		String lastId = PreferenceKeys.get(PreferenceKeys.LastSplashImageSessionId);
		String currentId = sessionID.toString();
		int splashIndex = PreferenceKeys.get(PreferenceKeys.LastSplashImageIndex);
				
		// Previous session?
		if (lastId.equals(currentId) == false) {
			// sessionID is new for every process, so the index moves on exactly once per app start
			// and stays the same for further calls within one session.
			splashIndex++; // Use the next splash image.
		}
		
		String language = Locale.getDefault().getLanguage();
		
		// Seasonal images in the current language.
		String bgPath = generateSplashFilePath(false, true, language, splashIndex);
		String splashPath = generateSplashFilePath(true, true, language, splashIndex);
		File bgF = new File(bgPath);
		File splashF = new File(splashPath);
		
		// Seasonal images without language.
		if (!bgF.exists() && !splashF.exists()) {
			bgPath = generateSplashFilePath(false, true, "", splashIndex);
			splashPath = generateSplashFilePath(true, true, "", splashIndex);
			bgF = new File(bgPath);
			splashF = new File(splashPath);
		}
		
		// Start over with the first seasonal images.
		if (!bgF.exists() && !splashF.exists() && splashIndex > 0) {
			bgPath = generateSplashFilePath(false, true, language, 0);
			splashPath = generateSplashFilePath(true, true, language, 0);
			bgF = new File(bgPath);
			splashF = new File(splashPath);
			
			if (!bgF.exists() && !splashF.exists()) {
				bgPath = generateSplashFilePath(false, true, "", 0);
				splashPath = generateSplashFilePath(true, true, "", 0);
				bgF = new File(bgPath);
				splashF = new File(splashPath);
			}
			
			// The index is reset only if the first seasonal images exist, so the non-seasonal
			// steps below still try the advanced index.
			if (bgF.exists() || splashF.exists()) {
				splashIndex = 0;
			}
		}
		
		// Images without season in the current language.
		if (!bgF.exists() && !splashF.exists()) {
			bgPath = generateSplashFilePath(false, language, splashIndex);
			splashPath = generateSplashFilePath(true, language, splashIndex);
			bgF = new File(bgPath);
			splashF = new File(splashPath);
		}
		
		// Images without season and without language.
		if (!bgF.exists() && !splashF.exists()) {
			bgPath = generateSplashFilePath(false, "", splashIndex);
			splashPath = generateSplashFilePath(true, "", splashIndex);
			bgF = new File(bgPath);
			splashF = new File(splashPath);
		}
		
		// Start over with the first images without season.
		if (!bgF.exists() && !splashF.exists() && splashIndex > 0) {
			bgPath = generateSplashFilePath(false, language, 0);
			splashPath = generateSplashFilePath(true, language, 0);
			bgF = new File(bgPath);
			splashF = new File(splashPath);
			
			if (!bgF.exists() && !splashF.exists()) {
				bgPath = generateSplashFilePath(false, "", 0);
				splashPath = generateSplashFilePath(true, "", 0);
				bgF = new File(bgPath);
				splashF = new File(splashPath);
			}
			
			// Unlike the seasonal step, the reset happens even when no index-0 image exists, so
			// the stored index drops to 0 whenever nothing was found for a positive index.
			splashIndex = 0;
		} 
		
		// finally try to use the background file without index
		if (bgF.exists() == false) {
			bgPath = generateSplashFilePath(false, language, -1);
			bgF = new File(bgPath);
			
			if (!bgF.exists()) {
				bgPath = generateSplashFilePath(false, "", -1);
				bgF = new File(bgPath);
			}
		}
		
		// finally try to use the splash file without index
		if (splashF.exists() == false) {
			splashPath = generateSplashFilePath(true, language, -1);
			splashF = new File(splashPath);
			
			if (!splashF.exists()) {
				splashPath = generateSplashFilePath(true, "", -1);
				splashF = new File(splashPath);
			}
		}
		
		ImageLoader loader = CommonUtils.getImageLoader();			
		if (bgView != null && bgF.exists()) 			loader.displayImage("file://" + bgPath, bgView);
		if (splashView != null && splashF.exists()) 	loader.displayImage("file://" + splashPath, splashView);
			
		// Remember this session.
		PreferenceKeys.put(PreferenceKeys.LastSplashImageSessionId, currentId);
		// The index is stored even if no indexed file was found, so the next session continues
		// from it.
		PreferenceKeys.put(PreferenceKeys.LastSplashImageIndex, splashIndex);
	}
	
	private static String generateSplashFilePath(boolean isSplash, String language, int splashIndex) {
		return generateSplashFilePath(isSplash, false, language, splashIndex);
	}
	/**
	 * Builds the file name from optional parts: a negative index or empty language leaves out that
	 * suffix. For example, a splash without season, language "de", index 2 in landscape gives
	 * "<persistents>/splash/landscape/splash_de_2.png". The orientation is read at call time.
	 */
	private static String generateSplashFilePath(boolean isSplash, boolean withSeason, String language, int splashIndex) {
		boolean landscape = ScarpedApp.getInstance().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		String path = ScarpedApp.getInstance().getPersistentsPath() + "/splash/" + (landscape ? "landscape/" : "portrait/");
		String season = withSeason ? ("_" + Utils.getSeasonIdentifier()) : "";
		
		return path + ((isSplash ? "splash" : "background") + season + (language.length() > 0 ? ("_" + language) : "") + (splashIndex >= 0 ? ("_" + Integer.valueOf(splashIndex).toString()) : "") + (isSplash ? ".png" : ".jpg"));
	}
	
	public static void showSoftInput(View view) {
		((InputMethodManager) ScarpedApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
	}
	
	public static void hideSoftInput(View view) {
		((InputMethodManager) ScarpedApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	
	public static boolean testShowPathConditionOfflineWarning() {
		// The flag is static and not stored, so the warning appears at most once per process. Only
		// the call that shows it returns true.
		if (sPathConditionOfflineWarningShown == false && (ScarpedApp.getInstance().isConnectionEstablished(false)) == false) {
			sPathConditionOfflineWarningShown = true;
			CommonUtils.presentMessage(CommonUtils.translateString("waystate_offline_warning"), false);
			return true;
		}
		return false;
	}
	
	@Override
	public void onClickBalloonOverlay(BalloonOverlayView view) {
		if (view.getRoutingBalloon()) {
			// A routing balloon starts routing between its two positions and hides itself.
			ScarpedApp.routeFromTo(view.getStartPos().getLat(), view.getStartPos().getLon(), view.getEndPos().getLat(), view.getEndPos().getLon());
			view.setVisibility(View.GONE); 
		} else {
			Intent intent = view.getIntent();
			if (view.getShape() != null) {
				if (getScarpedApp().getShapeDatabaseAPI().getClass(view.getShape().getID()).equals("webcam")) {
					// Try to launch ip camera app to see webcam pic.
					String url = view.getShape().getAttributeValue("quelle").trim();
					// A null result means no app can show the webcam, which is why the WebView
					// fallback follows.
					intent = ExternalUtils.getWebcamIntent(url);
					
					// If no app could be found, use own WebView.
					if (intent == null) {
						intent = new Intent(RMActivity.getForegroundActivity(), RMWebView.class);
						intent.putExtra("ACTIVITY_TITLE", view.getShape().getName());
						intent.putExtra("URL", url);
					}
				} else if (view.getShape().hasAttribute("html_info") && !view.getShape().getAttributeValue("html_info").isEmpty()) {
					// Setup the intent to open a RMWebView showing the html.
					intent = new Intent(RMActivity.getForegroundActivity(), RMWebView.class);
				    intent.putExtra("SHAPE_ID", view.getShape().getID());
				    
				    /* Page title:
				     * Go through the search categories containing the shape. If a category
				     * contains more than one class, the translated class name of the shape is
				     * used, otherwise the translated name of the category.
				     */
				     int classesSize = 0;
				     
				     // request all search categories which contain current shape
				     for (String category : Utils.toStringArrayList(getScarpedApp().getShapeDatabaseAPI().listSearchCategoriesContainingShape(view.getShape().getID()))) {
				    	 
				    	 // request all classes which contain current search category
			  		 	 int classCount = (int) getScarpedApp().getShapeDatabaseAPI().listClassesInCategory(category).size();
			  		 	 
			  		 	 // Only a category with more classes than any seen so far changes the
			  		 	 // title. The loop stops at the first such category with more than one
			  		 	 // class; a category with zero classes never sets a title.
			  		 	 if( classCount > classesSize ){
			  		 	 
			  		 		 classesSize = classCount;
			  		 		 
				  		 	 if(classCount > 1){
				  		 		 // if category contains more than 1 class
				  		 		 intent.putExtra("ACTIVITY_TITLE", getScarpedApp().getShapeDatabaseAPI().translateClassName(getScarpedApp().getShapeDatabaseAPI().getClass(view.getShape().getID())) );
				  		 		 break;
				  		 		 
				  		 	 } else {				  		 		 
				  		 		 // category contains only 1 class
				  		 		 intent.putExtra("ACTIVITY_TITLE", getScarpedApp().getShapeDatabaseAPI().translateSearchCategoryName(category) );				  		 		 
				  		 	 }
				  		 	 
			  		 	 }
			  		 	 
				     }
				     
				    intent.putExtra("HAS_BUTTON", true);
				    intent.putExtra("URL", view.getShape().getAttributeValue("html_info"));
				    
				    // Use native TourInfoActivity if it is enabled in the config.
				    if (Config.USE_TOUR_INFO_ACTIVITY && getShapeGeometryInGeodCoordinates(view.getShape().getID()).size() > 1) {
				    	// Show native activity instead of website if it's a way (== a tour).
				    	QuickLinkFactory.showShapeDetails(RMActivity.getForegroundActivity(),
				    			intent.getStringExtra("ACTIVITY_TITLE"), 
				    			view.getShape().getAttributeValue("html_info"), 
								view.getShape().getID(), true);
				    	return;
				    }
				} else if (view.getShape().hasAttribute("link") && !view.getShape().getAttributeValue("link").isEmpty()) {
					// Use normal URLs instead of WebView.
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(view.getShape().getAttributeValue("link")));
				}
				
				if (intent != null) {
					// Shapes whose details may not be shown open the purchases screen instead of
					// the detail page.
					if (!mayShowShapeDetails(view.getShape())) {
						intent = QuickLinkFactory.generateIntent(QuickLinkFactory.IntentActionPurchasesImplicit, "", null);
					}
				}
			}
			
			if (intent != null) {
				Intent intentResolved = intent;
				
				// A valid track id overrides the shape intent: multi live tracking tracks open
				// their own screen, temporary tracks open nothing, and other tracks open the track
				// details.
				if (view.getTrackId() != TrackManagerAPI.getInvalidTrackId()) {
					if (!getScarpedApp().getTrackManagerAPI().isMultiLiveTrackingTrack(view.getTrackId())) {
						if (getScarpedApp().getTrackManagerAPI().isTemporaryTrack(view.getTrackId()) == false) {
							intentResolved = new Intent(RMActivity.getForegroundActivity(), Config.USE_TRACK_DETAILS_V2 ? RMTrackDetailsV2.class : RMTrackDetails.class);
							intentResolved.putExtra("TRACK_ID", view.getTrackId());	
						} else {
							// Ignore if temporary track.
							intentResolved = null;
						}
					} else {
						intentResolved = new Intent(RMActivity.getForegroundActivity(), MultiLiveTracking.class);
					}
				}
				
				// Open the intent if not changed.
				if (intentResolved != null) {
					// Only intents built for html_info carry SHAPE_ID; they go to the detail view
					// instead of being started directly.
					if (intentResolved.hasExtra("SHAPE_ID")) {
				    	// A web site to display the shape details.
					    QuickLinkFactory.showShapeDetails(RMActivity.getForegroundActivity(),
					    		intentResolved.getStringExtra("ACTIVITY_TITLE"), 
					    		intentResolved.getStringExtra("URL"), 
					    		(BigInteger)intentResolved.getSerializableExtra("SHAPE_ID"));
					} else {
						// Launch external activity/app.
						intentResolved.putExtra("LINK_TYPE", "default");
						RMActivity.getForegroundActivity().startActivity(intentResolved);
					}
				}
			} else if (view.getAction() != null) {
				view.getAction().run();
			} else if (view.getTrackId()!= TrackManagerAPI.getInvalidTrackId()) {
				// Remove track immediately if no intent is given.
				Utils.removeTrackFromTrackList(view.getTrackId());
				getScarpedApp().getTrackManagerAPI().deleteTrack(view.getTrackId());
				view.setTrackId(TrackManagerAPI.getInvalidTrackId());
				view.setVisibility(View.GONE);
			}
			
			// Play the audio file associated with the overlay.
			playAudio(view.getAudioUri());
			RMActivity.getForegroundActivity().updateAudioPlayerOverlay();
		}
	}
	
	public static GeodCoordHArray getShapeGeometryInGeodCoordinates(BigInteger shapeId) {
		GeodCoordHArray coords;
		// Shape geometry queries are serialized on the ScarpedApp class lock. shapeId must not be
		// null; the invalid id gives an empty array without a database query.
		synchronized (ScarpedApp.class) {
			synchronized (ScarpedApp.class) {
				coords = !shapeId.equals(scarpedAPI.getInvalidShapeID()) ?
						((ScarpedApp)getInstance()).getScarpedApp().getShapeDatabaseAPI().getShapeGeometryInGeodCoordinates(shapeId) : 
							new GeodCoordHArray(0);
			}
		}
		return coords;
	}
	
	public static boolean shouldUseNewMapGestures() {
		// mPrefs must be set before this is called, otherwise this throws a NullPointerException.
		return mPrefs.getBoolean("USE_NEW_MAP_GESTURES", getDefaultMapGestures());
	}
	
	public static boolean getDefaultMapGestures() {
		return Config.USE_NEW_MAP_GESTURES_AS_DEFAULT;
	}
	
	/**
	 * Asks the user how to follow the given track, starting at its first sample.
	 */
	public static void followTrack(Context context, int trackId) {
		actionFollowRoute(context, getTrackStart(trackId), null, trackId);
	}
	
	private static GeodCoordHFloat getTrackStart(int trackId) {
		// Returns null for a track without samples, which makes actionFollowRoute show no dialog
		// at all. Sample 0 is read into one-element output arrays.
		if (ScarpedApplicationSingletonWrapper.trackManagerAPI().calculateSampleCount(trackId) > 0) {
			float[] startlat = new float[1];
			float[] startlon = new float[1];
			float[] startheight = new float[1];
			
			ScarpedApplicationSingletonWrapper.trackManagerAPI().calculateLatLonHeightShort(trackId, 0, startlat, startlon, startheight);
			
			GeodCoordHFloat g = new GeodCoordHFloat();
			g.getGeodCoord().setLat(startlat[0]);
			g.getGeodCoord().setLon(startlon[0]);
			g.setHeight(startheight[0]);
			
			return g;
		}
		
		return null;
	}
	
	public static void actionFollowRoute(final Context context, final GeodCoordHFloat routeStart, final BigInteger shapeId, final int trackId) {
		// Present user with options to choose from.
		if (routeStart != null) {
			// Location.distanceTo returns metres, so the start counts as distant beyond 500 m.
			final float maxDistance = 500.0F;
			final Location l = new Location("");
			l.setLatitude(routeStart.getGeodCoord().getLat());
			l.setLongitude(routeStart.getGeodCoord().getLon());
			final Location current = getInstance().getLastKnownLocation();
			
			// Warn the user if no position or far distance is given.
			if (current == null) {
				Builder builder = new Builder(context);
				builder.setMessage(CommonUtils.translateString("dialog_follow_tour_no_position_message"));
				builder.setNeutralButton(CommonUtils.translateString("dialog_follow_tour_record_track_option"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startFollowRoute(routeStart, shapeId, trackId, true);
					}
				});
				builder.setPositiveButton(CommonUtils.translateString("dialog_follow_tour_no_track_option"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startFollowRoute(routeStart, shapeId, trackId, false);
					}
				});
				builder.setNegativeButton(CommonUtils.translateString("Cancel"), null);
				builder.setVerticalButtonLayout();
				builder.show();
			} else if (current.distanceTo(l) > maxDistance) {
				Builder builder = new Builder(context);
				builder.setMessage(CommonUtils.translateString("dialog_follow_tour_distant_position_message"));
				builder.setNeutralButton(CommonUtils.translateString("dialog_follow_tour_record_track_option"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startFollowRoute(routeStart, shapeId, trackId, true);
					}
				});
				builder.setPositiveButton(CommonUtils.translateString("dialog_follow_tour_no_track_option"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startFollowRoute(routeStart, shapeId, trackId, false);
					}
				});
				builder.setNegativeButton(CommonUtils.translateString("Cancel"), null);
				builder.setVerticalButtonLayout();
				builder.show();
			} else {
				Builder builder = new Builder(context);
				builder.setNeutralButton(CommonUtils.translateString("dialog_follow_tour_record_track_option"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startFollowRoute(routeStart, shapeId, trackId, true);
					}
				});
				builder.setPositiveButton(CommonUtils.translateString("dialog_follow_tour_no_track_option"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startFollowRoute(routeStart, shapeId, trackId, false);
					}
				});
				builder.setNegativeButton(CommonUtils.translateString("Cancel"), null);
				
				builder.setVerticalButtonLayout();
				builder.show();
			}
		}
	}
	
}
