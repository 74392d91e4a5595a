package de.jalmetix.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.SensorEventListener;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.app.NotificationCompat;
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
import de.jalmetix.main.BWMenuActivity;
import de.jalmetix.main.RMActivity;
import de.jalmetix.main.RMFriendTracker;
import de.jalmetix.main.RMRootView;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.IntArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.tracker.MultiLiveTrackingService;
import de.jalmetix.tracker.RMTrackDetailsV2;
import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ScarpedApp extends Application implements ServiceConnection, TaskCompletionDelegate, IConnectionChangeListener, ICallbackFollowUserPos, android.app.Application.ActivityLifecycleCallbacks, SharedPreferences.OnSharedPreferenceChangeListener, SensorEventListener, IGroupsChangeCallback, IUsersRetrievedCallback, LocationListener, YawPitchRollProvider.ChangeEventListener, ITrackChangeCallback, IMultiLiveTrackingState, IRequestCallbackListener, IMultiLiveTrackingCallback, IBerchtesgadenServerRequestsCallback, ISkiAmadeWeatherServerRequestsCallback, IKomootServerRequestsCallback, INetworkRequestCallback, IShapeLayerStateCallback {
	private static SharedPreferences mPrefs;
	public static final String TAG = ScarpedApp.class.getName();

	public enum FeatureActivationLevel {FULL, SEMI, NONE}

	/**********************Rating stuff**********************/
	private static int currentStarRating = 0;
	private static int lastTestPromptForTrackUploadHashCode = 0; //the track hash code, for which we last prompted the user about individual track upload
	private static boolean sPromptedForLogin = false;

	/**
	 * prompts for a user rating if the following points are satisfied
	 * <p/>
	 * -ask for rating is enabled (based on user choice, stored in preferences)
	 * -a connection is established
	 * -the given activity is the foreground activity
	 * -the app start counter is > 2
	 * -at least 3 days passed since the first app start
	 * -at least 7 days passed since we last asked for rating
	 * <p/>
	 * we track the last time we asked for rating
	 * we track the number of times we ask for rating
	 * we track the rating choice
	 *
	 * @return true if dialog shown for rating, false otherwise
	 */
	public static boolean testPromptForUserRating(final RMActivity activity) {
		// Each check below must pass, or no dialog is shown and no preference changes.
		if (PreferenceKeys.get(PreferenceKeys.AskForRating) && getInstance().isConnectionEstablished(false)) {
			if (RMActivity.getForegroundActivity() == activity) {
				//app start counter needs to be > 2
				//first app start needs to be three days (= 3*24*60*60*1000 millis) ago
				//last rating prompt needs to be seven days (= 7*24*60*60*1000 millis) ago
				long currentTime = new Date().getTime();
				// The offsets are computed in int before being added to the stored time. 3 days is
				// 259,200,000 and 7 days is 604,800,000, both below 2,147,483,647. From 25 days on
				// (2,160,000,000) this int product would overflow.
				if ((PreferenceKeys.get(PreferenceKeys.AppStartsCounter) > 2) &&
					(currentTime > (PreferenceKeys.get(PreferenceKeys.FirstAppStartTime) + 3*24*60*60*1000)) && //at least 3 days passed first start
					(currentTime > (PreferenceKeys.get(PreferenceKeys.AskForRatingLastTime) + 7*24*60*60*1000))) { //at least 7 days passed since last ask for rating

					String starEmpty = getInstance().getScarpedApp().getPersistentsPath() + "images/icon_star_empty.png";
					try {
						// Without the star image no prompt is shown. The last-time and counter
						// preferences are left untouched, so the next call tries again.
						if (!new File(starEmpty).exists())
						{
							return false;
						}
						final int counter = PreferenceKeys.get(PreferenceKeys.AskForRatingCounter);
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);

						builder.setCancelable(false);
						builder.setTitle(CommonUtils.translateString("RatingBaseTitle"));
						builder.setMessage(CommonUtils.translateString("RatingBaseMessage"));
						LinearLayout layout = new LinearLayout(activity);
						int size = activity.getResources().getDimensionPixelSize(R.dimen.icon_default_size);
						final String emptyUrl = "file://" + starEmpty;
						final String fullUrl = "file://" + getInstance().getScarpedApp().getPersistentsPath() + "images/icon_star_full.png";
						final TextView positiveButton = builder.getPositiveButton();

						final ArrayList<ImageView> stars = new ArrayList<>(5);
						for (int i = 0; i < 5; ++i) {
							ImageView imageView = new ImageView(activity);
							// The tag holds the 1-based rating that the touch handler reads back.
							// Tapping the third star gives tag 3, so stars 0, 1 and 2 are drawn
							// full.
							imageView.setTag(i + 1);
							stars.add(imageView);
							LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(size, size);
							imageView.setLayoutParams(imageParams);
							CommonUtils.getImageLoader().displayImage(emptyUrl, imageView);
							layout.addView(imageView);
						}
						layout.setOrientation(LinearLayout.HORIZONTAL);
						ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(-2, -2);
						final int margin = activity.getResources().getDimensionPixelSize(R.dimen.standard_margin);
						layoutParams.setMargins(margin, margin, margin, 4 * margin);
						layout.setLayoutParams(layoutParams);
						builder.setView(layout);
						builder.create();

						for (final ImageView imageView : stars) {
							imageView.setOnTouchListener(new View.OnTouchListener() {
								@Override
								public boolean onTouch(View v, MotionEvent event) {
									if (event.getAction() == MotionEvent.ACTION_DOWN) {
										currentStarRating = (int) v.getTag();
										for (int i = 0; i < 5; ++i) {
											if (i < currentStarRating) {
												CommonUtils.getImageLoader().displayImage(fullUrl, stars.get(i));
											} else {
												CommonUtils.getImageLoader().displayImage(emptyUrl, stars.get(i));
											}
										}
										positiveButton.setEnabled(true);
									}
									// Returning false leaves the touch unconsumed, so the view's
									// other touch handling still runs.
									return false;
								}
							});
						}

						DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								getInstance().TrackEvent("Rating", "Submitting rating", new Long(currentStarRating));
								// Only four or five stars lead to the store, and only confirming
								// there disables further rating prompts. Low ratings keep
								// AskForRating on, so the 7-day cycle continues.
								if (currentStarRating >= 4) {
									//clicked four or five stars
									AlertDialog.Builder builderHigh = new AlertDialog.Builder(activity);
									builderHigh.setTitle(CommonUtils.translateString("RatingHighTitle"));
									builderHigh.setMessage(CommonUtils.translateString("RatingHighMessage"));
									builderHigh.setPositiveButton(CommonUtils.translateString("RatingHighButtonPositive"), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											PreferenceKeys.put(PreferenceKeys.AskForRating, false);
											activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getApplicationContext().getPackageName())));
											getInstance().TrackEvent("Rating", "RateAppInStore", new Long(counter));
											dialog.dismiss();
										}
									});
									builderHigh.setNegativeButton(CommonUtils.translateString("RatingHighButtonNegative"), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									});
									builderHigh.show();
								} else {
									//clicked three or less stars
									AlertDialog.Builder builderLow = new AlertDialog.Builder(activity);
									builderLow.setTitle(CommonUtils.translateString("RatingLowTitle"));
									builderLow.setMessage(CommonUtils.translateString("RatingLowMessage"));
									builderLow.setPositiveButton(CommonUtils.translateString("RatingLowButtonPositive"), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@company.example"));
											email.putExtra(Intent.EXTRA_SUBJECT, getApplicationLabel());
											activity.startActivity(Intent.createChooser(email, CommonUtils.translateString("WriteToSupport")));
											getInstance().TrackEvent("Rating", "WriteToSupport", new Long(counter));
										}
									});
									builderLow.setNegativeButton(CommonUtils.translateString("RatingHighButtonNegative"), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											//nothing to do
										}
									});
									builderLow.show();
								}
								dialog.dismiss();
							}
						};

						builder.setPositiveButton(CommonUtils.translateString("dialog_rating_submit"), clickListener);
						// Submit stays disabled until a star is touched. This keeps the submitted
						// rating from being 0 or a value left over in the static field from an
						// earlier dialog.
						positiveButton.setEnabled(false);
						builder.setNegativeButton(CommonUtils.translateString("Cancel"), null);

						builder.show();


						// The time and counter are stored only after the dialog was shown. The
						// events above report the counter value from before the increment.
						PreferenceKeys.put(PreferenceKeys.AskForRatingLastTime, new Date().getTime());
						getInstance().TrackEvent("Rating", "RatingDialogShown", new Long(counter));

						int incrementedCounter = counter + 1;
						PreferenceKeys.put(PreferenceKeys.AskForRatingCounter, incrementedCounter);
						return true;
					} catch (Exception ex) {
						return false;
					}
				}
			}
		}
		return false;
	}

	/**
	 * uploads the unsynced local tracks directly if automatic upload is enabled,
	 * otherwise asks the user whether to upload them, unless he already declined for the same tracks
	 *
	 * @return true if the dialog for individual track upload was shown, false otherwise
	 */
	public static boolean testPromptForTrackUpload() {
		if (!PreferenceKeys.get(PreferenceKeys.AutomaticUploadOfUnsyncedTracks)) {
			if (PreferenceKeys.get(PreferenceKeys.AskForUploadOfUnsyncedTracks) && Config.ENABLED_COMMUNITY && getInstance().isConnectionEstablished(false)) {
				final RMActivity activity = RMActivity.getForegroundActivity();
				if (activity != null) {
					final ArrayList<Integer> unsyncedLocalTracks = XLContentUtils.getUnsyncedLocalTracks();
					final int unsyncedTracksHash = unsyncedLocalTracks.hashCode();

					//check hash codes, we must not prompt again for the same constellation of unsynced local tracks, that the user has hit cancel for
					if ((lastTestPromptForTrackUploadHashCode != unsyncedTracksHash) //the session hascode is not the same as the current one, aka prompt is newly shown
						&& (!unsyncedLocalTracks.isEmpty()) //there exist unsynced track locally
						&& (unsyncedTracksHash != PreferenceKeys.get(PreferenceKeys.AskForUploadOfUnsyncedTracksLastHashCode)) //the hash code stored in the shared preferences is not the same as the current one
					) {
						// This is set before the dialog shows. Dismissing with back, without
						// pressing a button, still suppresses the prompt for this list until the
						// process restarts, but nothing is persisted.
						lastTestPromptForTrackUploadHashCode = unsyncedTracksHash; //store the current hashcode for this new collection
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);

						builder.setCancelable(true);
						builder.setTitle(CommonUtils.translateString("UnsyncedLocalTracksTitle"));
						builder.setMessage(CommonUtils.translateString("UnsyncedLocalTracksMessage"));
						builder.setPositiveButton(CommonUtils.translateString("UnsyncedLocalTracksButtonPositive"), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								final Runnable onSuccesRunnable = new Runnable() {
									@Override
									public void run() {
										lastTestPromptForTrackUploadHashCode = unsyncedTracksHash;
										XLContentUtils.performAutomaticUnsyncedLocalTracksUpload();
										AlertDialog.Builder builder = new AlertDialog.Builder(activity);
										builder.setCancelable(true);
										builder.setTitle(CommonUtils.translateString("UnsyncedLocalTracksAutomaticTitle"));
										builder.setMessage(CommonUtils.translateString("UnsyncedLocalTracksAutomaticMessage"));
										builder.setPositiveButton(CommonUtils.translateString("UnsyncedLocalTracksAutomaticButtonPositive"), new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												// Accepting here turns on automatic upload. Later
												// calls then skip all dialogs and upload directly.
												PreferenceKeys.put(PreferenceKeys.AutomaticUploadOfUnsyncedTracks, true);
											}
										});
										builder.setNegativeButton(CommonUtils.translateString("UnsyncedLocalTracksAutomaticButtonNegative"), new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
											}
										});

										builder.show();
									}
								};
								// A logged-out user must log in first. The upload and the
								// follow-up dialog run only from the login success runnable.
								if (!XLContentUtils.loggedIn()) {
									//switch to login-view first
									activity.showLoginDialog(false, null, onSuccesRunnable);
								} else {
									onSuccesRunnable.run();
								}
							}
						});
						builder.setNegativeButton(CommonUtils.translateString("UnsyncedLocalTracksButtonNegative"), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Only an explicit decline is persisted. A later change in the set
								// of unsynced tracks yields a new hash and prompts again.
								PreferenceKeys.put(PreferenceKeys.AskForUploadOfUnsyncedTracksLastHashCode, unsyncedTracksHash);
							}
						});
						builder.show();
						return true;
					}
				}
			}
		} else {
			// With automatic upload on, every call starts an upload and returns false, because no
			// dialog was shown.
			XLContentUtils.performAutomaticUnsyncedLocalTracksUpload();
		}
		return false;
	}

	/**
	 * prompts to login if the following points are satisfied
	 * <p/>
	 * -community and login prompts are enabled
	 * -we have not yet prompted at app start, or the app was started at least 2 times and we last asked more than a month ago
	 * -the user is not logged in, the login state was checked and a connection is established
	 * -the given activity is the foreground activity
	 *
	 * @return true is a ui-action has been performed, false if prompting was skipped for any reason
	 */
	public static boolean testPromptForLogin(final RMActivity activity) {
		// The app-start prompt happens at most once per process, because sPromptedForLogin is
		// static and never reset here.
		final boolean promptAtAppStart = Config.PROMPT_FOR_LOGIN_AT_APPSTART && !sPromptedForLogin;
		if (Config.ENABLED_COMMUNITY && Config.PROMPT_FOR_LOGIN && (promptAtAppStart
			|| ((PreferenceKeys.get(PreferenceKeys.AppStartsCounter) >= 2)
				&& (new Date().getTime() > (PreferenceKeys.get(PreferenceKeys.AskForLoginUsageStart) + 2629800000L))))) {
			// A logged-in user also marks the prompt as done, so the app-start prompt is skipped
			// for the rest of the process.
			if ((XLContentUtils.loggedIn())) {
				sPromptedForLogin = true;
				return false;
			}
			// No connection or an unchecked login state returns early without setting the flag, so
			// a later call can still prompt.
			if ((!(getInstance().isConnectionEstablished(false)))) {
				return false;
			}
			if ((!XLContentUtils.loggedInStateChecked())) {
				return false;
			}
			if (RMActivity.getForegroundActivity() == activity) {
				if (promptAtAppStart) {
					activity.showLoginDialog(true);
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setMessage(CommonUtils.translateString("message_ask_for_login")).setPositiveButton(CommonUtils.translateString("LoginNow"), new DialogInterface.OnClickListener() {
										   public void onClick(DialogInterface dialog, int id) {
											   activity.showLoginDialog(false);
										   }
									   }
									).setNeutralButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
								}
							}
					);
					builder.show();
				}
				// Both paths restart the one-month wait and mark this process as prompted.
				PreferenceKeys.put(PreferenceKeys.AskForLoginUsageStart, new Date().getTime());
				sPromptedForLogin = true;
				return true;
			}
		}
		return false;

	}
	/*********************************************************/

	public static boolean testPromptForPremium(final RMActivity activity) {
		if (Config.HAS_PRO_VERSION_PURCHASE && Config.REMIND_OF_PRO_VERSION_PURCHASE) {
			if ((PreferenceKeys.get(PreferenceKeys.AppStartsCounter) > 2) &&
				(!PreferenceKeys.get(PreferenceKeys.AskForPremiumDone)) &&
				(getInstance().isConnectionEstablished(false)) && !getInstance().fullFeaturesActivated() && (getInstance().getInventory() != null) && (!getInstance().getInventory().getSkuMap().isEmpty())) {
				// Only an RMActivity that is an RMRootView and is currently in the foreground gets
				// the prompt.
				if ((RMActivity.getForegroundActivity() == activity) && (activity instanceof RMRootView)) {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setMessage(CommonUtils.translateString("message_ask_for_premium")).setPositiveButton(CommonUtils.translateString("answer_positive_ask_for_premium"), new DialogInterface.OnClickListener() {
										   public void onClick(DialogInterface dialog, int id) {
											   QuickLinkFactory.startActivity(activity, QuickLinkFactory.IntentActionPurchases);
										   }
									   }
									).setNegativeButton(CommonUtils.translateString("answer_negative_ask_for_premium"), null);
					builder.show();
					// The flag is set as soon as the dialog shows, whatever the answer, so this
					// prompt appears at most once per installation.
					PreferenceKeys.put(PreferenceKeys.AskForPremiumDone, true);
					return true;
				}
			}
		}
		return false;
	}


	//the level of activated pro features
	private FeatureActivationLevel mFullFeaturesActivated;
	private MultiLiveTrackingUpdates mMultiLiveTrackingUpdates;

	public boolean fullFeaturesActivated() {
		return mFullFeaturesActivated == FeatureActivationLevel.FULL;
	}

	public boolean semiFeaturesActivated() {
		// FULL implies SEMI. A null level counts as neither, here or in fullFeaturesActivated.
		return ((mFullFeaturesActivated == FeatureActivationLevel.FULL) || (mFullFeaturesActivated == FeatureActivationLevel.SEMI));
	}

	/**
	 * return whether we are currently tracking other users (their current position)
	 *
	 * @return true if we are tracking user locations
	 * @see MultiLiveTrackingUpdates
	 */
	public static boolean isMultiLiveTrackingActive() {
		// BERGWACHT builds report the broker connection instead of the track manager state.
		if (Config.BERGWACHT)
			return BWUtils.isMessageBrokerConnected();

		return getInstance().getScarpedApp().getTrackManagerAPI().isMultiLiveTrackingActive();
	}

	/**
	 * registers the multi live tracking callback, if not done yet
	 *
	 * @see #isMultiLiveTrackingActive()
	 */
	protected void startMultiLiveTrackingListeners() {
		// The callback is registered only once per application instance. Repeated restarts do not
		// add duplicates.
		if (mMultiLiveTrackingUpdates == null) {
			mMultiLiveTrackingUpdates = new MultiLiveTrackingUpdates();
			getScarpedApp().getTrackManagerAPI().registerMultiLiveTrackingCallback(mMultiLiveTrackingUpdates);
		}
	}

	public static void restartMultiLiveTracking() {

		// BERGWACHT builds skip the API callback, because there the active state comes from the
		// message broker connection.
		if (!Config.BERGWACHT)
			getInstance().startMultiLiveTrackingListeners();

		MultiLiveTrackingService.start();
	}

	public static void stopMultiLiveTracking() {
		ScarpedApp app = getInstance();

		// The service is stopped first, then tracking in the API. Location requests are updated
		// next, and each group is notified so it can refresh.
		MultiLiveTrackingService.stop();
		app.getScarpedApp().getTrackManagerAPI().stopMultiLiveTracking();
		// In MLT_INSAG_MODE and SKIAMADE the enabled preference is kept, so stopping does not
		// persist a disabled state.
		if ((!Config.MLT_INSAG_MODE) && (!Config.SKIAMADE)) {
			mPrefs.edit().putBoolean("MULTI_LIVE_TRACKING_ENABLED", false).apply();
		}
		app.updateMLTLocationRequests();

		for (MLTGroup g : XLContentUtils.getGroups()) {
			app.onGroupChanged(g.getGid());
		}
	}


	@Override
	public void onServiceConnected(ComponentName arg0, IBinder arg1) {
		Log.i(TAG, "MultiLiveTracking service connected...");
	}

	@Override
	public void onServiceDisconnected(ComponentName arg0) {
		// Losing the service connection also stops multi live tracking in the API.
		getInstance().getScarpedApp().getTrackManagerAPI().stopMultiLiveTracking();
	}

	public static Notification getNotification(int notificationId, int reason) {
		ScarpedApp app = getInstance();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager notificationManager = (NotificationManager) getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

			// The channel is created once and reused afterwards. Its name is fixed from the label
			// and translation at creation time, so later changes to them do not rename it.
			if (null == notificationManager.getNotificationChannel("TRACKING_NOTIFICATION_CHANNEL")) {
				String appName = ScarpedApp.getApplicationLabel();
				String channelName = String.format(CommonUtils.translateString("notificationTrackingTitle"), appName);
				NotificationChannel notificationChannel = new NotificationChannel("TRACKING_NOTIFICATION_CHANNEL", channelName, NotificationManager.IMPORTANCE_DEFAULT);
				notificationChannel.setShowBadge(false);
				notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
				notificationManager.createNotificationChannel(notificationChannel);
			}
		}
		// Id 1 is the track-recording notification and id 2 is multi live tracking. Both share one
		// channel, and any other id returns null.
		if (notificationId == 1) {
			Intent notificationIntent = new Intent(app, RMTrackDetailsV2.class);
			PendingIntent pendingIntent = PendingIntent.getActivity(app, 0, notificationIntent, 0);

			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(app, "TRACKING_NOTIFICATION_CHANNEL");
			notificationBuilder.setContentTitle(String.format(CommonUtils.translateString("notificationTrackingTitle"), getApplicationLabel()))
				.setSmallIcon(R.drawable.notification_tracking)
				.setOngoing(true)
				.setContentIntent(pendingIntent);
			// Reason 0 means initialized and 1 means a position update stamped with the current
			// local time. Any other value means started.
			if (reason == 0) {
				notificationBuilder.setContentText(CommonUtils.translateString("notificationTrackingInitialized"));
			} else if (reason == 1) {
				notificationBuilder.setContentText(String.format(CommonUtils.translateString("notificationTrackingPositionUpdate"), DateFormat.getTimeInstance().format(new Date())));
			} else {
				notificationBuilder.setContentText(CommonUtils.translateString("notificationTrackingStarted"));
			}
			return notificationBuilder.build();
		} else if (notificationId == 2) {
			// SKIAMADE builds open the friend tracker. All other builds open the BW menu.
			Intent notificationIntent = Config.SKIAMADE ? new Intent(app, RMFriendTracker.class) : new Intent(app, BWMenuActivity.class);
			PendingIntent pendingIntent = PendingIntent.getActivity(app, 0, notificationIntent, 0);

			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(app,"TRACKING_NOTIFICATION_CHANNEL");
			notificationBuilder.setContentTitle(String.format(CommonUtils.translateString("notificationMLTTitle"), getApplicationLabel()))
				.setSmallIcon(R.drawable.notification_tracking)
				.setOngoing(true)
				.setContentIntent(pendingIntent);
			return notificationBuilder.build();
		}
		return null;
	}

	public static String getApplicationLabel() {
		ScarpedApp app = getInstance();
		ApplicationInfo applicationInfo = app.getApplicationInfo();
		PackageManager pkgManager = app.getPackageManager();
		return (String) applicationInfo.loadLabel(pkgManager);
	}


	public void showMLTSession(Activity act, long sid) {
		TrackManagerAPI trackManager = getScarpedApp().getTrackManagerAPI();

		//first deactivate all user-tracks
		UIntArray users = trackManager.getMultiLiveTrackingSessionIdsArray();
		for (int i = 0; i < users.size(); ++i) {
			IntArray session = trackManager.getMultiLiveTrackingSession(users.get(i));
			for (int j = 0; j < session.size(); j++) {
				trackManager.disableTrackRendering(session.get(j));
			}
		}

		IntArray session = trackManager.getMultiLiveTrackingSession(sid);

		for (int i = 0; i < session.size(); ++i) {
			trackManager.enableTrackRendering(session.get(i));
		}
		// An empty session has no track to fly to, so the map view is opened instead.
		if (session.size() > 0) {
			flyToTrack(act, session.get(0), null);
		} else {
			QuickLinkFactory.startActivity(act, QuickLinkFactory.IntentActionMapView);
		}
	}

}
