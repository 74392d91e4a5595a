/*
 * Shows the detail screen for one dynamic region, chosen by the "regionIndex" intent extra; the
 * activity finishes when the extra is missing. updateUI derives the price, buy, select and
 * coverage controls from the app's purchase and trial state, and it also caches the region's
 * offline coverage index. onResume registers purchase and connection listeners, refreshes the UI,
 * and listens for download updates only while that coverage is downloading; onStop unregisters all
 * three. A completed purchase activates the region through selectRegion, which defers activation
 * to onPostResume when another activity is in the foreground.
 */
package de.jalmetix.main;

import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.google.android.gms.analytics.HitBuilders;

import de.jalmetix.interfaces.IConnectionChangeListener;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.OfflineCoverageAPI;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.DownloadUpdateListener;
import de.jalmetix.utils.PurchaseCompletedListener;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.ScaleToWidthImageView;
import de.jalmetix.utils.ScarpedApp;

public class RMDynamicRegion extends RMActivity implements PurchaseCompletedListener, DownloadUpdateListener,
		IConnectionChangeListener {
	private static final String TAG = "RMDynamicRegion";
	public static final String demoRegionSuffix = "Demo";
	/**
	 * Sentinel for "no region"; intent lookups fall back to it, so a missing extra compares equal
	 * to it.
	 */
	private static final long defRegionIndex = DynamicRegionsAPI.getInvalidRegionIndex();
	private long regionIndex = DynamicRegionsAPI.getInvalidRegionIndex();
	/**
	 * -1 means the region has no offline coverage; download handling is skipped in that case.
	 */
	private int coverageIndex = -1;
	private DynamicRegionsAPI dynRegAPI;
	private OfflineCoverageAPI offCovAPI;
	private ScaleToWidthImageView previewImage;
	private TextView price, featureList, description, coverageDisclaimer;
	private Button buyRegionButton, selectRegionButton, toggleCoverageButton;

	private ProgressBar progressBarCoverageDownload;
	/**
	 * Scale of the progress bar, so the downloaded fraction maps to hundredths of a percent, e.g.
	 * 25 MB of 100 MB gives 0.25 * 10000 = 2500.
	 */
	private final int MAX_PROGRESS = 10000;

	private Handler mHandler;

	@Override

	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the flag is already in place when the base class's
		// creation runs.
		forceNotOverLockScreen = true;
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);
		setContentView(R.layout.rm_dynamic_region_view);

		// Without the extra, the value equals defRegionIndex, and the activity finishes without
		// binding any views.
		regionIndex = getIntent().getLongExtra("regionIndex", defRegionIndex);

		if (regionIndex == defRegionIndex) {
			finish();
		} else {

			dynRegAPI = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();
			offCovAPI = ScarpedApp.getInstance().getScarpedApp().getOfflineCoverageAPI();
			previewImage = findViewById(R.id.image);
			Point screenSize = new Point();
			getWindowManager().getDefaultDisplay().getSize(screenSize);
			// The smaller screen side keeps the image within the screen in both orientations, e.g.
			// 1080x1920 gives 1080.
			int imageWidth = Math.min(screenSize.x, screenSize.y);
			previewImage.setMinimumWidth(imageWidth);
			previewImage.setMaxWidth(imageWidth);

			price = findViewById(R.id.price);
			featureList = findViewById(R.id.featureList);
			description = findViewById(R.id.description);
			buyRegionButton  = findViewById(R.id.buyRegion);
			selectRegionButton = findViewById(R.id.selectRegion);
			toggleCoverageButton = findViewById(R.id.toggleCoverage);
			coverageDisclaimer = findViewById(R.id.coverageDisclaimer);
			// Demo regions get a different purchase text key; the translated text is rendered as
			// HTML.
			String descriptionText = CommonUtils.translateString(dynRegAPI.isDemoRegion(regionIndex) ? "regionPurchaseDemoText" :
					"regionPurchaseText");
			description.setText(Html.fromHtml(descriptionText));

			progressBarCoverageDownload = findViewById(R.id.progressBarCoverageDownload);
			progressBarCoverageDownload.setMax(MAX_PROGRESS);

			mHandler = new Handler();

			final View root = findViewById(R.id.root);
			previewImage.setMaxWidth(Math.min(root.getHeight(), root.getWidth()));
			if (root != null) {
				// Reapplies the width limit after every layout pass, once root has its real
				// measured size.
				root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						previewImage.setMaxWidth(Math.min(root.getHeight(), root.getWidth()));
					}

				});
			}
		}
	}

	/**
	 * Registers only while this coverage is in the Downloading state; onStopped unregisters it
	 * once that download ends.
	 */
	protected void startDownloadUpdates() {
		if (coverageIndex != -1) {
			if (offCovAPI.getCoverageStatus(coverageIndex).equals(OfflineCoverageAPI.CoverageStatus.Downloading)) {
				ScarpedApp.registerCoverageDownloadUpdateListener(this);
			}
		}
	}

	@Override
	protected void onResume() {

		// Re-reads the extra on every resume and finishes when it is missing.
		long newRegionIndex = getIntent().getLongExtra("regionIndex", defRegionIndex);
		if (newRegionIndex != regionIndex) {
			regionIndex = newRegionIndex;
		}

		if (regionIndex == defRegionIndex) {
			finish();
		}

		super.onResume();

		// Each listener registered here is removed again in onStop.
		ScarpedApp.registerPurchaseCompletedListener(this);
		ScarpedApp.registerConnectionChangeListener(this);
		updateUI();
		updateDownloadProgress();
		startDownloadUpdates();
	}

	/**
	 * Set when selectRegion runs while this activity isn't in the foreground; onPostResume replays
	 * the activation once and then clears the flag.
	 */
	private boolean mScheduledActivation = false;

	@Override
	protected void onPostResume() {
		super.onPostResume();
		if (mScheduledActivation) {
			selectRegion(null);
			mScheduledActivation = false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		ScarpedApp.unregisterCoverageDownloadUpdateListener(this);
		ScarpedApp.unregisterPurchaseCompletedListener(this);
		ScarpedApp.unregisterConnectionChangeListener(this);
	}

	/**
	 * A purchased or trial region is activated. If no trial has started yet, a dialog offers one.
	 * Otherwise nothing happens. The view argument is unused, so code calls this with null.
	 */
	public void selectRegion(View view) {
		final ScarpedApp sca = ScarpedApp.getInstance();
		final RMActivity context = this;

		if (sca.isRegionPurchased(regionIndex) || sca.isTrialRegion(regionIndex)) {
			// For example, a purchase callback that arrives while the store UI is still on top
			// sets the flag instead of activating.
			if (equals(RMActivity.getForegroundActivity())) {
				new ScarpedApp.ActivateRegionTask(regionIndex,this, null, null).execute();
				updateDownloadProgress();
			} else {
				mScheduledActivation = true;
			}
		} else if (!sca.hasRegionTrialStarted()) {
			Builder builder = new Builder(this);
			builder.setMessage(CommonUtils.translateString("region_trial_text"))
					.setTitle(CommonUtils.translateString("testRegion")).setCancelable(true)
					.setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

							// Firebase logs an event carrying the region index; otherwise a screen
							// view is sent with the region name in custom dimension 1.
							if (Config.USE_FIREBASE_ANALYTICS) {
								sca.TrackEvent("RegionTrial", "RegionTrialStarted", regionIndex);
							} else {
								String regionTitle = dynRegAPI.getRegionName(regionIndex);
								HitBuilders.ScreenViewBuilder b = new HitBuilders.ScreenViewBuilder();
								b.setCustomDimension(1, regionTitle);
								sca.getAnalyticsTracker().send(b.build());
							}
							// Called with true and its result ignored; the cast updateUI call then
							// redraws the buttons.
							sca.isRegionInTrialPeriod(regionIndex, true);
							((RMActivity) context).updateUI();
						}
					}).setNegativeButton(CommonUtils.translateString("abort"), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
						}
					});
			builder.show();

		}
	}

	/**
	 * Opens the coverages screen rather than toggling anything; it does nothing when the region
	 * has no coverage.
	 */
	public void toggleCoverage(View view) {
		if (coverageIndex == -1) {
			return;
		}
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionCoverages,
				CommonUtils.translateString("coverages_downloads"));
	}

	public void buyRegion(View view) {
		ScarpedApp.getInstance().buyRegion(this, regionIndex);
	}

	/**
	 * Only sets visibility; onUpdate fills in the progress value.
	 */
	private void updateDownloadProgress() {
		if (coverageIndex != -1) {
			if (offCovAPI.getCoverageStatus(coverageIndex).equals(OfflineCoverageAPI.CoverageStatus.Downloading)) {
				progressBarCoverageDownload.setVisibility(View.VISIBLE);
			} else {
				progressBarCoverageDownload.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void updateUI() {
		// load image
		if (previewImage.getDrawable() == null) {
			CommonUtils.getImageLoader().displayImage(
					"file://" + ScarpedApp.getInstance().getPersistentsPath() + "images/"
							+ dynRegAPI.getRegionDetailImageName(regionIndex), previewImage);
		}

		

		price.setText(ScarpedApp.getInstance().getRegionPriceString(regionIndex));
		// An empty price string counts as no price, which hides both the price and the buy button
		// below.
		boolean hasPrice = price.getText().length() != 0;

		ScarpedApp sca = ScarpedApp.getInstance();
		final boolean isPurchased = sca.isRegionPurchased(regionIndex);
		final boolean isTrial = sca.isTrialRegion(regionIndex);
		final boolean canStartTrial = !sca.hasRegionTrialStarted();
		price.setText(ScarpedApp.getInstance().getRegionPriceString(regionIndex));

		if (sca.isRegionPurchaseable(regionIndex) && !isPurchased && hasPrice) {
			price.setVisibility(View.VISIBLE);
			buyRegionButton.setVisibility(View.VISIBLE);
		} else {
			price.setVisibility(View.GONE);
			// INVISIBLE keeps the button's space while a trial can still start; GONE removes it.
			buyRegionButton.setVisibility(canStartTrial ? View.INVISIBLE : View.GONE);
		}

		// Hides selection only when the region is neither purchased nor in trial and the trial has
		// already been used.
		if (!isPurchased && !isTrial && !canStartTrial) {
			selectRegionButton.setVisibility(View.INVISIBLE);
			toggleCoverageButton.setVisibility(View.GONE);
			coverageDisclaimer.setVisibility(View.GONE);

		} else {
			selectRegionButton.setVisibility(View.VISIBLE);
			toggleCoverageButton.setVisibility(View.VISIBLE);
			coverageDisclaimer.setVisibility(View.GONE);
		}

		// "testRegion" is shown only for an unpurchased, non-trial region while a trial can still
		// start.
		if (!isPurchased) {
			if (canStartTrial && !isTrial) {
				selectRegionButton.setText(CommonUtils.translateString("testRegion"));
			} else {
				selectRegionButton.setText(CommonUtils.translateString("selectRegion"));
			}

		} else {
			selectRegionButton.setText(CommonUtils.translateString("selectRegion"));
		}

		// coverageIndex is only assigned here, so every -1 check elsewhere sees the value from the
		// last updateUI call. onResume calls updateUI before its download checks for this reason.
		coverageIndex = sca.getOfflineCoverageIndex(regionIndex);
		if (coverageIndex != -1) {
			toggleCoverageButton.setText(CommonUtils.translateString("manageCoverages"));
			coverageDisclaimer.setVisibility(View.GONE);
		} else {
			toggleCoverageButton.setVisibility(View.GONE);
			coverageDisclaimer.setVisibility(View.GONE);
		}

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setSubtitle(dynRegAPI.getRegionTitle(regionIndex));
		}
	}

	@Override
	public void onCompleted(boolean isPurchased) {
		// A successful purchase goes straight to activation; a failed one only refreshes the
		// screen.
		if (isPurchased) {
			selectRegion(null);
		} else {
			updateUI();
		}
	}

	@Override
	public void onStarted(long coverageIndex) {
		// The int field widens to long for the comparison; events for other coverages are ignored.
		if (coverageIndex == this.coverageIndex) {

			updateUI();
			progressBarCoverageDownload.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onStopped(long coverageIndex) {
		if (coverageIndex == this.coverageIndex) {
			// Stops listening once the download ends; startDownloadUpdates registers again on a
			// later resume if a new download is running.
			ScarpedApp.unregisterCoverageDownloadUpdateListener(this);
			updateUI();
			progressBarCoverageDownload.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCancelled() {
	}

	@Override
	public void onUpdate() {

		// Progress is bytes downloaded divided by total size, scaled by MAX_PROGRESS and truncated
		// to int.
		if (offCovAPI.getCoverageStatus(coverageIndex).equals(OfflineCoverageAPI.CoverageStatus.Downloading)) {
			double fSize = offCovAPI.getCoverageSize(coverageIndex).doubleValue();

			progressBarCoverageDownload.setProgress((int) (offCovAPI.getCoverageBytesDownloaded(coverageIndex)
					.doubleValue() / fSize * MAX_PROGRESS));
		}

	}

	@Override
	public void onMobileConnected() {
		// Both connection types query the store inventory again; a disconnect does nothing.
		ScarpedApp.getInstance().queryInventoryAsync();
	}

	@Override
	public void onWiFiConnected() {
		ScarpedApp.getInstance().queryInventoryAsync();
	}

	@Override
	public void onDisconnected() {
	}
}
