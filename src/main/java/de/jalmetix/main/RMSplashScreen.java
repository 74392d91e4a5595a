/*
 * Shows a full-screen splash screen while the app's shared initialization runs, then hands off to
 * the next screen. onResume checks free disk space and calls onStartup. onStartup checks Google
 * Play Services as Config requires, then starts a worker thread once per activity instance. The
 * thread waits for ScarpedApp.initCompleted and then reads SplashScreenAPI events in a loop,
 * posting progress to the bar on the UI thread; an error event shows a dialog that exits the
 * process. On the finished event the thread fills the bar, runs post-initialization and calls
 * onPostResume, where checkSplashTermination starts the target screen and finishes this one.
 */
package de.jalmetix.main;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.SplashScreenAPI;
import de.jalmetix.utils.AlertDialog.AlertDialog;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.ExceptionHandler;
import de.jalmetix.utils.ImageViewExtended;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.io.PrintWriter;
import java.io.StringWriter;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class RMSplashScreen extends Activity implements ScarpedApp.OnStartupCallback {
	public final String TAG = "RMSplashScreen";
	/**
	 * Static, so it outlives this activity instance within the process; set true just before the
	 * worker thread starts and never reset here, and read by RMTabActivity to decide whether to
	 * route through the splash first.
	 */
	private static boolean hasBeenShown = false;
	/**
	 * Built lazily in onStartup and started only while createdOnce is false, because a Thread can
	 * be started only once and onStartup runs on every resume.
	 */
	private Thread mSplashThread;
	private SplashScreenAPI mSplashScreen;
	private ProgressBar mProgressBar;
	/**
	 * Nothing in this class opens it, so after an error event the worker thread blocks on it for
	 * good while the exiting error dialog is shown.
	 */
	private ConditionVariable mCondition;
	/**
	 * Only ever set to null in this class; onStartup finalizes an interrupted initialization only
	 * while it is null.
	 */
	private AlertDialog mSyncOnMobileQDialog;

	/**
	 * Set in onDestroy and cleared when the worker thread starts; once true,
	 * checkSplashTermination finishes without launching the next screen.
	 */
	private boolean mDestroyed = false;
	private boolean createdOnce = false;
	private ImageViewExtended background, overlay;
	private LinearLayout splashLL;
	private TextView tvNews;
	private AlertDialog mErrorDialog;
	private SharedPreferences prefs;

	@Override
	protected void attachBaseContext(Context newBase) {
		// We first wrap the context for calligraphy
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The screen name goes either to Firebase or to the app's analytics tracker, depending on
		// build configuration, before super.onCreate.
		if (Config.USE_FIREBASE_ANALYTICS) {
			ScarpedApp.getInstance().setScreenNameForTracker(this, getClass().getSimpleName());
		} else {
			ScarpedApp.getInstance().getAnalyticsTracker().setScreenName(getClass().getSimpleName());
		}

		super.onCreate(savedInstanceState);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		/** Detection if auto rotation is enabled on the device */
		boolean rotation = false;
		try {
			// ACCELEROMETER_ROTATION is 1 when auto-rotate is on; if the setting is missing,
			// rotation stays false and the NOSENSOR branch is taken.
			rotation = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1;
		} catch (Settings.SettingNotFoundException e) {
		}
		/** Set Screen Orientation depending on landscape support and the auto rotation setting **/
		if(ScarpedApp.shouldNotSupportLandscapeOrientation()){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}else{
			if(rotation) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
			}
		}

		// get rid of the title bar for activities
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Hide both the navigation bar and the status bar, depending on api version
		int newUiOptions = getWindow().getDecorView().getSystemUiVisibility();
		// Flags are OR-ed into the current visibility so bits already set are kept, each only on
		// API levels that define it; for example, on API 16 the result gains HIDE_NAVIGATION and
		// FULLSCREEN but not IMMERSIVE_STICKY.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		}

		if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
		}

		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		}

		getWindow().getDecorView().setSystemUiVisibility(newUiOptions);

		// Must come after requestFeature(FEATURE_NO_TITLE) above, since Android throws if window
		// features are requested once content is set.
		setContentView(R.layout.splashscreen);

		/** Translates the texts and loads the images of the layout */
		View rootView = findViewById(R.id.root);
		if(rootView != null){
			CommonUtils.translateTextViewsAndLoadImages(rootView);
		}

		/** Modifies splash image if language set on device is german. **/
		if(Utils.getLanguageCode().equals("de")){
			// The German title is shown and the English one hidden only if the German view exists;
			// otherwise the layout is left unchanged.
			ImageView ivRM3DTitleGerman = (ImageView) findViewById(R.id.ivSplashTitleGerman);
			ImageView ivRM3DTitleEnglish = (ImageView) findViewById(R.id.ivSplashTitleEnglish);
			if(ivRM3DTitleGerman != null){
				Utils.setVisibilityWithNullCheck(ivRM3DTitleEnglish, View.GONE);
				ivRM3DTitleGerman.setVisibility(View.VISIBLE);
			}
		}

		background = (ImageViewExtended) findViewById(R.id.background);
		overlay = (ImageViewExtended) findViewById(R.id.overlay);
		if(background != null) background.setOffset(0.5f, 1f);
		if(overlay != null) overlay.setOffset(0.5f, 1f);

		mCondition = new ConditionVariable();
		mProgressBar = (ProgressBar) findViewById(R.id.splashBar);
		// Not null-checked, so the splashscreen layout must contain splashBar.
		mProgressBar.setProgress(0);

		splashLL = (LinearLayout) findViewById(R.id.splashLL);
		tvNews = (TextView) findViewById(R.id.tvNews);
		if(tvNews != null){
			String newsMessage = CommonUtils.translateString("splash_news_teaser_message");
			// A result equal to the key is treated as "no translation", and the news line is
			// hidden in that case.
			if(!newsMessage.equals("splash_news_teaser_message")){
				tvNews.setText(newsMessage);
			}else{
				tvNews.setVisibility(View.GONE);
			}
		}

	}

	public static boolean hasBeenShown() {
		return hasBeenShown;
	}

	protected boolean isAppFolderReadable() {
		String state = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts as readable; a read-only mount or removed card returns false.
		if(!Environment.MEDIA_MOUNTED.equals(state)) return false;
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mDestroyed = true;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/* Checks Google Play Services and starts the initialization */
	@Override
	public void onStartup() {
		boolean mStartupHasProblem = false;
		// With not_required the check is skipped; with required and services unavailable, Google's
		// error dialog is shown and startup stops; in any other case a toast is shown and startup
		// continues.
		if (Config.PLAY_SERVICES_USAGE != Config.PlayServicesUsage.not_required) {
			final int isPlayServiceAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
			if (isPlayServiceAvailable != ConnectionResult.SUCCESS) {
				if (Config.PLAY_SERVICES_USAGE == Config.PlayServicesUsage.required) {
					mStartupHasProblem = true;
					GoogleApiAvailability.getInstance().showErrorDialogFragment(this, isPlayServiceAvailable, 0);
				} else {
					CommonUtils.showStyledToast(this, R.string.play_services_not_available_message, Toast.LENGTH_LONG);
				}
			}
		}
		if (!mStartupHasProblem) {
			// Built at most once per instance; later onStartup calls reuse it.
			if (mSplashThread == null) {
				mSplashThread = new Thread() {
					@Override
					public void run() {
						try {
							// Polls every 50 ms until app-wide initialization is done; an
							// interrupt is only logged and polling goes on.
							while (!ScarpedApp.getInstance().initCompleted()) {
								try {
									Thread.sleep(50);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
							// start action
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Moves the shared sync-progress view into this layout just
									// below the progress bar, or to the end if no bar is found; it
									// is detached first because a View can have only one parent
									// and addView would throw otherwise.
									View syncPersistentsProgressGroup = ScarpedApp.getInstance().getSplashSyncPersistentsProgressGroup();
									if (syncPersistentsProgressGroup != null) {
										if ((syncPersistentsProgressGroup.getParent() != null) && (syncPersistentsProgressGroup.getParent() instanceof ViewGroup)) {
											((ViewGroup) syncPersistentsProgressGroup.getParent()).removeView(syncPersistentsProgressGroup);
										}
										boolean added = false;
										for(int index = 0; index < splashLL.getChildCount(); index++) {
											View child = splashLL.getChildAt(index);
											if(child.getId() == R.id.splashBar) {
												// add below progressbar
												splashLL.addView(syncPersistentsProgressGroup, index + 1);
												added = true;
												break;
											}
										}
										if(!added) {
											// add at the bottom of the LinearLayout
											splashLL.addView(syncPersistentsProgressGroup);
										}
									}
								}
							});
							// Fetched only after initialization completed, so the API is ready to
							// deliver events.
							mSplashScreen = ScarpedApp.getInstance().getScarpedApp().getSplashScreenAPI();
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Progress runs from 0 to 1 and is scaled to percent; for
									// example, 0.437 becomes 43.7 and floors to 43.
									mProgressBar.setProgress((int) Math.floor(mSplashScreen.getProgress() * 100));
								}
							});

							SplashScreenAPI.EventType eventType;
							while (true) {
								// Blocks the worker thread until the next event arrives; each
								// event type is handled by its own check below.
								eventType = mSplashScreen.waitForSplashEvent();
								if (eventType == SplashScreenAPI.EventType.SplashMessage) {
									Log.v(TAG, "SplashScreen message: " + mSplashScreen.getLastMessage());
								}
								if (eventType == SplashScreenAPI.EventType.SplashProgress) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											float progress = mSplashScreen.getProgress() * 100;
											Log.v(TAG, "Initialization progress MT1: " + progress + "%");
											mProgressBar.setProgress((int) Math.floor(progress));
											Log.v(TAG, "Initialization progress MT2: " + progress + "%");
										}
									});
									Log.v(TAG, "Initialization progress: " + mSplashScreen.getProgress() * 100 + "%");
								}
								if (eventType == SplashScreenAPI.EventType.SplashGLThreadCallback) {
									// The GL callback runs on this worker thread, not on the UI
									// thread.
									mSplashScreen.executeOpenGLThreadCallback();
								}
								if (eventType == SplashScreenAPI.EventType.SplashImage) {
									Log.v(TAG, "SplashScreen Image Update funktioniert noch nicht!");
								}
								if (eventType == SplashScreenAPI.EventType.SplashWarn) {
									Log.w(TAG, "Warning! " + mSplashScreen.getLastMessage());
								}
								if (eventType == SplashScreenAPI.EventType.SplashError) {
									Log.e(TAG, "Error! " + mSplashScreen.getLastMessage());
									ExceptionHandler.setLastMessage(mSplashScreen.getLastMessage());

									// When external storage is not mounted, the SD-card message
									// replaces the reported message.
									String msg = (!isAppFolderReadable()) ? getResources()
											.getString(R.string.error_sdcard_inaccessible)
									                                      : (mSplashScreen.getLastMessage());

									// Split message up into parts
									final String[] splitMsg = msg.split("///");
									// Text before "///" is shown to the user and used as the
									// exception message, and text after it is only logged to
									// Crashlytics; for example, "Load failed///detail" shows "Load
									// failed" and logs "detail".
									final String message = splitMsg[0];
									// Reports the error to Crashlytics
									final Throwable throwable = new UnsupportedOperationException(message);
									Crashlytics.setFloat("progress", mSplashScreen.getProgress());
									if (splitMsg.length > 1) {
										Crashlytics.log(splitMsg[1]);
									}
									Crashlytics.logException(throwable);
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											// No dialog is shown once the activity is finishing,
											// but the worker thread still blocks below.
											if (!isFinishing()) {
												Builder build = new Builder(RMSplashScreen.this);
												build
												      .setCancelable(false)
												      .setTitle(R.string.system_error)
												      .setMessage(message)
												      .setPositiveButton(getString(R.string.close_dialog),
												                         new DialogInterface.OnClickListener() {
													                         @Override
													                         public void onClick(
															                         DialogInterface
																	                         dialog, int which) {
														                         // Closing the dialog ends the whole process with
														                         // status 0.
														                         System.exit(
																                         0);
													                         }
												                         }
												      );
												mErrorDialog = build.show();
											}
										}
									});
									// Parks the worker so that no further events are consumed
									// after an error.
									mCondition.block();
								}
								// SplashFinished is the only event that leaves the loop.
								if (eventType == SplashScreenAPI.EventType.SplashFinished) {
									break;
								}

							}
							if (eventType.equals(SplashScreenAPI.EventType.SplashFinished)) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										mProgressBar.setProgress(mProgressBar.getMax());
									}
								});
								// Runs on the worker thread after the bar-fill has been posted;
								// onPostResume is then posted so the termination check runs on the
								// UI thread.
								ScarpedApp.getInstance().onAPIPostInitialization();
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										onPostResume();
									}
								});
							}
						} catch (RuntimeException e) {
							// Any RuntimeException on the worker thread, including one thrown
							// while handling events, is logged with its stack trace and kills the
							// process.
							Log.v(TAG, "Caught Exception: " + e.getMessage());
							StringWriter sw = new StringWriter();
							PrintWriter pw = new PrintWriter(sw, true);
							e.printStackTrace(pw);
							pw.flush();
							sw.flush();
							Log.v(TAG, "Exception Stack: " + sw.toString());
							android.os.Process.killProcess(android.os.Process.myPid());
						}
					}
				};
			}
			// An interrupted initialization with no pending mobile-sync question is finalized with
			// mobile sync allowed, which re-enters onStartup.
			if (ScarpedApp.getInstance().initInterrupted() && (mSyncOnMobileQDialog == null)) {
				finalizeInitialization(true);
			} else if (!createdOnce) {
				// Runs only on the first successful startup of this instance.
				hasBeenShown = true;
				mDestroyed = false;
				mSplashThread.start();
				// initialize splash screen for start
				CommonUtils.runOnBackgroundThread(0L, new Runnable() {
					@Override
					public void run() {
						while (!ScarpedApp.getInstance().initCompleted()) {
							try {
								Thread.sleep(50);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						ScarpedApp.getInstance().getScarpedApp().getAssetLoaderAPI();

						CommonUtils.runOnMainThread(new Runnable() {

							@Override
							public void run() {
								if (background != null && overlay != null) {
									ScarpedApp.loadSplashImageForSession(background, overlay);
								}
							}
						});
					}
				});
				Log.d(TAG, "Density: " + getResources().getDisplayMetrics().density);
				createdOnce = true;
			}
		}
	}

	private void finalizeInitialization(boolean mobileSyncAllowed) {
		mSyncOnMobileQDialog = null;
		// Calls onStartup again afterwards, so the initInterrupted and createdOnce checks are
		// re-evaluated.
		ScarpedApp.getInstance().finalizeInitialization(mobileSyncAllowed);
		onStartup();
	}

	/**
	 * Returns false only when progress has reached 1 and the activity is alive, but the app is not
	 * visible or an RMActivity is finishing; onPostResume then retries. It returns true in every
	 * other case, including when the API is unset or progress is below 1, and no retry follows;
	 * the worker's later onPostResume call covers that case.
	 */
	private boolean checkSplashTermination() {
		if ((mSplashScreen != null) && (mSplashScreen.getProgress() >= 1)) {
			// Restores the system bars before handing off to the next screen.
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				getWindow().getDecorView().setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_VISIBLE);
			}
			// Once finishing (the next screen was started) or destroyed, the activity only finishes.
			if (!mDestroyed && !isFinishing()) {
				if (!RMActivity.isAppVisible() || RMActivity.isActivityFinishing()) return false;
				actionStartApp(null);
			}
			// Reached after launching the next screen, or directly when already destroyed or
			// finishing.
			finish();
			return true;
		}
		return true;
	}

	/**
	 * Public and takes a View, so it can serve as a layout onClick handler.
	 */
	public void actionStartApp(View v) {
		// retrieve possible back Intent and dispatch to it or to the root view
		Intent intBack = getIntent().getParcelableExtra("BACK_INTENT");
		if (intBack != null) {
			// Only the stored intent's component and extras are carried over; its action, data and
			// flags are not.
			Intent intent = new Intent();
			intent.setComponent(intBack.getComponent());
			intent.putExtras(intBack);
			startActivity(intent);

		}
		else {
			QuickLinkFactory.showRootView(this);
		}
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		final View ivRotating = findViewById(R.id.ivRotating);
		if (ivRotating != null) {
			// Posted so it runs after layout, when the view's size is known; the pivot is the
			// center, for example (24, 24) for a 48-pixel view, with one linear turn per 1000 ms
			// repeating forever.
			ivRotating.post(new Runnable() {
				@Override
				public void run() {
					if (ivRotating != null && ivRotating.getWidth() > 0 && ivRotating.getWidth() > 0) {
						RotateAnimation rotate = new RotateAnimation(0, 360,
								ivRotating.getWidth() / 2f, ivRotating.getHeight() / 2f);
						rotate.setInterpolator(new LinearInterpolator());
						rotate.setRepeatCount(Animation.INFINITE);
						rotate.setDuration(1000);
						ivRotating.startAnimation(rotate);
					}
				}
			});
		}

		// Runs on every resume; the createdOnce guard keeps the worker thread from being started
		// twice.
		if(ScarpedApp.testFreeDiskSpace(this, this)) {
			onStartup();
		}

	}

	@Override
	protected void onPostResume() {
		super.onPostResume();

		/** Check Splash termination from the onPostResume() step */
		if (!checkSplashTermination()) {
			// retry after 500 ms
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					onPostResume();
				}
			}, 500);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/** Continues the startup if the requested permission was granted, otherwise kills the process */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
		if (requestCode == PreferenceKeys.PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE) {
			// An empty result, as when the request is cancelled, counts as a denial and kills the
			// process.
			if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				android.os.Process.killProcess(android.os.Process.myPid());
			} else {
				onStartup();
			}
		}
	}
}
