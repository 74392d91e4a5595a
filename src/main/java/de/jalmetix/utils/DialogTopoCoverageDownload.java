/*
 * Shows a dialog for downloading topographic tiles over a rectangular region up to a zoom level
 * picked on a seek bar, either for a new custom selection or for a predefined region. The main
 * constructor inflates and shows the dialog, computes initial tile counts and size estimates, and
 * searches the shared custom-selection list for an entry with the same rectangle so the dialog
 * edits that entry instead of adding another. Each seek bar change runs OnSeekBarChange, which
 * recounts tiles on a background thread and posts results to the main thread, dropping any whose
 * zoom is no longer the target. The static setup supplies the context and regions API these
 * dialogs use, and setRegionNameToRegionRectMap supplies the lookup the predefined-region
 * constructor needs.
 */
package de.jalmetix.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.ScarpedApplication;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.utils.AlertDialog.Builder;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DialogTopoCoverageDownload {

	IDownloadTopoCoverageDialogListener mListener;
	private RMTopoDownloadsManager downloadsManager = RMTopoDownloadsManager.Companion.getInstance();
	private final static String TAG = DialogTopoCoverageDownload.class.getName();
	private TextView seekBarValue;
	private TextView resolutionValue;
	/**
	 * Zoom level most recently chosen on the seek bar; posted background results for any other
	 * level are ignored.
	 */
	private int tileCalculationLevelTarget;
	/**
	 * Zoom level for which a background task last finished the total tile count.
	 */
	private Integer tileCalculationLevelCurrent = 0;
	private TextView estimatedSize;
	private RectF regionRectF;
	/**
	 * Tile count for the whole region from zoom 0 up to the chosen zoom; the size estimate
	 * multiplies it by the average tile size.
	 */
	private long totalCount;
	private static DynamicRegionsAPI dynamicRegionsAPI;
	private static Context context;
	/**
	 * Set when the shared selection list holds an entry with an equal rectangle, and existsAtIndex
	 * then gives that entry's position.
	 */
	private boolean alreadyExists = false;
	private EditText customSelectionNameEditText;
	private RMTopoManager manager = RMTopoManager.Companion.getInstance();
	private int existsAtIndex;
	private long count;
	private Button downloadButton;
	private Button removeCancelButton;
	private long countprecise;
	/**
	 * Rectangles returned by the sweep count together with count, handed on unchanged when a
	 * download is created.
	 */
	private List<RectF> uncoveredRectList;
	/**
	 * Slot 0 holds the estimate for the whole region and slot 1 the estimate from the sweep count;
	 * sizeDisplay keeps the same two in display form.
	 */
	private final double[] sizeValues = {0, 0};
	private static HashMap<String, RectF> regionNameToRegionRectMap;
	/**
	 * Seek bar progress 0 maps to this zoom, and with a max of 16 - 12 = 4 the progress range 0 to
	 * 4 covers zoom 12 to 16.
	 */
	private final static int SEEKBAR_MIN_ZOOMLEVEL = 12;
	private final CommonUtils.DisplayableSize[] sizeDisplay = {null, null};

	public interface IDownloadTopoCoverageDialogListener {
		void onDownloadTopoCoverageDialogPositiveClick(String selectionName);
	}

	/**
	 * Stores the context and regions API in static fields shared by every dialog, later used for
	 * toasts, string resources and region index lookup.
	 */
	public static void setup(Context ctx, ScarpedApplication scapp) {
		context = ctx;
		setDynamicRegionsAPI(scapp.getDynamicRegionsAPI());
	}
	
	/**
	 * The predefined-region constructor looks up its rectangle here by name, so this map has to be
	 * set before that constructor runs.
	 */
	public static void setRegionNameToRegionRectMap(HashMap<String, RectF> map) {
		regionNameToRegionRectMap = map;
	}
	
	// For a new custom selection
	public DialogTopoCoverageDownload(Context ctx, String customSelectionName, RectF regPos) {
		// Delegates to the full constructor through a second instance, which shows the dialog;
		// with isPredefinedSelection false the name becomes a generated Selection# label.
		new DialogTopoCoverageDownload(ctx, customSelectionName, regPos, null, false);
	}
	// For a predefined region selection
	public DialogTopoCoverageDownload(Context ctx, String customSelectionName, RMTopoCoveragesHelper.TopoCoverageView tv) {
		synchronized (tileCalculationLevelCurrent) {
			tileCalculationLevelCurrent = 0;
		}		
		// A map that was never set throws here, and a name missing from the map yields a null
		// rectangle.
		regionRectF = regionNameToRegionRectMap.get(customSelectionName);
		new DialogTopoCoverageDownload(ctx, customSelectionName, regionRectF, tv, true);
	}
	
	public DialogTopoCoverageDownload(Context context, String selectionName, RectF regionRectF, RMTopoCoveragesHelper.TopoCoverageView tv, boolean isPredefinedSelection) {
		// A one-element array so the anonymous listeners below can replace the name, since they
		// may only capture effectively final locals.
		final String[] customSelectionName = {selectionName};
				
		if(!isPredefinedSelection) {
			// New selections are numbered after the last id, so a last id of 4 gives Selection#5;
			// the visible name field still starts empty.
			customSelectionName[0] = "Selection#" +  (RMTopoManager.Companion.getLastID() + 1);
		}
				
		this.regionRectF = regionRectF;		
		synchronized (tileCalculationLevelCurrent) {
			tileCalculationLevelCurrent = 0;
		}
		
		final View view = RMLayoutInflater.from(context).inflate(R.layout.rm_topo_coverage_item_row_dialog, null);
		Builder builder = new Builder(context);
		builder.setView(view);		 
		
		// The dialog is already visible when the views below are looked up and filled in.
		final AlertDialog alert = builder.show();
						
		final SeekBar seekBarZoomLevels = view.findViewById(R.id.topo_coverage_dialog_zoomlevel_seekbar);
		seekBarZoomLevels.setMax(16 - SEEKBAR_MIN_ZOOMLEVEL);
							
		customSelectionNameEditText = view.findViewById(R.id.topo_custom_selection_name);
		// Predefined regions keep their name fixed and hidden, while new selections show an empty
		// field for the user to fill.
		customSelectionNameEditText.setText(isPredefinedSelection ? customSelectionName[0] : "");
		customSelectionNameEditText.setVisibility((isPredefinedSelection ? View.GONE : View.VISIBLE));
		
		seekBarValue = view.findViewById(R.id.topo_coverage_dialog_zoomlevel_seekbar_value);
		
		estimatedSize = view.findViewById(R.id.topo_coverage_dialog_estimatedsize_value);
		
		resolutionValue = view.findViewById(R.id.topo_coverage_dialog_resolution_value);
		
		downloadButton = view.findViewById(R.id.topo_coverage_dialog_startdownload);
		
		removeCancelButton = view.findViewById(R.id.topo_coverage_dialog_removeCancelDownload);
			
		existsAtIndex = 0;
		
		// Initial counts use the seek bar's current progress plus 12; OnSeekBarChange recomputes
		// them off the main thread on every later change.
		totalCount = RMTopoDownloadsManager.Companion.totalNumberOfTiles(regionRectF, 0, (seekBarZoomLevels.getProgress() + SEEKBAR_MIN_ZOOMLEVEL));
		countprecise = RMTopoDownloadsManager.Companion.numberOfTilesToDownloadPrecise(regionRectF, 0, (seekBarZoomLevels.getProgress() + SEEKBAR_MIN_ZOOMLEVEL));
		Pair<Long, List<RectF>> pair = RMTopoDownloadsManager.Companion.sweepCountOfTilesToDownload(regionRectF, 0, (seekBarZoomLevels.getProgress() + SEEKBAR_MIN_ZOOMLEVEL));
		count = pair.first;
		uncoveredRectList = pair.second;

		RMTopoDownloadsManager.Companion.calculateEstimate(regionRectF, 16);
		// Each size is a tile count times the average tile size, so 200 tiles at an average of
		// 15000 give 3000000 before updateSize formats it.
		updateSize(totalCount * RMTopoDownloadsManager.Companion.averageTileSize(), count * RMTopoDownloadsManager.Companion.averageTileSize());
		
		ArrayList<RMCustomSelection> list = RMCustomSelections.Companion.getListOfCustomSelections();
		// Matching is by rectangle equality rather than name, so the same area under any name is
		// the existing selection, and the first match wins.
		for (int i = 0; i < list.size(); i ++) {
			if (regionRectF.equals(RMCustomSelections.Companion.getListOfCustomSelections().get(i).getRegionRectF())) {
				alreadyExists = true;
				existsAtIndex = i;
				removeCancelButton.setVisibility(View.VISIBLE);
				RMCustomSelection sel = RMCustomSelections.Companion.getListOfCustomSelections().get(i);
				// Incomplete colours the zoom yellow, Completed colours it green and disables
				// download, and Downloading relabels the remove button as an abort action.
				if (sel.getDownloadStatus().equals(RMDownloadStatus.Incomplete)) {
					seekBarValue.setTextColor(Color.YELLOW);					
				} else if (sel.getDownloadStatus().equals(RMDownloadStatus.Completed)) {
					seekBarValue.setTextColor(Color.GREEN);
					downloadButton.setEnabled(false);
				} else if (sel.getDownloadStatus().equals(RMDownloadStatus.Downloading)) {
					removeCancelButton.setText(CommonUtils.translateString("abortDownloadCoverage")); 
				}
				break;
				}
			}	
		if (alreadyExists) {
			android.util.Log.d(TAG, "Same selection (" + RMCustomSelections.Companion.getListOfCustomSelections().get(existsAtIndex).getSelectionName() +  ") already exists, modifying it");
			// An existing selection replaces the default name with its stored one, hides the name
			// field and shows its recorded total size.
			customSelectionName[0] = RMCustomSelections.Companion.getListOfCustomSelections().get(existsAtIndex).getSelectionName();
			customSelectionNameEditText.setText(customSelectionName[0]);
			customSelectionNameEditText.setVisibility((alreadyExists ? View.GONE : View.VISIBLE));
			estimatedSize.setText(RMCustomSelections.Companion.getListOfCustomSelections().get(existsAtIndex).getTotalSize());
		}
		
		// Puts the cursor after any prefilled name.
		customSelectionNameEditText.setSelection(customSelectionNameEditText.getText().length());
		customSelectionNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Copies the typed text into the captured name whenever the field gains or loses
				// focus.
				customSelectionName[0] = customSelectionNameEditText.getText().toString();
			}
		});		
		
		seekBarZoomLevels.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,  boolean fromUser) {
				OnSeekBarChange(seekBar, progress, fromUser);
			}
		});
			
		downloadButton.setOnClickListener(
				new View.OnClickListener() {   
					
					@Override
					public void onClick(View v) {

						// Clearing focus fires the focus listener, so customSelectionName[0] holds
						// the typed name before it is used below.
						customSelectionNameEditText.clearFocus();
						String newSelectionName = customSelectionNameEditText.getText().toString();
						// Because && binds tighter than ||, an existing selection always proceeds,
						// and a new one needs a non-empty name not already in use; otherwise a
						// toast says which check failed.
						if (alreadyExists || !newSelectionName.equals("") && !RMCustomSelections.Companion.containsSelection(newSelectionName)) {
							// Custom selections keep the invalid index, while predefined regions
							// take the first index the regions API returns for their name, or the
							// invalid one if the API returns none.
							long regionIndex = DynamicRegionsAPI.getInvalidRegionIndex();
							if (isPredefinedSelection) { //hence, regionIndex is supplied
								UIntArray arr = dynamicRegionsAPI.getRegionIndicesForRegion(customSelectionName[0]);
								regionIndex = arr.size() == 0 ? DynamicRegionsAPI.getInvalidRegionIndex() : arr.get(0);
							}

							if (alreadyExists) {
								android.util.Log.d(TAG, "downloadButton: already exists case running.");
								RMCustomSelection sel = RMCustomSelections.Companion.getListOfCustomSelections().get(existsAtIndex);
								if (sel != null) {
									// A running download for a different max zoom is cancelled
									// first, so the branch below can rebuild the selection at the
									// new zoom.
									if ((!sel.isDownloadRunnableCancelled() && sel.getMaxZoom() != Integer.parseInt(seekBarValue.getText().toString()))) {
										sel.cancelDownloadRunnable();
									}									
									// At the same zoom, a stopped and unfinished download resumes
									// in place; at a different zoom the selection is rebuilt with
									// the modify flag set; at the same zoom, a running or finished
									// download is left as it is.
									if (sel.isDownloadRunnableCancelled() && !sel.getDownloadComplete() && sel.getMaxZoom() == (seekBarZoomLevels.getProgress() + SEEKBAR_MIN_ZOOMLEVEL)) {
										RMTopoDownloadsManager.Companion.resumeDownloadOnSelection(sel);
									} else if (Integer.parseInt(seekBarValue.getText().toString()) != sel.getMaxZoom()) {
										RMTopoDownloadsManager.Companion.setModifyingExistingSelection(true);
										downloadsManager.createNewSelectionAndDownload(true, customSelectionName[0], regionRectF, 0, (seekBarZoomLevels.getProgress() + SEEKBAR_MIN_ZOOMLEVEL), totalCount, count, getTotalSizeString(), getExclusiveSizeString(), regionIndex, uncoveredRectList);
									}
								}
							} else {
								downloadsManager.createNewSelectionAndDownload(false, customSelectionName[0], regionRectF, 0, (seekBarZoomLevels.getProgress() + SEEKBAR_MIN_ZOOMLEVEL), totalCount, count, getTotalSizeString(), getExclusiveSizeString(), regionIndex, uncoveredRectList);
							}
							if (alert.isShowing()) {
								alert.dismiss();
							}
						} else {
							String msg;
							if ((newSelectionName.equals(""))) {
								msg = CommonUtils.translateString("custom_topo_coverage_name_hint");
							} else {
								msg = CommonUtils.translateString("custom_topo_coverage_name_already_exists");
							}
							CommonUtils.showStyledToast(DialogTopoCoverageDownload.context, msg, Toast.LENGTH_SHORT);
							return;
						}
						if (alert.isShowing()) {
							alert.dismiss();
						}
						android.util.Log.d(TAG, "left:" + String.valueOf(regionRectF.left) + ", right:" + String.valueOf(regionRectF.right) + ", top:" + String.valueOf(regionRectF.top) + ", bottom:" + String.valueOf(regionRectF.bottom));
					}

				});
			
		removeCancelButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				RMCustomSelection sel = RMCustomSelections.Companion.getListOfCustomSelections().get(existsAtIndex);
				// Only Completed or Incomplete selections are removed from the list, so a
				// selection in any other status is just cancelled.
				boolean isCompleteSelForDeletion = (sel.getDownloadStatus().equals(RMDownloadStatus.Completed) || sel.getDownloadStatus().equals(RMDownloadStatus.Incomplete)) ? true : false;								
				if (!downloadsManager.isDownloadCancelled(sel)) {
					downloadsManager.cancelDownload(sel); //cancel this before removing.
				}
				sel.getRegionIndex();
				if (isCompleteSelForDeletion) {
					RMCustomSelections.Companion.deleteSelection(sel);
				}
				// A null view, as the custom-selection constructor passes, skips resetting the
				// coverage row.
				if (tv != null) {
					tv.updateProgress(RMTopoCoveragesHelper.TopoCoverageView.Status.deleted, 0, 0);
					tv.resetSize();
				}
				if (alert.isShowing()) {
					alert.dismiss();
				}
			}
		});		
		// Fills the labels and starts counting for progress 0 directly, because setProgress does
		// not notify the listener when the value is unchanged.
		OnSeekBarChange(seekBarZoomLevels, 0, false);
		if (alreadyExists) {
				// Existing selections open at their stored max zoom, so a max zoom of 15 gives
				// progress 3 and fires the listener for that zoom.
				seekBarZoomLevels.setProgress(RMCustomSelections.Companion.getListOfCustomSelections().get(existsAtIndex).getMaxZoom() - SEEKBAR_MIN_ZOOMLEVEL);
				seekBarValue.setText(String.valueOf((RMCustomSelections.Companion.getListOfCustomSelections().get(existsAtIndex).getMaxZoom())));
		} else {
			seekBarZoomLevels.setProgress(0);
			seekBarValue.setText(Integer.toString(SEEKBAR_MIN_ZOOMLEVEL));
		}
	}

	/**
	 * Rounds each estimate to a whole number and wraps it as a DisplayableSize, with slot 0 for
	 * the whole region and slot 1 for the sweep count.
	 */
	public void updateSize(double totalSize, double exclusiveSize) {
		sizeValues[0] = totalSize;
		sizeDisplay[0] = new CommonUtils.DisplayableSize(new BigInteger(Long.toString(Math.round(totalSize))));
		sizeValues[1] = exclusiveSize;
		sizeDisplay[1] = new CommonUtils.DisplayableSize(new BigInteger(Long.toString(Math.round(exclusiveSize))));
	}

    /**
     * Joins the slot's value and unit with a space; the constructor fills both slots through
     * updateSize before any string is read.
     */
    private String getSizeString(int i) {
		return Integer.toString(sizeDisplay[i].value) + " " + sizeDisplay[i].unit;
    }

    private String getTotalSizeString() {
		return getSizeString(0);
	}
	
	private String getExclusiveSizeString() {
		return getSizeString(1);
	}

	/**
	 * True only when this dialog edits an existing selection whose download is Completed at
	 * exactly this zoom, which keeps the download button disabled.
	 */
	private boolean isCompletedAtZoom(int zoom) {
		// Also called from a posted run, which may come after Remove deleted the selection.
		if (!alreadyExists || existsAtIndex >= RMCustomSelections.Companion.getListOfCustomSelections().size()) {
			return false;
		}
		RMCustomSelection sel = RMCustomSelections.Companion.getListOfCustomSelections().get(existsAtIndex);
		return sel.getDownloadStatus().equals(RMDownloadStatus.Completed) && zoom == sel.getMaxZoom();
	}

	protected void OnSeekBarChange(SeekBar seekBar, int seekBarProgress, boolean fromUser) {

		// Progress 2 becomes zoom 14, which indexes the resolution table; the result is shown
		// rounded as meters per pixel.
		final int progress = seekBarProgress + SEEKBAR_MIN_ZOOMLEVEL;
		seekBarValue.setText(String.valueOf(progress));
		resolutionValue.setText(String.valueOf(Math.round(CommonUtils.OSM_ZOOM_LEVEL_RESOLUTIONS[progress])) + "m/Pixel");

		// The target is recorded before the background work starts, so results posted later can
		// tell whether they are still current.
		tileCalculationLevelTarget = progress;
		synchronized (tileCalculationLevelCurrent) {
		}
		
		// For an existing selection, compares this zoom with the stored max zoom to set the
		// colour, the button label or the enabled state.
		if (alreadyExists) {
			RMCustomSelection sel = RMCustomSelections.Companion.getListOfCustomSelections().get(existsAtIndex);
			if (sel.getDownloadStatus().equals(RMDownloadStatus.Incomplete) && progress == sel.getMaxZoom()) {
				seekBarValue.setTextColor(Color.YELLOW);
				downloadButton.setText("Resume"); //Re-use download Button for partial download resume
			} else if (sel.getDownloadStatus().equals(RMDownloadStatus.Incomplete) && progress != sel.getMaxZoom()) {
				seekBarValue.setTextColor(Color.WHITE);
				downloadButton.setText(context.getResources().getString(R.string.Download));
			} else if (sel.getDownloadStatus().equals(RMDownloadStatus.Completed) && progress == sel.getMaxZoom())  {
				seekBarValue.setTextColor(Color.GREEN);
				downloadButton.setEnabled(false);
			} else {
				seekBarValue.setTextColor(Color.WHITE);
				downloadButton.setEnabled(true);
			}
		}
		// Counting runs on a background thread, and each result posted back to the main thread is
		// applied only if the seek bar still targets the same zoom, so quick drags leave no stale
		// numbers.
		CommonUtils.runOnBackgroundThread(new Runnable() {
			
			@Override
			public void run() {
				long totalCount = RMTopoDownloadsManager.Companion.totalNumberOfTiles(regionRectF, 0, progress);
				synchronized (tileCalculationLevelCurrent) {
					tileCalculationLevelCurrent = progress;
					CommonUtils.runOnMainThread(new Runnable() {
						
						@Override
						public void run() {
							if (progress == tileCalculationLevelTarget) {
								DialogTopoCoverageDownload.this.totalCount = totalCount;
							}
							// The button is enabled only once the count for the targeted zoom has
							// arrived and only if that zoom is not already completed.
							downloadButton.setEnabled(progress == tileCalculationLevelTarget && !isCompletedAtZoom(progress));
						}
					});
				}

				// The precise and sweep counts run after the total count has been posted, so the
				// button can be enabled before the size label changes.
				final long newCountprecise = RMTopoDownloadsManager.Companion.numberOfTilesToDownloadPrecise(regionRectF, 0, progress);
				final Pair<Long, List<RectF>> pair = RMTopoDownloadsManager.Companion.sweepCountOfTilesToDownload(regionRectF, 0, (progress));
				double distanceBetween2Points;
				distanceBetween2Points = RMTopoManager.Companion.getDiagonalDistance(regionRectF);

				// Stores in the shared downloads manager an estimate for zoom 0 up to the chosen
				// level, based on the region's diagonal distance.
				downloadsManager.setEstimate(RMTopoDownloadsManager.Companion.getInstance().getEstimateOfDownload(0, progress, distanceBetween2Points));
					CommonUtils.runOnMainThread(new Runnable() {
						@Override
						public void run() {
							// A newer seek bar change has moved the target, so this result is
							// dropped.
							if (progress != tileCalculationLevelTarget) {
								return;
							}
							countprecise = newCountprecise;
							count = pair.first;
							uncoveredRectList = pair.second;
							// Recomputes both sizes from the totalCount field and the new sweep
							// count.
							updateSize(DialogTopoCoverageDownload.this.totalCount * RMTopoDownloadsManager.Companion.averageTileSize(), count * RMTopoDownloadsManager.Companion.averageTileSize());
							// A negative sweep count shows a fixed over-limit label instead of a
							// formatted size.
							if (count >= 0) {
								estimatedSize.setText(getTotalSizeString());
							} else {
								estimatedSize.setText("2GB+)");
							}

						}
					});
			}
		});
	}


	/**
	 * Called by setup to store the API in the static field that every dialog shares.
	 */
	protected static void setDynamicRegionsAPI(DynamicRegionsAPI dynamicRegionsAPI) {
		DialogTopoCoverageDownload.dynamicRegionsAPI = dynamicRegionsAPI;
	}
}
