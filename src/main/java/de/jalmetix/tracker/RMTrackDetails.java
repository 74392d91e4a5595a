/*
 * Shows one track's details in a tab host with a summary fragment and a chart fragment, plus
 * actions to save, remove, rename, sync, share and screenshot it. The track id comes from saved
 * state in initialize or from the "TRACK_ID" intent extra in onResume. getTrackDetails loads the
 * track and publishes it through setCurrentTrackLog, which stores it in the static CURRENT_TRACK
 * and notifies observers of TRACK_CHANGED. The action handlers work on CURRENT_TRACK and mTrackId.
 * Sync and track-change callbacks either refresh the UI or finish the activity once the track no
 * longer exists; the sync progress listener is registered only between onResume and onPause.
 */
package de.jalmetix.tracker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import de.jalmetix.main.RMActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.TrackChangeListener;
import de.jalmetix.utils.XLContentUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * Shows the details of a single track in a summary and a chart tab.
 * 
 * <p>The shown track is kept in the static `CURRENT_TRACK`, changes of it
 * are published through `TRACK_CHANGED`.
 */
public class RMTrackDetails extends RMActivity implements View.OnClickListener, MenuItem.OnMenuItemClickListener, TrackChangeListener, XLContentUtils.ISyncTracksProgressCallback {

	/**
	 * Bundle keys written in onSaveInstanceState; initialize restores from them only when both
	 * keys are present.
	 */
	private static final String instanceStateTrackId = "INSTANCE_STATE_TRACK_ID";
	private static final String instanceStateAdapterPosition = "INSTANCE_STATE_ADAPTER_POSITION";

	/**
	 * Static, so it is shared by every instance of this activity and outlives any single one; it
	 * is assigned in setCurrentTrackLog and again in TrackObservable.trackChanged.
	 */
	private static RMTrackLog CURRENT_TRACK;
	
	/**
	 * Starts invalid, so getTrackDetails does nothing until saved state or the intent supplies a
	 * real id.
	 */
	private int mTrackId = TrackManagerAPI.getInvalidTrackId();
	/**
	 * Only saved and restored here; setTitle reads the position from the "TRACK_ADAPTER_POSITION"
	 * intent extra instead.
	 */
	private int mTrackAdapterPosition = 0;
	private Button mButton;
	/**
	 * Holds the not-logged-in dialog currently shown by ActionSync, so a repeated tap dismisses
	 * the old one first; it is nulled on cancel and after the login button.
	 */
	private AlertDialog notLoggedInAlert;
	private FragmentTabHost mTabHost;
	/**
	 * Created in initialize, so it is bound to the looper of the thread running initialize;
	 * onTrackDataUpdated posts its work through it.
	 */
	private Handler mUIHandler;

	private TrackManagerAPI trackManagerAPI;
	private DynamicRegionsAPI dynamicRegionsAPI;

	/**
	 * Does nothing for an invalid id or a track that cannot be loaded; otherwise each call fires
	 * TRACK_CHANGED, even when the same track is loaded again.
	 */
	public void getTrackDetails() {
		if(mTrackId != TrackManagerAPI.getInvalidTrackId()) {
			// load the track with the current track id into CURRENT_TRACK
			RMTrackLog track = de.jalmetix.utils.Utils.getTrack(mTrackId);
			if (track != null) {
				setCurrentTrackLog(track);
				setTitle(track);
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Synchronized on the class lock, like setCurrentTrackLog, so a read never interleaves with
	 * the setter's assignment and notification.
	 */
	public synchronized static RMTrackLog getCurrentTrackLog() {
		return CURRENT_TRACK;
	}

	/**
	 * This will notify all observers about the changed track
	 */
	public synchronized static void setCurrentTrackLog(RMTrackLog track) {
		CURRENT_TRACK = track;
		// notify all code pieces that registered for observable about the track change
		((TrackObservable) TRACK_CHANGED).trackChanged(track);
	}

	/**
	 * Typed as Observable so outside code can only add observers; the cast in setCurrentTrackLog
	 * holds because this final field is always a TrackObservable.
	 */
	public static final Observable TRACK_CHANGED = new TrackObservable();

	/**
	 * Exists to reach Observable's protected setChanged; notifyObservers does nothing unless the
	 * changed flag was set first.
	 */
	private static class TrackObservable extends Observable {
		public void trackChanged(RMTrackLog track) {
			setChanged();
			CURRENT_TRACK = track;
			notifyObservers(track);
		}
	}

	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);

		setContentView(R.layout.rm_track_details);

		mUIHandler = new Handler();
		mButton = (Button) findViewById(R.id.showTrackInMap);
		mButton.setOnClickListener(this);

		trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
		dynamicRegionsAPI = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();
		
		// A restored id whose track was deleted meanwhile ends the activity, and the early return
		// skips the tab setup.
		if (savedInstanceState != null 		&& 
				savedInstanceState.containsKey(instanceStateAdapterPosition) && 
				savedInstanceState.containsKey(instanceStateTrackId)) {
			int trackId = savedInstanceState.getInt(instanceStateTrackId);
			if (!trackManagerAPI.trackExists(trackId)) {
				finish();
				return;
			}
			mTrackId = trackId;
			mTrackAdapterPosition = savedInstanceState.getInt(instanceStateAdapterPosition);
			getTrackDetails();
		}
		// initialize Tab View
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		mTabHost.setup(this, getSupportFragmentManager() ,R.id.realtabcontent);

		TabHost.TabSpec spec1 = mTabHost.newTabSpec(CommonUtils.translateString("track_details")).
				setIndicator(de.jalmetix.utils.Utils.createTabView(CommonUtils.translateString("track_summary")));
		mTabHost.addTab(spec1, RMTrackDetailsOverview.class, null);

		TabHost.TabSpec spec2 = mTabHost.newTabSpec(CommonUtils.translateString("track_chart")).
				setIndicator(de.jalmetix.utils.Utils.createTabView(CommonUtils.translateString("track_chart")));
		mTabHost.addTab(spec2, RMTrackDetailsChart.class, null);
	}
	
	@Override
	public void updateUI() {
		// All three checks must pass before fragments are touched; for a missing or deleted track
		// only super.updateUI runs.
		if (CURRENT_TRACK != null && mTrackId != TrackManagerAPI.getInvalidTrackId() && trackManagerAPI.trackExists(mTrackId)) {
			// Update tracks details for all child TrackDetailsOverview fragments
			List<Fragment> fragments = getSupportFragmentManager().getFragments();
			if (fragments != null) {
				for(Fragment f : fragments) {
					if(f instanceof RMTrackDetailsOverview) {
						((RMTrackDetailsOverview)f).updateTrackDetails();
					}
				}
			}
			setTitle(CURRENT_TRACK);
		}

		super.updateUI();
	}

	@Override
	protected void onPause() {
		// Paired with the registration in onResume, so sync callbacks reach this activity only
		// while it is in the foreground.
		XLContentUtils.unregisterSyncTrackProgressListener(this);
		super.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt(instanceStateTrackId, mTrackId);
		outState.putInt(instanceStateAdapterPosition, mTrackAdapterPosition);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		XLContentUtils.registerSyncTrackProgressListener(this);
		super.onResume();
		// get the intent with parameters
		Intent intent = getIntent();
		// A valid intent id overrides one restored from saved state; for example, with no
		// "TRACK_ID" extra and a restored id of 7, mTrackId stays 7. If that track cannot be
		// loaded, the activity finishes.
		int trackId = intent.getIntExtra("TRACK_ID", TrackManagerAPI.getInvalidTrackId());
		if (trackId != TrackManagerAPI.getInvalidTrackId())
			mTrackId = trackId;
		if(de.jalmetix.utils.Utils.getTrack(mTrackId) != null) {
			mTrackAdapterPosition = getIntent().getIntExtra("TRACK_ADAPTER_POSITION", 0);
			getTrackDetails();
			setTitle(getCurrentTrackLog());
		} else
			finish();
	}

	@Override
	protected void onPostResume() {
		
		// takeScreenshot resets "TAKE_SCREENSHOT" to false after a successful capture, so a later
		// resume does not repeat it; after an IOException the flag stays set.
		if (getIntent().getBooleanExtra("TAKE_SCREENSHOT", false)) {
			takeScreenshotAction(null);
		}
		super.onPostResume();
	}

	@Override
	public void onClick(View view) {
		ScarpedApp app = ScarpedApp.getInstance();
		// Clears the rendered track set before flying the map to this track.
		ScarpedApp.clearTracksToRender();
		app.flyToTrack(this, mTrackId, null);
	}

	public void actionShowInMap(View v) {
		onClick(v);
	}

	public void setTitle(RMTrackLog track) {
		// The same derived name, built from the track name and the adapter position, goes into the
		// "ACTIVITY_TITLE" extra and into the subtitle shown in the action bar.
		getIntent().putExtra("ACTIVITY_TITLE", RMTrackLog.getTrackName(track.getName(), getIntent().getIntExtra("TRACK_ADAPTER_POSITION", 0)));
		super.subtitle = RMTrackLog.getTrackName(track.getName(), getIntent().getIntExtra("TRACK_ADAPTER_POSITION", 0));
		adjustActionBar();
	}

	/**
	 * Takes a screenshot of the details overview tab and puts its path into 
	 * the provided intent (if not null) and into this activity's intent as a
	 * string array extra. Opens the provided intent if not null.
	 * @param intent Optional intent to be opened (can be null)
	 */
	public void takeScreenshot(final Intent intent) {

		// tabSummary exists only while the overview tab's content is present.
		View content = findViewById(R.id.tabSummary);

		// if not on current view switch to overview tab and try again in 100 ms
		if(content == null) {
			// Switches to the overview tab and retries after 100 ms; the retry repeats for as long
			// as the view is still missing.
			mTabHost.setCurrentTab(0);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					takeScreenshot(intent);
				}
			}, 100);
			return;
		}

		//measureView with same width
		int wSpec = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
		int hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		content.measure(wSpec, hSpec);
		//layout
		content.layout( 0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
		//create bitmap
		Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		content.draw(canvas);

		String TEMP_DIR_PATH = ScarpedApp.getInstance().getExternalCacheDir() + "/temp";
		String DESCRIPTION_FILEPATH = ScarpedApp.getInstance().getExternalCacheDir() + "/temp/description.png";
		FileOutputStream fOut = null;
		try {
			// create temp directory (ignore return success) 
			File tempDir = new File(TEMP_DIR_PATH);
			tempDir.mkdirs();
			File shareScreenshot = new File(DESCRIPTION_FILEPATH);
			// createNewFile returns false for an existing file, and the FileOutputStream truncates
			// it, so each capture overwrites the previous description.png.
			shareScreenshot.createNewFile();
			fOut = new FileOutputStream(shareScreenshot);
			BufferedOutputStream bos = new BufferedOutputStream(fOut, 8192);
			// PNG is lossless, so Android ignores the quality value 92.
			bitmap.compress(Bitmap.CompressFormat.PNG, 92, bos);
			bos.flush();
			bos.close();
			fOut.close();
		} catch (IOException e) {
			// On failure the bitmap is released and the method returns without setting any extras
			// or starting the intent.
			e.printStackTrace();
			bitmap.recycle();
			return;
		} finally {
			// Closes the file stream if the try block failed before reaching its own close.
			if (fOut != null) {
				try {
					fOut.close();
				} catch (IOException ignored) {
				}
			}
		}
		bitmap.recycle();

		ArrayList<String> descriptionFilePathStringArray = new ArrayList<String>();
		descriptionFilePathStringArray.add(DESCRIPTION_FILEPATH);
		if(intent != null) 
			intent.putStringArrayListExtra("DESCRIPTION_FILEPATH_STRING_ARRAY", descriptionFilePathStringArray);
		// The path is also stored in this activity's intent, so its extras carry the latest
		// screenshot path.
		getIntent().putStringArrayListExtra("DESCRIPTION_FILEPATH_STRING_ARRAY", descriptionFilePathStringArray);
		getIntent().putExtra("TAKE_SCREENSHOT", false);

		// open intent if provided
		if(intent != null)
			startActivity(intent);
	}

	/**
	 * Calls takeScreenshot() with a generated share track intent.
	 * @param v The clicked view (can be null).
	 */
	public void takeScreenshotAction(View v) {
		Intent intent = QuickLinkFactory.generateShareTrackIntent(this,
				mTrackId);
		// This activity's extras are copied before takeScreenshot runs, so the new path
		// takeScreenshot puts on the intent replaces any copied older path.
		intent.putExtras(getIntent());
		takeScreenshot(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		QuickLinkFactory.addShareMenuItem(menu, this);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemClick(final MenuItem item) {
		// The dialog offers a single entry; choosing index 0 opens the share intent with
		// "ADD_SCREENSHOT" set instead of capturing a screenshot here.
		if (item.getItemId() == R.id.shareButton) {
			Builder builder = new Builder(this);
			ArrayList<String> items = new ArrayList<String>();
			items.add(CommonUtils.translateString("MapView"));
			builder.setTitle(CommonUtils.translateString("ShareOnFacebook"));
			builder.setItems(items.toArray(new CharSequence[0]),
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					if(item == 0) {
						Intent intent = QuickLinkFactory.generateShareTrackIntent(RMTrackDetails.this, mTrackId);
						intent.putExtra("ADD_SCREENSHOT", true);
						RMTrackDetails.this.startActivity(intent);
					}
				}
			});
			builder.show();
			return true;
		}

		return super.onMenuItemClick(item);
	}

	public void ActionSave(View v) {
		// Refreshes the overview if it is the current tab, then updateUI refreshes every overview
		// fragment again and resets the title.
		CURRENT_TRACK.save();
		Fragment f = getSupportFragmentManager().findFragmentByTag(mTabHost.getCurrentTabTag());
		if(f != null && f instanceof RMTrackDetailsOverview)
			((RMTrackDetailsOverview)f).updateTrackDetails();
		updateUI();
	}

	public void ActionRemove(View v) {
		Builder builder = new Builder(this);
		builder.setTitle(CommonUtils.translateString("removeTrack"))
		.setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// The id must be read before setCurrentTrackLog(null) clears CURRENT_TRACK.
				// Observers learn of the null track before the list entry and the stored track are
				// deleted.
				int trackId = CURRENT_TRACK.getTrackId(); 
				setCurrentTrackLog(null);
				de.jalmetix.utils.Utils.removeTrackFromTrackList(trackId);
				trackManagerAPI.deleteTrack(trackId);
				RMTrackDetails.this.finish();
			}
		})
		.setNegativeButton(CommonUtils.translateString("abort"), null);

		// Only tracks linked to the server get the extra warning message; others show a dialog
		// with only a title and buttons.
		if (CURRENT_TRACK.isAssociatedWithServer())
		{
			builder.setMessage(CommonUtils.translateString("trackingDeleteSyncedTrackSummary"));
		}
		builder.show();
	}

	public void ActionRename(View v) {
		Utils.showTrackRenameDialog(CURRENT_TRACK.getName(), this, this);
	}

	public void ActionSync(View v) {
		// Four cases: logged in with DSS asks for confirmation before an asynchronous sync; logged
		// in without DSS syncs at once; logged out without DSS shows the login dialog; logged out
		// with DSS opens the "ds_challenge" quick link.
		if(XLContentUtils.loggedIn()) {
			if(Config.DSS) {
				Builder builder = new Builder(this);
				builder.setTitle(CommonUtils.translateString("title_syncConfirmation"))
				.setMessage(CommonUtils.translateString("message_syncConfirmation"))
				.setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						XLContentUtils.syncTrackAsync(RMTrackDetails.this, mTrackId);
					}
				}).setNegativeButton(CommonUtils.translateString("abort"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

					}
				});
				builder.show();
			}
			else
				XLContentUtils.syncTrackAsync(this, mTrackId);
		}
		else
		{
			if(!Config.DSS) {
				View view = RMLayoutInflater.from(this).inflate(R.layout.dialog_sync_tracks_not_logged_in, null);

				Builder builder = new Builder(this);
				builder.setView(view);

				Button b = (Button) view.findViewById(R.id.loginButton);
				b.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						QuickLinkFactory.startActivity(RMTrackDetails.this,
								QuickLinkFactory.IntentActionXLContentLogin,
								CommonUtils.translateString("Community"));
						if(notLoggedInAlert != null) {
							notLoggedInAlert.dismiss();
							notLoggedInAlert = null;
						}
					}
				});

				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						notLoggedInAlert = null;
					}
				});

				// The previous alert is dismissed before a new one is stored, so the field refers
				// only to the dialog on screen.
				if(notLoggedInAlert != null)
					notLoggedInAlert.dismiss();

				notLoggedInAlert = builder.show();
			}
			else
				QuickLinkFactory.startActivity(RMTrackDetails.this, "ds_challenge", "");
		}
	}

	@Override
	public void onNameChanged(String trackName) {
		// Changes the name of the shared CURRENT_TRACK, then refreshes the visible overview and
		// the title built from that name.
		CURRENT_TRACK.setName(trackName);
		Fragment f = getSupportFragmentManager().findFragmentByTag(mTabHost.getCurrentTabTag());
		if(f != null && f instanceof RMTrackDetailsOverview)
			((RMTrackDetailsOverview)f).updateTrackDetails();
		setTitle(CURRENT_TRACK);
	}

	/**
	 * Comment and type changes, and the per-track download and upload events below, are ignored by
	 * this screen.
	 */
	@Override
	public void onCommentChanged(String trackComment) {
	}

	@Override
	public void onTypeChanged(int type) {
	}

	@Override
	public void onTrackDownloaded(int trackId) {

	}

	@Override
	public void onTrackUploaded(int trackId) {
	}

	@Override
	public void onSyncFinished(boolean success) {
		// After a sync, a track that no longer exists ends the activity; otherwise the details are
		// redrawn.
		if (!trackManagerAPI.trackExists(mTrackId)) {
			finish();
		} else {
			updateUI();
		}
	}

	@Override
	public void onTrackRemoved(int trackId) {
		// Only the removal of the shown track closes the screen.
		if (trackId == mTrackId) {
			finish();
		}
	}

	@Override
	public void onTrackDataUpdated(final int trackId) {
		// The callback may arrive on another thread, so the reload and UI update run through
		// mUIHandler. The id is compared when the runnable runs, against mTrackId at that moment.
		mUIHandler.post(new Runnable() {
			public void run() {
				if (trackId == mTrackId) {
					getTrackDetails();
					updateUI();
				}
			}
		});
	}
}
