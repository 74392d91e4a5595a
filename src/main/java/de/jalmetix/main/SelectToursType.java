/*
 * Shows a screen of four optional buttons, each of which starts another screen through
 * QuickLinkFactory.startActivity with its own action constant and a translated title. initialize
 * inflates the layout, looks up the buttons and wires each one found to its action method; below
 * API level 21 it also paints fixed background colors on three of them.
 */
package de.jalmetix.main;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.QuickLinkFactory;

public class SelectToursType extends RMActivity {
	
	private static final String TAG = SelectToursType.class.getName();
	
	private View mBtnTours;
	private View mBtnKomoot;
	private View mBtnTracks;
	private View mBtnGPXImport;
	
	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);
		
		setContentView(R.layout.rm_activity_tours_type);
		
		mBtnTours = findViewById(R.id.btnTours);
		mBtnKomoot = findViewById(R.id.btnKomoot);
		mBtnTracks = findViewById(R.id.btnTracks);
		mBtnGPXImport = findViewById(R.id.btnGPXImport);

		// findViewById returns null when the layout has no view with that id, so each button is
		// wired only if present; the same pattern repeats for the other three.
		if (mBtnTours != null) {
			mBtnTours.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					actionTours(v);
				}
			});
		}

		if (mBtnKomoot != null) {
			mBtnKomoot.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					actionKomoot(v);
				}
			});
		}

		if (mBtnTracks != null) {
			mBtnTracks.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					actionTracks(v);
				}
			});
		}

		if (mBtnGPXImport != null) {
			mBtnGPXImport.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					actionGPXImport(v);
				}
			});
		}

		// Explicit colors are applied only below API 21 (Lollipop); the tracks button keeps its
		// layout background in every case.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			// set background color for < android 5
			if (mBtnTours != null)
				mBtnTours.setBackgroundColor(Color.parseColor("#ffffff"));

			if (mBtnGPXImport != null)
				mBtnGPXImport.setBackgroundColor(Color.parseColor("#00b0f0"));

			if (mBtnKomoot != null)
				mBtnKomoot.setBackgroundColor(Color.parseColor("#76b71a"));

		}

	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Each action method ignores its View argument, so it can also be called directly with null.
	 */
	public void actionTours(View view) {
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionToursInternal, CommonUtils.translateString("LauncherToursTitle"));
	}

	public void actionKomoot(View view) {
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionToursKomoot, CommonUtils.translateString("Komoot"));
	}
	
	public void actionTracks(View view) {
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionTrackManager, CommonUtils.translateString("LauncherTrackManagerTitle"));
	}
	
	public void actionGPXImport(View view) {
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionGPXImport, CommonUtils.translateString("GPXImport"));
	}
}
