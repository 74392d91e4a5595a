/*
 * Shows a track's statistics and lets the user edit its name, description, comment, type and
 * region. The track log comes from RMTrackDetails.getCurrentTrackLog() through updateTrackDetails.
 * While the fragment is resumed, the RMTrackDetails.TRACK_CHANGED observable can also push a new
 * log in. Every edit is written straight into the shared log object, and the views are then
 * refreshed through UpdateTrackData, which enables the save button when the log reports unsaved
 * changes. onResume closes the hosting activity when there is no current track, and onPause stores
 * the comment and drops the track reference.
 */
package de.jalmetix.tracker;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * Fragment showing overview of a track details
 */

public class RMTrackDetailsOverview extends Fragment implements Observer {

	/**
	 * The track log being shown and edited. It is null until updateTrackDetails finds a current
	 * log, and onPause sets it back to null so the listeners reload it.
	 */
	private RMTrackLog mTrack = null;
	/**
	 * Raw type keys from the track manager, in the same order as the translated entries of the
	 * type spinner, so a spinner position indexes this list directly.
	 */
	private StringArray mTrackTypes = new StringArray();

	private ScrollView mScroller;
	private TextView txtTrackingCreationDate, txtTrackingDuration, txtTrackingMovementDuration,
			txtDistance, 
			txtMaxAltitude, txtAverageSpeed, txtMaxSpeed, txtMinAltitude, txtAscent, txtDescent, txtHeightDiff;
	 
	private EditText txtComment, editTextName, editTextDescription;
	private Spinner spinnerType;
	private TrackManagerAPI trackManagerAPI;
	private DynamicRegionsAPI dynamicRegionsAPI;
	private Button buttonSave;
	 
	/**
	 * Sorted region ids, built once and then shared by every instance because the field is static.
	 * The region spinner has an extra first entry, so spinner position p maps to index p - 1 here.
	 */
	private static ArrayList<Long> regionList = null;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
        dynamicRegionsAPI=ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();
		View view = RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.rm_track_details_overview, container, false);
		
		mScroller = (ScrollView) view.findViewById(R.id.track_detail_scrollview);
		// Posted so the scroll to the top runs after the view has been laid out.
		mScroller.post(new Runnable(){
	        public void run(){
	            mScroller.scrollTo(0,0);
	        }
	    });
		
		txtTrackingCreationDate = (TextView) view.findViewById(R.id.txtTrackingCreationDate);
		txtTrackingDuration = (TextView) view.findViewById(R.id.txtTrackingDuration);
		txtTrackingMovementDuration = (TextView) view.findViewById(R.id.txtTrackingMovementDuration);
		txtDistance = (TextView) view.findViewById(R.id.txtDistance);
		txtAverageSpeed = (TextView) view.findViewById(R.id.txtAverageSpeed);
		txtMaxSpeed = (TextView) view.findViewById(R.id.txtMaxSpeed);
		txtMinAltitude = (TextView) view.findViewById(R.id.txtMinElevation);
		txtMaxAltitude = (TextView) view.findViewById(R.id.txtMaxElevation);
		txtAscent = (TextView) view.findViewById(R.id.txtAscent);
		txtDescent = (TextView) view.findViewById(R.id.txtDescent);
		txtHeightDiff = (TextView) view.findViewById(R.id.txtHeightDiff);
		txtComment = (EditText) view.findViewById(R.id.txtComment);
		spinnerType = (Spinner) view.findViewById(R.id.spinnerTrackType);
		spinnerRegion = (Spinner) view.findViewById(R.id.spinnerTrackRegion);
		buttonSave = (Button)view.findViewById(R.id.ButtonSave);
		editTextName = (EditText)view.findViewById(R.id.EditTextTrackName);
		editTextDescription = (EditText)view.findViewById(R.id.EditTextTrackDescription);
		
		ArrayAdapter<CharSequence> types = new ArrayAdapter<CharSequence>(ScarpedApp.getInstance(), R.layout.rm_track_details_spinner_item);
		mTrackTypes = trackManagerAPI.getTypeList();
		// Each type key is translated for display, while the untranslated key stays in mTrackTypes
		// and is what gets stored on the track.
		for (long i = 0; i < mTrackTypes.size(); i++) {
			String type = mTrackTypes.get((int) i);
			types.add(Utils.translateTrackType(type));
		}
		spinnerType.setAdapter(types);
		spinnerType.setSelection(0);
		spinnerType
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> parent,
							View view,
							int position, long id) {
						// Resets the text colour of the item the spinner displays.
						if (parent.getChildAt(0) != null)
							((TextView) parent.getChildAt(0))
									.setTextColor(getResources().getColor(R.color.standard_text));
						// A selection can arrive before a track is loaded or after onPause has
						// cleared it. The current log is fetched, and the selection is ignored if
						// there is none.
						if(mTrack==null && !updateTrackDetails())
							return;
						mTrack.setType(mTrackTypes.get(position));
						UpdateTrackData(mTrack);
					}
					
					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		ArrayAdapter<CharSequence> regions = new ArrayAdapter<CharSequence>(ScarpedApp.getInstance(), R.layout.rm_track_details_spinner_item);
		if (regionList == null)
			regionList = de.jalmetix.utils.Utils.getSortedRegionList();
		// Position 0 means no region, so real regions start at position 1.
		regions.add(CommonUtils.translateString("RegionNotSet"));
		for (long region : regionList) {
			regions.add(de.jalmetix.utils.Utils.getRegionDisplayName(region).toString()+" "+ScarpedApp.translateCategory(dynamicRegionsAPI.getRegionCategory(region)));
		}
		spinnerRegion.setAdapter(regions);
		spinnerRegion.setSelection(0);
		spinnerRegion
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> parent,
							View view,
							int position, long id) {
						if (parent.getChildAt(0) != null)
							((TextView) parent.getChildAt(0))
									.setTextColor(getResources().getColor(R.color.standard_text));
						if(mTrack==null && !updateTrackDetails())
							return;
						if (position == 0) {
							mTrack.setRegion("");
						} else {
							// Example: position 3 reads regionList index 2. The region is stored
							// on the track by its name, not its id.
							long regionId = regionList.get(position - 1);
							mTrack.setRegion(dynamicRegionsAPI.getName(regionId));
						}

						UpdateTrackData(mTrack);
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
		
		// This runs only after both spinners have adapters and regionList exists, because it
		// selects spinner items by index and walks regionList.
		updateTrackDetails();
		
		txtComment.addTextChangedListener(new TextWatcher() {
            

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
            	SaveComment(s.toString());
            }
        });
		
		// The text is filled in before the watcher is added, so this initial fill does not run
		// SaveName.
		if(editTextName!=null){
            if(mTrack!=null)
            	editTextName.setText(mTrack.getName());
			
			editTextName.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
                
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                
                @Override
                public void afterTextChanged(Editable s) {
                	SaveName(s.toString());
                }
            });
        }
		
		if(editTextDescription!=null){
            // As with the name, the text is set before the watcher is attached, so loading it does
            // not save anything.
            if(mTrack!=null)
            	editTextDescription.setText(mTrack.getDescription());
			
			editTextDescription.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
                
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                
                @Override
                public void afterTextChanged(Editable s) {
                	SaveDescription(s.toString());
                }
            });
        }

		return view;

	}
	
	/**
	 * Reloads the current track log, refreshes the views and selects the spinner entries that
	 * match its type and region, then returns whether a track was found. Changing a selection can
	 * in turn fire the spinner listeners, which write the same values back.
	 */
	public boolean  updateTrackDetails(){
		mTrack = RMTrackDetails.getCurrentTrackLog();
		if(mTrack!=null){
		  UpdateTrackData(mTrack);
	      String type=mTrack.getType();
	      // The loop has no break, so with duplicate type keys the last match is selected. With no
	      // match, the selection stays as it was.
	      for(int i=0;i<spinnerType.getCount();i++){
		    if(type.equals(mTrackTypes.get(i)))
			    spinnerType.setSelection(i);
	      }
	      boolean found=false;
	      String region=mTrack.getRegion();
	      // Regions are matched by name. Index i is shown at spinner position i + 1, and an
	      // unmatched or empty region falls back to position 0.
	      for(int i=0;i<regionList.size();i++){
	  	    if(dynamicRegionsAPI.getName(regionList.get(i)).equals(region)){
		      spinnerRegion.setSelection(i + 1);
		      found=true;
		      break;
		    }
	      }
	      if(!found)
		      spinnerRegion.setSelection(0);
		}
		if(mTrack==null)
			return false;
		else
			return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The observer is registered only between onResume and onPause, so track changes are
		// pushed only while the fragment is visible.
		RMTrackDetails.TRACK_CHANGED.addObserver(this);
		// Without a current track there is nothing to show, so the hosting activity is closed.
		if(!updateTrackDetails()){
		    getActivity().finish();	
		}
		// Moving focus to this layout keeps the edit fields from taking it, and the soft keyboard
		// is then hidden.
		LinearLayout focusCatcher=(LinearLayout)getView().findViewById(R.id.focusCatcher);
		if(focusCatcher!=null){
		    focusCatcher.requestFocus();
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusCatcher.getApplicationWindowToken(), 0);
		}
	}

	@Override
	public void onPause() {
		RMTrackDetails.TRACK_CHANGED.deleteObserver(this);
		// The comment is stored while mTrack is still set, since it is cleared just below.
		SaveComment(txtComment.getText().toString());
		super.onPause();
		mTrack=null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Fills each statistic from the track using localized format strings. The height difference is
	 * the maximum minus the minimum altitude, so 850 and 320 give 530.
	 */
	private void UpdateTrackData(RMTrackLog track) {

		txtTrackingCreationDate.setText(track.getCreationDateTimeString());
		txtTrackingDuration.setText(track.getDurationString());
		txtTrackingMovementDuration.setText(track.getTimeInMotion());
		txtDistance.setText(String.format(CommonUtils.translateString("trackingFormatDistanceInKm"), track.getDistanceInKm()));
		txtAverageSpeed.setText(String.format(CommonUtils.translateString("trackingFormatSpeed"), track.getAverageSpeedInKmH()));
		txtMaxSpeed.setText(String.format(CommonUtils.translateString("trackingFormatSpeed"), track.getMaxSpeedInKmH()));

		txtAscent.setText(String.format(CommonUtils.translateString("trackingFormatAscent"), track.getAscentInM()));
		txtDescent.setText(String.format(CommonUtils.translateString("trackingFormatDescent"), track.getDescentInM()));
		txtMinAltitude.setText(String.format(CommonUtils.translateString("trackingFormatAltitude"), track.getMinAltitudeInM()));
		txtMaxAltitude.setText(String.format(CommonUtils.translateString("trackingFormatAltitude"), track.getMaxAltitudeInM()));
		txtHeightDiff.setText(String.format(CommonUtils.translateString("trackingFormatAltitude"), track.getMaxAltitudeInM() - track.getMinAltitudeInM()));


		// The comment is only set when it differs. setText fires the comment watcher, which saves
		// and calls back into this method, so an unconditional set would keep repeating.
		if (!txtComment.getText().toString().equals(track.getComment())) {
			txtComment.setText(track.getComment());
		}
		// This reads the mTrack field, not the parameter, so mTrack must be non-null here.
		buttonSave.setEnabled(mTrack.hasUnsavedChanges());
	}

	@Override
	public void update(Observable observable, Object data) {
		if(data instanceof RMTrackLog) {
			mTrack = (RMTrackLog) data;
		    UpdateTrackData(mTrack);
		}
	}
	
	/**
	 * The save methods change the log only when a track is loaded and still exists in the track
	 * manager. They then reload and redisplay it through updateTrackDetails.
	 */
	private void SaveName(final String name) {
		if (mTrack != null) {
			if(trackManagerAPI.trackExists(mTrack.getTrackId())){
		        mTrack.setName(name);
		        updateTrackDetails();
			}
		}
	}
	
	private void SaveDescription(final String description) {
		if (mTrack != null) {
		        if(trackManagerAPI.trackExists(mTrack.getTrackId())){
			        mTrack.setDescription(description);
			        updateTrackDetails();
		        }
		}

	}

	private void SaveComment(final String comment) {
		if (mTrack != null) {
			if(trackManagerAPI.trackExists(mTrack.getTrackId())){
				  mTrack.setComment(comment);
			      updateTrackDetails();
			}
		}
	}
	
	/**
	 * Region spinner whose entries are a not-set entry followed by one entry per item of
	 * regionList.
	 */
	private Spinner spinnerRegion;

}
