/*
 * Shows a form that asks for a track name before a recording starts. The start and import controls
 * stay greyed out and unclickable while the name field is empty, and they switch on as soon as it
 * holds text. If a recording is already running when the screen resumes, it goes straight to the
 * tracking screen and closes itself. Once the tracking service connects, the typed name is written
 * to the track found for the inherited mTrackId, and the tracking screen opens.
 */
package de.jalmetix.main;

import android.content.ComponentName;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.tracker.RMTrackLog;
import de.jalmetix.tracker.RMTrackingService;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.Utils;

public class RMRecordRoute extends RMActivity {
	private EditText etName;
	private View grpStartButton;
	private ImageView ivStartButton;
	private TextView tvStartButton;
	private View separator;
	private View grpImportButton;
	private ImageView ivImportButton;
	private TextView tvImportButton;
	/**
	 * Records the look last applied by enableButtons(boolean); the no-argument wrappers compare
	 * against it so that repeated keystrokes do not repaint.
	 */
	private boolean buttonsEnabled = false;

	@Override
	public void initialize(Bundle bundle){
		super.initialize(bundle);
		setContentView(R.layout.rm_record_route);

		grpStartButton = findViewById(R.id.grpStartButton);
		ivStartButton = (ImageView)findViewById(R.id.ivStartButton);
		tvStartButton = (TextView)findViewById(R.id.tvStartButton);
		separator = findViewById(R.id.separator);
		grpImportButton = findViewById(R.id.grpImportButton);
		ivImportButton = (ImageView)findViewById(R.id.ivImportButton);
		tvImportButton = (TextView)findViewById(R.id.tvImportButton);
		etName = (EditText)findViewById(R.id.etName);
		// Every view lookup here is null-checked before use, so the layout may leave out any of
		// these controls.
		if(etName != null){
			etName.addTextChangedListener(new TextWatcher(){
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after){
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count){
				}

				@Override
				public void afterTextChanged(Editable s){
					// Any non-empty text enables the buttons; clearing the last character disables
					// them again.
					if(s.length() == 0)
						disableButtons();
					else
						enableButtons();
				}
			});
		}
		// Calls the boolean form directly because buttonsEnabled is already false, so
		// disableButtons() would skip this first repaint.
		enableButtons(false);
	}

	@Override
	public void onResume(){
		super.onResume();

		// actionOpenTrackDetails finishes this activity, so a running recording bypasses the name
		// form entirely.
		if(isCurrentlyTracking()) actionOpenTrackDetails(null);

		// Brings the buttons back in line with whatever text the field holds when the screen
		// returns.
		if(etName != null){
			if(etName.getText().length() == 0)
				disableButtons();
			else
				enableButtons();
		}
	}

	public void enableButtons(){
		if(!buttonsEnabled) enableButtons(true);
	}

	public void disableButtons(){
		if(buttonsEnabled) enableButtons(false);
	}

	/**
	 * One color list, enabled or disabled, tints both icons, both labels and the separator, and
	 * clickability of the two groups follows the same flag; the flag is stored only after every
	 * view is updated.
	 */
	public void enableButtons(boolean enable){
		ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(
				enable ? R.color.record_route_btn_enabled : R.color.record_route_btn_disabled));

		View[] buttonGroups = {grpStartButton, grpImportButton};
		ImageView[] buttonImages = {ivStartButton, ivImportButton};
		TextView[] buttonLabels = {tvStartButton, tvImportButton};
		for(int i = 0; i < buttonGroups.length; i++)
			if(buttonGroups[i] != null) buttonGroups[i].setClickable(enable);
		for(int i = 0; i < buttonImages.length; i++)
			if(buttonImages[i] != null) buttonImages[i].setImageTintList(colorStateList);
		for(int i = 0; i < buttonLabels.length; i++)
			if(buttonLabels[i] != null) buttonLabels[i].setTextColor(colorStateList);
		if(separator != null) separator.setBackgroundTintList(colorStateList);

		buttonsEnabled = enable;
	}

	/**
	 * Taps are ignored while a recording is already in progress.
	 */
	public void actionStart(View v){
		if(!isCurrentlyTracking()) actionStartTracking(v);
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder){
		super.onServiceConnected(name, binder);

		String str = CommonUtils.translateString("track_details");

		// If no track is found for mTrackId, the name is dropped, but the details screen still
		// opens below.
		if(etName != null){
			String name1 = etName.getText().toString();
			long trackid = RMTrackingService.getCurrentTrackingTrackId();
			RMTrackLog track = Utils.getTrack(this.mTrackId);
			if(track != null) track.setName(name1);
		}
		actionOpenTrackDetails(null);
	}

	public void actionOpenTrackDetails(View v){
		// The activity finishes right after starting the tracking screen, so back navigation does
		// not return to the form.
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionTracking, "");
		finish();
	}
}
