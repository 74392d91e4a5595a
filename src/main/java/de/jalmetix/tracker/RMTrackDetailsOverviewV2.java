/*
 * Shows one track log in a detail screen and lets the user edit it: statistics, name, description,
 * comment, activity type and region, plus start, stop and pause controls when the host is in
 * tracking mode. onCreateView binds the views, fills the type and region spinners and the row of
 * activity icons, then calls updateTrackDetails. That method fetches the current track log from
 * RMTrackDetailsV2 and pushes it through UpdateTrackData into the views. While recording, live
 * values arrive through updateUiValues, GPS state arrives through the listener callbacks, and
 * replaced tracks arrive through the TRACK_CHANGED observable. onResume registers the listener and
 * the observer; onPause removes them, saves the comment and clears mTrack. Edits to type, region
 * and text fields write straight into mTrack and then refresh the whole display.
 */
package de.jalmetix.tracker;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.TrackStatistics;
import de.jalmetix.scarpedAPI.XLContentFile;
import de.jalmetix.scarpedAPI.XLContentFileArray;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.HighLightArrayAdapter;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.RMSpinner;
import de.jalmetix.utils.ScarpedApp;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class RMTrackDetailsOverviewV2 extends RMFragment implements Observer, de.jalmetix.tracker.GpsStateListener, de.jalmetix.tracker.TrackingListener {
	private final String TAG = RMTrackDetailsOverviewV2.class.getSimpleName();
	/**
	 * Both API handles are fetched in the constructor and fetched again in onCreateView.
	 */
	private TrackManagerAPI trackManagerAPI;
	private DynamicRegionsAPI dynamicRegionsAPI;

	private ScrollView mScroller;
	private ImageView ivTrackPhoto;
	private ImageView ivImageBlend;

	private ImageView ivOrigin;
	private ImageView ivOriginBlend;
	private TextView txtTrackingCreationDate;
	private TextView txtTrackingSamplesType;
	private TextView txtTrackingDuration;
	private TextView txtTrackingMovementDuration;
	private TextView txtDistance;
	private TextView txtAverageSpeed;
	private TextView txtMaxSpeed;
	private TextView txtCurrSpeed;
	private TextView txtAscent;
	private TextView txtDescent;
	private TextView txtCurrAltitude;
	private TextView txtMinAltitude;
	private TextView txtMaxAltitude;
	private TextView txtHeightDiff;

	private EditText txtComment;
	private RMSpinner spinnerType;
	private RMSpinner spinnerRegion;

	/**
	 * The track shown and edited. It is null when no current track log exists or the track manager
	 * no longer knows its id. Every save helper skips its work while this is null.
	 */
	private RMTrackLog mTrack = null;
	private EditText editTextName;
	private EditText editTextDescription;
	private TextView txtLookingForGPS;
	private View vgSpeedCurr;
	private View vgAltitudeCurr;
	private View vgTrackType;
	private View vgTrackRegion;
	private Button buttonSave;
	private LinearLayout linearLayoutStartButton;
	private LinearLayout linearLayoutStopButton;
	private LinearLayout linearLayoutPauseButton;
	private LinearLayout linearLayoutResumeButton;

	private LinearLayout linearLayoutTrackingSamplesType;
	private View sepAfterTrackingSamplesType;

	/**
	 * Type names in spinner order; index i here matches spinner position i and mTrackTypeIcons[i].
	 */
	private StringArray mTrackTypes = new StringArray();
	/**
	 * Index of the highlighted activity icon, or -1 when none is highlighted. The previous and
	 * next arrows step it within 0 to mTrackTypes.size() - 1.
	 */
	private int mTrackTypeSelected = -1;
	private LinearLayout llActivities;
	private CardView cardViewActivities;
	private HorizontalScrollView horizontalScrollViewActivities;
	private ImageView ivPreviousActivity;
	private ImageView ivNextActivity;
	/**
	 * One icon per entry of mTrackTypes, built in onCreateView only when llActivities exists.
	 */
	private ImageView[] mTrackTypeIcons;
	/**
	 * Running altitude extremes. UpdateTrackData seeds them from the track or its statistics, and
	 * updateUiValues widens them with each live altitude.
	 */
	private float maxElevation;
	private float minElevation;
	private ViewGroup viewContainer;

	private View llTrackingSharedBy;
	private TextView txtTrackingSharedBy;
	private View separatorTrackingSharedBy;

	/**
	 * Static, so it is loaded once and then shared by every instance of this fragment. Entry k
	 * fills region spinner position k + 2, because positions 0 and 1 hold fixed choices.
	 */
	private static ArrayList<Long> regionList;
	/**
	 * Each unit string starts with a space so it can be appended straight after a formatted
	 * number.
	 */
	private String UnitAltitude;
	private String UnitSpeed;

	public RMTrackDetailsOverviewV2() {
		trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
		dynamicRegionsAPI = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		viewContainer = container;
		trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
		dynamicRegionsAPI = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();
		View v = RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.rm_track_details_overview_v2, container, false);

		UnitAltitude = " " + CommonUtils.translateString("unit_meter");
		UnitSpeed = " " + CommonUtils.translateString("unit_km_h");

		mScroller = (ScrollView) v.findViewById(R.id.track_detail_scrollview);
		// Posting the scroll defers it until the view has been laid out, so the screen opens at
		// the top.
		if (mScroller != null) {
			mScroller.post(
				new Runnable() {
					@Override
					public void run() {
						mScroller.scrollTo(0, 0);
					}
				}
			);
		}

		// These fields are all found in one inflated layout, and any of them may be absent from
		// it. Most later access goes through the null-check helpers or explicit null tests for
		// that reason.
		llTrackingSharedBy = (LinearLayout) v.findViewById(R.id.ll_shared_by);
		txtTrackingSharedBy = (TextView) v.findViewById(R.id.txtTrackingSharedBy);
		separatorTrackingSharedBy = v.findViewById(R.id.separator_shared_by);
		ivTrackPhoto = (ImageView) v.findViewById(R.id.ivTrackPhoto);
		ivImageBlend = (ImageView) v.findViewById(R.id.imageBlend);

		ivOrigin = (ImageView) v.findViewById(R.id.ivOrigin);
		ivOriginBlend = (ImageView) v.findViewById(R.id.ivOriginBlend);
		txtTrackingCreationDate = (TextView) v.findViewById(R.id.txtTrackingCreationDate);
		txtTrackingSamplesType = (TextView) v.findViewById(R.id.txtTrackingSamplesType);
		txtTrackingDuration = (TextView) v.findViewById(R.id.txtTrackingDuration);
		txtTrackingMovementDuration = (TextView) v.findViewById(R.id.txtTrackingMovementDuration);
		txtDistance = (TextView) v.findViewById(R.id.txtDistance);

		txtCurrSpeed = (TextView) v.findViewById(R.id.txtCurrSpeed);
		txtAverageSpeed = (TextView) v.findViewById(R.id.txtAverageSpeed);
		txtMaxSpeed = (TextView) v.findViewById(R.id.txtMaxSpeed);

		txtCurrAltitude = (TextView) v.findViewById(R.id.txtCurrElevation);
		txtMinAltitude = (TextView) v.findViewById(R.id.txtMinElevation); 
		txtMaxAltitude = (TextView) v.findViewById(R.id.txtMaxElevation); 
		txtAscent = (TextView) v.findViewById(R.id.txtAscent);
		txtDescent = (TextView) v.findViewById(R.id.txtDescent);
		txtHeightDiff = (TextView) v.findViewById(R.id.txtHeightDiff);
		txtComment = (EditText) v.findViewById(R.id.txtComment);
		spinnerType = (RMSpinner) v.findViewById(R.id.spinnerTrackType);
		spinnerRegion = (RMSpinner) v.findViewById(R.id.spinnerTrackRegion);

		vgSpeedCurr = v.findViewById(R.id.vg_speed_curr);
		vgAltitudeCurr = v.findViewById(R.id.vg_altitude_curr);
		vgTrackType = v.findViewById(R.id.vg_track_type);
		vgTrackRegion = v.findViewById(R.id.vg_track_region);

		editTextName = (EditText) v.findViewById(R.id.EditTextTrackName);
		editTextDescription = (EditText) v.findViewById(R.id.EditTextTrackDescription);
		txtLookingForGPS = (TextView) v.findViewById(R.id.TextLookingForGPS);
		buttonSave = (Button) v.findViewById(R.id.ButtonSave);
		linearLayoutStartButton = (LinearLayout) v.findViewById(R.id.linearLayoutStartButton);
		linearLayoutStopButton = (LinearLayout) v.findViewById(R.id.linearLayoutStopButton);
		linearLayoutPauseButton = (LinearLayout) v.findViewById(R.id.linearLayoutPauseButton);
		linearLayoutResumeButton = (LinearLayout) v.findViewById(R.id.linearLayoutResumeButton);
		// Each button forwards to the host activity only when that activity is an
		// RMTrackDetailsV2. Otherwise the click does nothing.
		de.jalmetix.utils.Utils.setOnClickListenerWithNullCheck(linearLayoutStartButton, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (getActivity() instanceof de.jalmetix.tracker.RMTrackDetailsV2) {
					((de.jalmetix.tracker.RMTrackDetailsV2) getActivity()).actionStartTracking(view);
				}
			}
		});
		de.jalmetix.utils.Utils.setOnClickListenerWithNullCheck(linearLayoutStopButton, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (getActivity() instanceof de.jalmetix.tracker.RMTrackDetailsV2) {
					((de.jalmetix.tracker.RMTrackDetailsV2) getActivity()).actionStop(view);
				}
			}
		});
		// The pause and resume buttons share this one listener, so both call actionPause.
		View.OnClickListener listenerPause = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (getActivity() instanceof de.jalmetix.tracker.RMTrackDetailsV2) {
					((de.jalmetix.tracker.RMTrackDetailsV2) getActivity()).actionPause(view);
				}
			}
		};
		de.jalmetix.utils.Utils.setOnClickListenerWithNullCheck(linearLayoutPauseButton, listenerPause);
		de.jalmetix.utils.Utils.setOnClickListenerWithNullCheck(linearLayoutResumeButton, listenerPause);

		linearLayoutTrackingSamplesType = (LinearLayout) v.findViewById(R.id.linearLayoutTrackingSamplesType);
		// The separator is looked up only when the samples-type row exists; its visibility always
		// follows the row's.
		if (linearLayoutTrackingSamplesType != null) {
			sepAfterTrackingSamplesType = v.findViewById(R.id.sepAfterTrackingSamplesType);
			if (Config.SHOW_TRACKING_SAMPLES_TYPE) {
				linearLayoutTrackingSamplesType.setVisibility(View.VISIBLE);
				sepAfterTrackingSamplesType.setVisibility(View.VISIBLE);
			} else {
				linearLayoutTrackingSamplesType.setVisibility(View.GONE);
				sepAfterTrackingSamplesType.setVisibility(View.GONE);
			}
		}

		HighLightArrayAdapter<String> adapterType = new HighLightArrayAdapter<>(ScarpedApp.getInstance(), R.layout.rm_track_details_spinner_item);
		mTrackTypes = trackManagerAPI.getTypeList();
		// The loop counter is a long to compare with size(), and it is cast back to int for get().
		for (long i = 0; i < mTrackTypes.size(); ++i) {
			adapterType.add(Utils.translateTrackType(mTrackTypes.get((int) i)));
		}

		if (spinnerType != null) {
			spinnerType.setAdapter(adapterType);
			spinnerType.setSelection(0);
			spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// The first child of the spinner is the view showing the selected item,
					// recolored here to the standard text color.
					if (parent.getChildAt(0) != null) {
						((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.standard_text));
					}
					// If no track is loaded yet, updateTrackDetails tries to fetch one first; the
					// selection is written only when that succeeds. The second flag passed to
					// setType is also passed by selectTrackType.
					if (mTrack == null) {
						updateTrackDetails();
					}
					if (mTrack != null) {
						mTrack.setType(mTrackTypes.get(position), true);
					}
					// This runs even when mTrack is still null, and then resets all views to their
					// empty defaults.
					UpdateTrackData(mTrack);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		}

		HighLightArrayAdapter<String> adapterRegion = new HighLightArrayAdapter<String>(ScarpedApp.getInstance(), R.layout.rm_track_details_spinner_item);
		// The region list is loaded only on the first onCreateView; later fragments reuse the
		// static copy.
		if (regionList == null) {
			regionList = de.jalmetix.utils.Utils.getSortedRegionList();
		}
		updateRegionViewGroup();
		// The two fixed entries must stay at positions 0 and 1, because the selection listener and
		// updateTrackDetails both use those positions and the offset of 2.
		adapterRegion.add(CommonUtils.translateString("RegionNotSet"));
		adapterRegion.add(CommonUtils.translateString("RegionTopoMap"));
		for (long regionId : regionList) {
			adapterRegion.add(de.jalmetix.utils.Utils.getRegionDisplayName(regionId).toString() + " " + ScarpedApp.translateCategory(dynamicRegionsAPI.getRegionCategory(regionId)));
		}
		if (spinnerRegion != null) {
			spinnerRegion.setAdapter(adapterRegion);
			spinnerRegion.setSelection(0);
			spinnerRegion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					if (parent.getChildAt(0) != null) {
						((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.standard_text));
					}
					if (mTrack == null) {
						updateTrackDetails();
					}
					if (mTrack != null) {
						// Position mapping: 0 clears the region to an empty string, 1 stores the
						// topo-map name, and any higher position p stores the name of
						// regionList.get(p - 2). For example, position 4 stores the name of
						// regionList entry 2.
						if (position == 0) {
							mTrack.setRegion("");
						} else if (position == 1) {
							mTrack.setRegion(DynamicRegionsAPI.getRegionTopoMap());
						} else {
							mTrack.setRegion(dynamicRegionsAPI.getName(regionList.get(position - 2)));
						}
					}
					UpdateTrackData(mTrack);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		}

		// This runs after both spinners have adapters, so it can move their selections to the
		// loaded track's type and region.
		updateTrackDetails();

		// txtComment
		if (txtComment != null) {
			// Turning off horizontal scrolling and lifting the line limit lets a long comment wrap
			// over many lines.
			txtComment.setHorizontallyScrolling(false);
			txtComment.setMaxLines(Integer.MAX_VALUE);
			// Each keystroke saves the comment into mTrack and then refreshes the whole display
			// through updateTrackDetails.
			txtComment.addTextChangedListener(new TextWatcher() {
				@Override
				public void afterTextChanged(Editable s) {
					SaveComment(s.toString());
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
			});
			txtComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					boolean eventConsumed = false;
					// Only the Done action is consumed: it hides the soft keyboard using the
					// container's window token. Other actions return false and keep their default
					// handling.
					if (actionId == EditorInfo.IME_ACTION_DONE) {
						InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(container.getApplicationWindowToken(), 0);
						eventConsumed = true;
					}
					return eventConsumed;
				}
			});
		}
		// editTextName
		if (editTextName != null) {
			// The name is filled in before the watcher is attached, so this initial setText does
			// not trigger SaveName.
			if (mTrack != null)
				editTextName.setText(mTrack.getName());
			// Like the comment, each change to the name is saved at once and followed by a full
			// refresh.
			editTextName.addTextChangedListener(new TextWatcher() {
				@Override
				public void afterTextChanged(Editable s) {
					SaveName(s.toString());
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

			});
		}
		// editTextDescription
		if (editTextDescription != null) {
			// The description is also set before its watcher is attached, so loading it does not
			// save it back.
			if (mTrack != null)
				editTextDescription.setText(mTrack.getDescription());
			editTextDescription.addTextChangedListener(new TextWatcher() {
				@Override
				public void afterTextChanged(Editable s) {
					SaveDescription(s.toString());
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

			});
		}

		llActivities = (LinearLayout) v.findViewById(R.id.llActivities);
		cardViewActivities = (CardView) v.findViewById(R.id.CardViewActivities);
		ivPreviousActivity = (ImageView) v.findViewById(R.id.appCompatImageViewBackward);
		ivNextActivity = (ImageView) v.findViewById(R.id.appCompatImageViewForward);
		horizontalScrollViewActivities = (HorizontalScrollView) v.findViewById(R.id.HorizontalScrollViewActivities);

		if (llActivities != null) {
			// The icon array is sized to the type list, so icon i always belongs to type i.
			mTrackTypeIcons = new ImageView[(int) mTrackTypes.size()];
			for (int i = 0; i < mTrackTypes.size(); ++i) {
				String mTrackType = mTrackTypes.get(i);
				View adapterActivities = RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.rm_track_details_overview_v2_activity_adapter,null);
				ImageView appCompatImageViewIcon = (ImageView) adapterActivities.findViewById(R.id.appCompatImageViewIcon);
				// The icon resource name is built from the lowercased type name, with the "other"
				// icon as fallback when no matching image exists.
				de.jalmetix.utils.Utils.loadImage(appCompatImageViewIcon, "icon_tracktype_" + mTrackType.toLowerCase(), "icon_tracktype_other", ".png");
				// A final copy of the loop index, because the click listener must capture a value
				// that will not change.
				final int pos = i;
				appCompatImageViewIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						RMTrackDetailsOverviewV2.this.selectTrackType(pos);
					}
				});
				mTrackTypeIcons[i] = appCompatImageViewIcon;
				llActivities.addView(adapterActivities);
			}
			de.jalmetix.utils.Utils.setOnClickListenerWithNullCheck(ivPreviousActivity, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The bounds checks stop the arrows at the first and last type. When nothing
					// is selected (-1), the back arrow does nothing, while the forward arrow moves
					// to index 0.
					if (mTrackTypeSelected > 0) {
						selectTrackType(mTrackTypeSelected - 1);
					}
				}
			});
			de.jalmetix.utils.Utils.setOnClickListenerWithNullCheck(ivNextActivity, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (mTrackTypeSelected < mTrackTypes.size() - 1) {
						selectTrackType(mTrackTypeSelected + 1);
					}
				}
			});
		}

		return v;
	}

	/**
	 * Reloads mTrack from the activity's current track log and syncs every view with it. Called on
	 * creation, on resume, from the spinner listeners and after each text save. In its shown code
	 * it always returns true.
	 */
	public boolean updateTrackDetails() {
		mTrack = de.jalmetix.tracker.RMTrackDetailsV2.getCurrentTrackLog();
		if (mTrack != null) {
			// A track the manager no longer knows is treated the same as no track.
			if (!trackManagerAPI.trackExists(mTrack.getTrackId())) {
				mTrack = null;
			}
		}
		UpdateTrackData(mTrack);

		if (mTrack != null) {
			if (spinnerType != null) {
				final String sTrackType = mTrack.getType();
				// The loop does not break, so if a type name appeared twice, the last matching
				// position would be selected.
				for (int i = 0; i < spinnerType.getCount(); ++i) {
					if (sTrackType.equals(mTrackTypes.get(i))) {
						spinnerType.setSelection(i);
					}
				}
			}

			if (spinnerRegion != null) {
				final String sRegionName = mTrack.getRegion();
				boolean regionFound = false;
				// The region is matched by display name against the cached list. A match at list
				// index i becomes spinner position i + 2.
				for (int i = 0; i < regionList.size(); ++i) {
					String sRegionCompare = dynamicRegionsAPI.getName(regionList.get(i));
					if (sRegionCompare.equals(sRegionName)) {
						spinnerRegion.setSelection(i + 2);
						regionFound = true;
						break;
					}
				}
				// Anything that is neither a listed region nor the topo-map name, such as the
				// empty string stored for "not set", falls back to position 0.
				if (!regionFound) {
					if (sRegionName.equals(DynamicRegionsAPI.getRegionTopoMap())) {
						spinnerRegion.setSelection(1); // topo map
					} else {
						spinnerRegion.setSelection(0); // no region
					}
				}
			}
		}

		if (vgTrackType != null) {
			vgTrackType.setVisibility(mTrack == null ? View.GONE : View.VISIBLE);
		}
		updateRegionViewGroup();

		// In tracking mode the comment field is hidden and the current speed and altitude rows are
		// shown; in view mode it is the other way round.
		final boolean isTrackingMode = isTrackingMode();
		if (txtComment != null) {
			txtComment.setVisibility(isTrackingMode ? View.GONE : View.VISIBLE);
		}
		if (vgSpeedCurr != null) {
			vgSpeedCurr.setVisibility(isTrackingMode ? View.VISIBLE : View.GONE);
		}
		if (vgAltitudeCurr != null) {
			vgAltitudeCurr.setVisibility(isTrackingMode ? View.VISIBLE : View.GONE);
		}
		return true;
	}
	
	/**
	 * The region row shows only when a track is loaded, region selection is enabled in Config, and
	 * at least two regions are cached. With fewer than two, the row stays hidden even though the
	 * spinner was filled.
	 */
	private void updateRegionViewGroup() {
		if (vgTrackRegion != null) {
			if (mTrack == null) {
				vgTrackRegion.setVisibility(View.GONE);
			} else {
				if (Config.TRACK_REGION_SELECTION && regionList.size() >= 2)
					vgTrackRegion.setVisibility(View.VISIBLE);
				else
					vgTrackRegion.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The GPS listener is registered before updateUI so later signal changes keep the warning
		// label and text colors current. updateUI applies the present state right away.
		ScarpedApp.getInstance().registerGpsStateListener(this);
		updateUI();
		de.jalmetix.tracker.RMTrackDetailsV2.TRACK_CHANGED.addObserver(this);
		if (!updateTrackDetails())
			getActivity().finish();
		// Giving focus to the focusCatcher layout keeps the text fields from grabbing focus, and
		// hiding the soft keyboard stops it from popping up on resume.
		LinearLayout focusCatcher = (LinearLayout) getView().findViewById(R.id.focusCatcher);
		if (focusCatcher != null) {
			focusCatcher.requestFocus();
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focusCatcher.getApplicationWindowToken(), 0);
		}
	}

	@Override
	public void onPause() {
		// The listener and observer are removed first so no callback reaches this fragment while
		// it is paused.
		ScarpedApp.getInstance().unregisterGpsStateListener(this);
		de.jalmetix.tracker.RMTrackDetailsV2.TRACK_CHANGED.deleteObserver(this);
		if (txtComment != null) {
			// This last save runs while mTrack is still set. Clearing mTrack afterwards makes any
			// later watcher callback a no-op until onResume reloads the track.
			SaveComment(txtComment.getText().toString());
		}
		super.onPause();
		mTrack = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The parameter shadows the field of the same name, so every use inside refers to the
	 * argument. A null argument resets every view to zero values and the placeholder image, clears
	 * the icon highlight, hides the shared-by row and disables saving.
	 */
	private void UpdateTrackData(RMTrackLog mTrack) {
		if (mTrack == null) {
			if (ivTrackPhoto != null) {
				de.jalmetix.utils.Utils.loadImage(ivTrackPhoto, "track_image_dummy", "track_image_dummy", ".jpg");
			}
			if (ivImageBlend != null) {
				de.jalmetix.utils.Utils.loadImage(ivImageBlend, "icon_tracktype_other_blend", "icon_tracktype_other_blend", ".png");
			}
			if (llActivities != null) {
				mTrackTypeSelected = -1;
				// All icons are dimmed to the dark color and the selection index is set back to
				// -1.
				for (ImageView mIv : mTrackTypeIcons) {
					mIv.setColorFilter(getResources().getColor(R.color.green_dark));
				}
			}
			de.jalmetix.utils.Utils.setTextWithNullCheck(txtTrackingCreationDate, Utils.formatSecondsToHHMMSS(0));
			de.jalmetix.utils.Utils.setTextWithNullCheck(txtTrackingSamplesType, "");
			de.jalmetix.utils.Utils.setTextWithNullCheck(txtTrackingDuration, Utils.formatSecondsToHHMMSS(0));
			de.jalmetix.utils.Utils.setTextWithNullCheck(txtTrackingMovementDuration, Utils.formatSecondsToHHMMSS(0));
			de.jalmetix.utils.Utils.setTextWithNullCheck(txtDistance, String.format(CommonUtils.translateString("trackingFormatDistanceInKm"), 0.0f));
			de.jalmetix.utils.Utils.setTextWithNullCheck(txtAverageSpeed, String.format(CommonUtils.translateString("trackingFormatSpeed"), 0.0f) + UnitSpeed);
			de.jalmetix.utils.Utils.setTextWithNullCheck(txtMaxSpeed, String.format(CommonUtils.translateString("trackingFormatSpeed"), 0.0f) + UnitSpeed);
			de.jalmetix.utils.Utils.setTextWithNullCheck(txtCurrSpeed, String.format(CommonUtils.translateString("trackingFormatSpeed"), 0.0f) + UnitSpeed);
			de.jalmetix.utils.Utils.setTextWithNullCheck(txtCurrAltitude, String.format(CommonUtils.translateString("trackingFormatAscent"), 0.0f) + UnitAltitude);
			de.jalmetix.utils.Utils.setTextWithNullCheck(txtAscent, String.format(CommonUtils.translateString("trackingFormatAscent"), 0.0f) + UnitAltitude);
			de.jalmetix.utils.Utils.setTextWithNullCheck(txtDescent, String.format(CommonUtils.translateString("trackingFormatDescent"), 0.0f) + UnitAltitude);
			de.jalmetix.utils.Utils.setTextWithNullCheck(txtMinAltitude, String.format(CommonUtils.translateString("trackingFormatAltitude"), 0.0f) + UnitAltitude);
			de.jalmetix.utils.Utils.setTextWithNullCheck(txtMaxAltitude, String.format(CommonUtils.translateString("trackingFormatAltitude"), 0.0f) + UnitAltitude);
			de.jalmetix.utils.Utils.setTextWithNullCheck(txtHeightDiff, String.format(CommonUtils.translateString("trackingFormatAltitude"), 0.0f) + UnitAltitude);
			de.jalmetix.utils.Utils.setTextWithNullCheck(txtComment, "");
			de.jalmetix.utils.Utils.setVisibilityWithNullCheck(llTrackingSharedBy, View.GONE);
			de.jalmetix.utils.Utils.setVisibilityWithNullCheck(separatorTrackingSharedBy, View.GONE);
			if (buttonSave != null) {
				buttonSave.setEnabled(false);
			}
		} else {
			if (ivTrackPhoto != null) {
				XLContentFileArray imgList = trackManagerAPI.getValidImages(mTrack.getTrackId());
				// The title image index from the track manager selects which of the valid images
				// is shown. With no valid images, the placeholder is loaded instead.
				if (imgList.size() > 0) {
					XLContentFile imgFile = imgList.get(trackManagerAPI.getTitleImageIndex(mTrack.getTrackId()));
					CommonUtils.getImageLoader().displayImage("file://" + imgFile.getPathString(), ivTrackPhoto);
				} else {
					de.jalmetix.utils.Utils.loadImage(ivTrackPhoto, "track_image_dummy", "track_image_dummy", ".jpg");
				}
			}
			if (ivImageBlend != null) {
				de.jalmetix.utils.Utils.loadImage(ivImageBlend, "icon_tracktype_" + mTrack.getType().toLowerCase() + "_blend", "icon_tracktype_other_blend", ".png");
			}
			if (llActivities != null) {
				selectTrackTypeIcon(mTrack.getType());
			}
			de.jalmetix.utils.Utils.setTextWithNullCheck(txtTrackingCreationDate, mTrack.getCreationDateTimeString());
			de.jalmetix.utils.Utils.setTextWithNullCheck(txtTrackingSamplesType, mTrack.containsRawSamples() ? "Yes" : "No");

			// Stored totals are shown when not in tracking mode, or when this track is not the one
			// being recorded. For the recording track these views are left to updateUiValues.
			if (!isTrackingMode() || mTrack.getTrackId() != trackManagerAPI.getCurrentlyRecordingTrack()) {
				minElevation = (float) (mTrack.getMinAltitudeInM());
				maxElevation = (float) (mTrack.getMaxAltitudeInM());
				de.jalmetix.utils.Utils.setTextWithNullCheck(txtTrackingDuration, mTrack.getDurationString());
				de.jalmetix.utils.Utils.setTextWithNullCheck(txtTrackingMovementDuration, mTrack.getTimeInMotion());
				de.jalmetix.utils.Utils.setTextWithNullCheck(txtDistance, String.format(CommonUtils.translateString("trackingFormatDistanceInKm"), mTrack.getDistanceInKm()));
				de.jalmetix.utils.Utils.setTextWithNullCheck(txtAverageSpeed, String.format(CommonUtils.translateString("trackingFormatSpeed"), mTrack.getAverageSpeedInKmH()) + UnitSpeed);
				de.jalmetix.utils.Utils.setTextWithNullCheck(txtMaxSpeed, String.format(CommonUtils.translateString("trackingFormatSpeed"), mTrack.getMaxSpeedInKmH()) + UnitSpeed);
				de.jalmetix.utils.Utils.setTextWithNullCheck(txtCurrSpeed, String.format(CommonUtils.translateString("trackingFormatSpeed"), 0.0f) + UnitSpeed);
				de.jalmetix.utils.Utils.setTextWithNullCheck(txtCurrAltitude, String.format(CommonUtils.translateString("trackingFormatAltitude"), 0.0f) + UnitAltitude);
				de.jalmetix.utils.Utils.setTextWithNullCheck(txtAscent, String.format(CommonUtils.translateString("trackingFormatAscent"), mTrack.getAscentInM()) + UnitAltitude);
				de.jalmetix.utils.Utils.setTextWithNullCheck(txtDescent, String.format(CommonUtils.translateString("trackingFormatDescent"), mTrack.getDescentInM()) + UnitAltitude);
				// An infinite minimum or maximum altitude is shown as 0. For a track with no
				// altitude samples, both min and max would read 0.
				float altMin = minElevation == Float.POSITIVE_INFINITY ? 0 : minElevation;
				de.jalmetix.utils.Utils.setTextWithNullCheck(txtMinAltitude, new StringBuilder().append(String.format(CommonUtils.translateString("trackingFormatAltitude"), altMin)).append(UnitAltitude).toString());
				float altMax = maxElevation == Float.NEGATIVE_INFINITY ? 0 : maxElevation;
				de.jalmetix.utils.Utils.setTextWithNullCheck(txtMaxAltitude, new StringBuilder().append(String.format(CommonUtils.translateString("trackingFormatAltitude"), altMax)).append(UnitAltitude).toString());
				de.jalmetix.utils.Utils.setTextWithNullCheck(txtHeightDiff, String.format(CommonUtils.translateString("trackingFormatAltitude"), mTrack.getMaxAltitudeInM() - mTrack.getMinAltitudeInM()) + UnitAltitude);
			}
			final String comment = mTrack.getComment();
			// setText is called only when the text differs. An unconditional setText would fire
			// the comment watcher again, which saves and refreshes, and so on without end.
			if (txtComment != null && !txtComment.getText().toString().equals(comment)) {
				txtComment.setText(comment);
			}
			final String originGroup = trackManagerAPI.getOriginGroup(mTrack.getOrigin());
			String originIconUri = Utils.getOriginIconUri(originGroup);
			de.jalmetix.utils.Utils.loadImagePath(ivOrigin, originIconUri, Utils.IconOwnUri);
			de.jalmetix.utils.Utils.loadImagePath(ivOriginBlend, originIconUri, Utils.IconOwnUri);

			// The row is shown if either view exists. Its text comes from the first match: the
			// sharer's name for shared tracks, then a label for each known origin group. If no
			// group matches, the previous text stays.
			if ((llTrackingSharedBy != null) || (txtTrackingSharedBy != null)) {
				de.jalmetix.utils.Utils.setVisibilityWithNullCheck(llTrackingSharedBy, View.VISIBLE);
				de.jalmetix.utils.Utils.setVisibilityWithNullCheck(txtTrackingSharedBy, View.VISIBLE);
				de.jalmetix.utils.Utils.setVisibilityWithNullCheck(separatorTrackingSharedBy, View.VISIBLE);
				if (mTrack.isShare()) { // is shared, show user name
					de.jalmetix.utils.Utils.setTextWithNullCheck(txtTrackingSharedBy, mTrack.getSharerName());
				} else if (TrackManagerAPI.getOriginGroupOwn().equals(originGroup)) {
					de.jalmetix.utils.Utils.setTextWithNullCheck(txtTrackingSharedBy, CommonUtils.translateString("OriginGroupOwn"));
				} else if (TrackManagerAPI.getOriginGroupKomoot().equals(originGroup)) {
					de.jalmetix.utils.Utils.setTextWithNullCheck(txtTrackingSharedBy, CommonUtils.translateString("GroupKomoot"));
				} else if (TrackManagerAPI.getOriginGroupImported().equals(originGroup)) {
					de.jalmetix.utils.Utils.setTextWithNullCheck(txtTrackingSharedBy, CommonUtils.translateString("GPXImport"));
				} else if (TrackManagerAPI.getOriginGroupShared().equals(originGroup)) {
					de.jalmetix.utils.Utils.setTextWithNullCheck(txtTrackingSharedBy, CommonUtils.translateString("OriginGroupRouting"));
				}
			}
			if (buttonSave != null) {
				// The save button is enabled only while the track has unsaved changes.
				buttonSave.setEnabled(mTrack.hasUnsavedChanges());
			}

			// In tracking mode the altitude extremes are seeded from the stored statistics, so
			// live updates in updateUiValues keep extending them.
			if (isTrackingMode()) {
				int trackId = mTrack.getTrackId();
				TrackStatistics trackStatistics = trackManagerAPI.getTrackStatistics(trackId);
				maxElevation = (float) trackStatistics.getElevationMax();
				minElevation = (float) trackStatistics.getElevationMin();
			}
			
		}
	}

	/**
	 * Delegates to the host activity and returns false while the fragment is detached.
	 */
	private boolean isTrackingMode() {
		return getActivity() != null ?
				((de.jalmetix.tracker.RMTrackDetailsV2) getActivity()).isTrackingMode() :
					false;
	}

	/**
	 * True whenever the tracking service reports a valid track id, whichever track this screen
	 * shows.
	 */
	private boolean isCurrentlyTracking() {
		return RMTrackingService.getCurrentTrackingTrackId() != TrackManagerAPI.getInvalidTrackId();
	}

	@Override
	public void update(Observable observable, Object data) {
		if (data instanceof RMTrackLog) {
			mTrack = (RMTrackLog) data;
			UpdateTrackData(mTrack);
		}
	}

	/**
	 * The three save helpers follow the same steps: they write only when a track is loaded and
	 * still exists, and then reload and redisplay it through updateTrackDetails.
	 */
	private void SaveName(String newName) {
		if (mTrack != null) {
			if (trackManagerAPI.trackExists(mTrack.getTrackId())) {
				mTrack.setName(newName);
				updateTrackDetails();
			}
		}
	}

	private void SaveDescription(String newDescription) {
		if (mTrack != null) {
			if (trackManagerAPI.trackExists(mTrack.getTrackId())) {
				mTrack.setDescription(newDescription);
				updateTrackDetails();
			}
		}
	}

	private void SaveComment(String newComment) {
		if (mTrack != null) {
			if (trackManagerAPI.trackExists(mTrack.getTrackId())) {
				mTrack.setComment(newComment);
				updateTrackDetails();
			}
		}
	}

	@Override
	public void updateUiValues(float duration, float timeComplete, float movementDuration, float distance, float currSpeed, float avgSpeed, float maxSpeed, float altitude, float ascent, float descent, boolean isInitial) {
		// Adding 0.5 before truncating to long rounds to the nearest second. For example, 12.6
		// becomes 13.1, which truncates to 13.
		de.jalmetix.utils.Utils.setTextWithNullCheck(txtTrackingDuration, Utils.formatSecondsToHHMMSS((long) (duration + 0.5f)));
		de.jalmetix.utils.Utils.setTextWithNullCheck(txtTrackingMovementDuration, Utils.formatSecondsToHHMMSS((long) (movementDuration + 0.5f)));
		if (distance > 0.0f) {
			// The live altitude widens the running extremes seeded by UpdateTrackData.
			maxElevation = Math.max(maxElevation, altitude);
			minElevation = Math.min(minElevation, altitude);
			// Below 1000 m the distance is shown in meters; from there on it is shown in
			// kilometers. For example, 2500 m is shown as 2.5 km.
			if (distance < 1000f) {
				de.jalmetix.utils.Utils.setTextWithNullCheck(txtDistance, String.format(CommonUtils.translateString("trackingFormatDistanceInM"), distance));
			} else {
				de.jalmetix.utils.Utils.setTextWithNullCheck(txtDistance, String.format(CommonUtils.translateString("trackingFormatDistanceInKm"), distance / 1000.0f));
			}
			// Multiplying by 3.6 turns meters per second into km/h. For example, 5 m/s is shown as
			// 18 km/h.
			de.jalmetix.utils.Utils.setTextWithNullCheck(txtCurrSpeed, String.format(CommonUtils.translateString("trackingFormatSpeed"), currSpeed * 3.6f) + UnitSpeed);
			de.jalmetix.utils.Utils.setTextWithNullCheck(txtMaxSpeed, String.format(CommonUtils.translateString("trackingFormatSpeed"), maxSpeed * 3.6f) + UnitSpeed);
			de.jalmetix.utils.Utils.setTextWithNullCheck(txtAverageSpeed, String.format(CommonUtils.translateString("trackingFormatSpeed"), avgSpeed * 3.6f) + UnitSpeed);
			de.jalmetix.utils.Utils.setTextWithNullCheck(txtCurrAltitude, String.format(CommonUtils.translateString("trackingFormatAltitude"), altitude) + UnitAltitude);
			de.jalmetix.utils.Utils.setTextWithNullCheck(txtAscent, String.format(CommonUtils.translateString("trackingFormatAscent"), ascent) + UnitAltitude);
			de.jalmetix.utils.Utils.setTextWithNullCheck(txtDescent, String.format(CommonUtils.translateString("trackingFormatDescent"), descent) + UnitAltitude);
			de.jalmetix.utils.Utils.setTextWithNullCheck(txtMaxAltitude, String.format(CommonUtils.translateString("trackingFormatAltitude"), maxElevation) + UnitAltitude);
			de.jalmetix.utils.Utils.setTextWithNullCheck(txtMinAltitude, String.format(CommonUtils.translateString("trackingFormatAltitude"), minElevation) + UnitAltitude);
			// The height difference shows the larger of total ascent and total descent. For
			// example, ascent 320 and descent 150 shows 320.
			de.jalmetix.utils.Utils.setTextWithNullCheck(txtHeightDiff, String.format(CommonUtils.translateString("trackingFormatAltitude"), Math.max(ascent, descent)) + UnitAltitude);
		}
	}

	/**
	 * The four tracking-listener callbacks from here on are left empty, because this fragment only
	 * uses updateUiValues.
	 */
	@Override
	public void hidePendingDialog(boolean dismissDialogFragment) {
	}

	@Override
	public void goToDetailActivity(int pos) {
	}

	@Override
	public void gotoListActivity() {
	}

	@Override
	public void showPendingDialog() {
	}
	@Override
	public void onGpsSignalLost() {
		// Outside tracking mode a lost signal is handled as found, so the warning is never shown
		// there.
		if (!isTrackingMode()) {
			onGpsSignalFound();
		} else {
			if (Config.CHANGE_TEXT_COLOR_ON_GPS_SIGNAL_LOST) {
				// These three views are not null-checked, so recoloring them assumes the layout
				// contains all of them.
				txtTrackingDuration.setTextColor(getResources().getColor(R.color.track_data_gps_signal_lost));
				txtTrackingMovementDuration.setTextColor(getResources().getColor(R.color.track_data_gps_signal_lost));
				txtDistance.setTextColor(getResources().getColor(R.color.track_data_gps_signal_lost));
			}
			if (txtLookingForGPS != null) {
				txtLookingForGPS.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onGpsSignalFound() {
		// Restores the standard color and hides the searching label, using INVISIBLE so it keeps
		// its space in the layout.
		if (Config.CHANGE_TEXT_COLOR_ON_GPS_SIGNAL_LOST) {
			txtTrackingDuration.setTextColor(getResources().getColor(R.color.standard_text));
			txtTrackingMovementDuration.setTextColor(getResources().getColor(R.color.standard_text));
			txtDistance.setTextColor(getResources().getColor(R.color.standard_text));
		}
		if (txtLookingForGPS != null) {
			txtLookingForGPS.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void updateUI() {
		super.updateUI();

		// The current GPS availability is applied at once, so the warning state is right before
		// any listener callback arrives.
		if (ScarpedApp.getInstance().isGpsAvailable()) {
			onGpsSignalFound();
		} else {
			onGpsSignalLost();
		}

		if (getActivity() instanceof de.jalmetix.tracker.RMTrackDetailsV2) {
			// The buttons follow this table. In view mode, all four are hidden and the activity
			// card is shown. While recording, stop is shown, and pause or resume is shown
			// depending on the paused state. In tracking mode with nothing recording, only start
			// is shown and the activity card is hidden.
			if (!isTrackingMode()) {
				de.jalmetix.utils.Utils.setVisibilityWithNullCheck(linearLayoutStartButton, View.GONE);
				de.jalmetix.utils.Utils.setVisibilityWithNullCheck(linearLayoutPauseButton, View.GONE);
				de.jalmetix.utils.Utils.setVisibilityWithNullCheck(linearLayoutStopButton, View.GONE);
				de.jalmetix.utils.Utils.setVisibilityWithNullCheck(linearLayoutResumeButton, View.GONE);
				de.jalmetix.utils.Utils.setVisibilityWithNullCheck(cardViewActivities, View.VISIBLE);
			} else {
				if (isCurrentlyTracking()) {
					final boolean isPaused = RMTrackingService.isPaused();
					de.jalmetix.utils.Utils.setVisibilityWithNullCheck(linearLayoutStartButton, View.GONE);
					de.jalmetix.utils.Utils.setVisibilityWithNullCheck(linearLayoutPauseButton, isPaused ? View.GONE : View.VISIBLE);
					de.jalmetix.utils.Utils.setVisibilityWithNullCheck(linearLayoutResumeButton, isPaused ? View.VISIBLE : View.GONE);
					de.jalmetix.utils.Utils.setVisibilityWithNullCheck(linearLayoutStopButton, View.VISIBLE);
					de.jalmetix.utils.Utils.setVisibilityWithNullCheck(cardViewActivities, View.VISIBLE);
				} else {
					de.jalmetix.utils.Utils.setVisibilityWithNullCheck(linearLayoutStartButton, View.VISIBLE);
					de.jalmetix.utils.Utils.setVisibilityWithNullCheck(linearLayoutPauseButton, View.GONE);
					de.jalmetix.utils.Utils.setVisibilityWithNullCheck(linearLayoutStopButton, View.GONE);
					de.jalmetix.utils.Utils.setVisibilityWithNullCheck(linearLayoutResumeButton, View.GONE);
					de.jalmetix.utils.Utils.setVisibilityWithNullCheck(cardViewActivities, View.GONE);
				}
			}
		}
	}

	/**
	 * Does nothing while mTrack is null. position must be a
	 * valid index into mTrackTypes.
	 */
	private void selectTrackType(int position) {
		if (mTrack == null) {
			return;
		}
		mTrackTypeSelected = position;
		// The type is written to the track first. The blend image and the icon highlight are then
		// taken from the type as stored.
		mTrack.setType(mTrackTypes.get(position), true);
		if (ivImageBlend != null) {
			de.jalmetix.utils.Utils.loadImage(ivImageBlend, "icon_tracktype_" + mTrack.getType().toLowerCase() + "_blend", "icon_tracktype_other_blend", ".png");
		}
		selectTrackTypeIcon(mTrackTypes.get(position));
	}

	/**
	 * Highlights the icon whose type equals sTrackType, dims all others, and records its index in
	 * mTrackTypeSelected. If no type matches, every icon is dimmed and the old index stays.
	 * Nothing happens without the scroll view.
	 */
	private void selectTrackTypeIcon(String sTrackType) {
		if (sTrackType != null) {
			if (horizontalScrollViewActivities != null) {
				for (int i = 0; i < mTrackTypeIcons.length; ++i) {
					if (sTrackType.equals(mTrackTypes.get(i))) {
						mTrackTypeIcons[i].setColorFilter(getResources().getColor(R.color.green_light));
						mTrackTypeSelected = i;
						// The 50 ms delay gives the row time to lay out, so the child's left and
						// right edges are known when the scroll is worked out.
						horizontalScrollViewActivities.postDelayed(new Runnable() {
								@Override
								public void run() {
									if (mTrackTypeSelected >= 0 && mTrackTypeSelected < llActivities.getChildCount()) {
										int scrollViewWidth =  horizontalScrollViewActivities.getWidth();
										View child = llActivities.getChildAt(mTrackTypeSelected);
										// This centers the chosen icon in the scroll view. For
										// example, a child spanning 300 to 400 in a 200-wide view
										// scrolls to (700 - 200) / 2 = 250.
										int scrollTo =(((child.getLeft() + child.getRight()) - scrollViewWidth) / 2);
										horizontalScrollViewActivities.smoothScrollTo(scrollTo, 0);
									}							
								}
							},
							50);
					} else {
						mTrackTypeIcons[i].setColorFilter(getResources().getColor(R.color.green_dark));
					}
				}
			}
		}
	}
}
