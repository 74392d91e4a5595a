/*
 * Plots a track's elevation and speed against distance as a line chart and lets the user mark a
 * start and end point on it to cut the track into a new one. onCreateView loads per-sample
 * distance, speed and elevation from the track manager, derives axis limits, builds the renderer
 * and an empty dataset, then calls UpdateChart. UpdateChart works on a background thread, swapping
 * series into the dataset by checkbox state, and posts REDRAW so the handler rebuilds the chart
 * view and releases the mWait flag. onTouch marks a tap, onClick maps it to the nearest sample,
 * createIntervalAdjustmentAlert stores it in lowerBounds or upperBounds, and storeCut sends those
 * sample indices to cutTrack.
 */
package de.jalmetix.tracker;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.FloatArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;
import de.jalmetix.utils.Utils.Pair;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;
import java.util.TreeSet;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * The fragment is the chart view's click and touch listener and the observer of track changes, so
 * these callbacks share the tap flag, the bound sets and the chart fields held here.
 */
public class RMTrackDetailsChart extends Fragment implements Observer, View.OnClickListener, View.OnTouchListener {

	private static final String TAG = "Track Details Chart";

	/**
	 * Replaced by a new view on every REDRAW; stays null until the first one, and selectedOption
	 * repaints whichever view is current.
	 */
	private GraphicalView mCurrentView = null;
	/**
	 * Created by SHOW_LOADING, then dismissed and nulled by the REDRAW that follows.
	 */
	private ProgressDialog mLoading = null;
	/**
	 * Guards mWait; UpdateChart threads wait on it and the REDRAW handler notifies it.
	 */
	private final Object mSyncLock = new Object();

	private CheckBox mCbxSpeedProfile;
	private CheckBox mCbxElevationProfile;

	private RMTrackLog mTrack;
	private XYMultipleSeriesDataset mDataset;
	private XYMultipleSeriesRenderer mRenderer;
	private XYSeries mSpeedSeries;
	private XYSeries mElevationSeries;

	/**
	 * Set to the last value of the distance series (the loading loop assigns it rather than
	 * adding), so it marks the track's end and the right edge of the x axis.
	 */
	private double mTotalDistSI;

	/**
	 * True while one UpdateChart thread owns the dataset and renderer, from when it claims the
	 * flag until the REDRAW handler clears it.
	 */
	private volatile boolean mWait = false;
	private double mMinSpeed = 0;
	private double mMaxSpeed;
	private double mMinElevation;
	private double mMaxElevation;
	private double mMinBoth;
	/**
	 * mMinBoth and mMaxBoth span both the speed and the elevation range, e.g. speed 0..44 and
	 * elevation 80..320 give 0..320.
	 */
	private double mMaxBoth;

	private Button mButtonCutTrack;
	private TextView mTextViewCutTrackInstructions;

	private final static ScarpedApp app = ScarpedApp.getInstance();

	/**
	 * Entries are indexed by the four option constants below; createIntervalAdjustmentAlert picks
	 * labels from this array through those indices.
	 */
	private final static CharSequence optionStrings[] = {
		CommonUtils.translateString("trackingIntervalSetBeginning"),
		CommonUtils.translateString("trackingIntervalSetEnd"),
		CommonUtils.translateString("trackingIntervalRemoveBeginning"),
		CommonUtils.translateString("trackingIntervalRemoveEnd") };
	private final static int optionSetBeginning = 0;
	private final static int optionSetEnd = 1;
	private final static int optionRemoveBeginning = 2;
	private final static int optionRemoveEnd = 3;

	/**
	 * Message codes for mRedrawHandler, both sent from UpdateChart's thread.
	 */
	private final static int REDRAW = 1;
	private final static int SHOW_LOADING = 2;

	private void ShowProgressDialog() {
		mLoading = ProgressDialog.show(getActivity(), "", "", true);
	}
	
	/**
	 * Converts the SI distances into the chart's x units, e.g. 2500 becomes 2.5;
	 * DistanceToSIFactor reverses it for taps.
	 */
	private final double SIToDistanceFactor = .001;
	private final double DistanceToSIFactor = 1000;

	/**
	 * Distance of each sample in SI units; its positions are the sample indices that the bounds
	 * store and that storeCut passes to cutTrack.
	 */
	private ArrayList<Double> mDistanceSeries = new ArrayList<Double>();
	/**
	 * Each set holds at most one (distance, sample index) pair because selectedOption clears it
	 * before adding; an empty set stands for the track's own start or end.
	 */
	private TreeSet<Pair<Double,Integer>> lowerBounds = new TreeSet<Pair<Double,Integer>>();
	private TreeSet<Pair<Double,Integer>> upperBounds = new TreeSet<Pair<Double,Integer>>();
	
	/**
	 * Created without a looper argument, so it handles messages on the looper of the thread that
	 * builds the fragment; all view work from UpdateChart is routed through it.
	 */
	private final Handler mRedrawHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// Messages arriving while the fragment has no activity are dropped.
			if (getActivity() != null)
			switch (msg.what) {
				case SHOW_LOADING: {
					ShowProgressDialog();
				} break;

				case REDRAW: {

					// Reset to transparent before each new view, which overrides the light grey
					// margin colour set in onCreateView.
					mRenderer.setBackgroundColor(getResources().getColor(android.R.color.transparent));
					mRenderer.setMarginsColor(getResources().getColor(android.R.color.transparent));

					// Each redraw builds a new view over the same dataset and renderer objects.
					mCurrentView = ChartFactory.getLineChartView(getActivity(), mDataset, mRenderer);

					if (mCurrentView != null) {
						// Emptying the container first keeps only one chart view in it.
						LinearLayout layout = (LinearLayout) getView().findViewById(R.id.crtTrackChart);
						layout.removeAllViews();

						layout.addView(mCurrentView);

                        // onTouch decides whether a gesture was a tap; onClick then acts only on
                        // taps.
                        mCurrentView.setOnClickListener(RMTrackDetailsChart.this);
						mCurrentView.setOnTouchListener(RMTrackDetailsChart.this);

                        mRenderer.setClickEnabled(true);
						mCurrentView.repaint();

						if (null != mLoading) {
							mLoading.dismiss();
							mLoading = null;
						}

						// Releasing the flag lets the next waiting UpdateChart thread run; this
						// only happens when a view was created.
						synchronized (mSyncLock) {
							mWait = false;
							mSyncLock.notifyAll();
						}
					}
				} break;
	        }
	    }
	};

	// creates fragment view from layout
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		/** Just a lot of setup code for the chart. **/
		View v = RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.rm_track_details_chart, container, false);
		/** UI Elements **/
		mButtonCutTrack = (Button)v.findViewById(R.id.ButtonCutTrack);
		// The cut button only opens the naming dialog; the bounds are read later by storeCut.
		mButtonCutTrack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				actionCutTrack(null);
			}
		});
		mButtonCutTrack.setText(CommonUtils.translateString("trackingCutTrack"));
		mTextViewCutTrackInstructions = (TextView)v.findViewById(R.id.TextViewCutTrackInstructions);
		mTextViewCutTrackInstructions.setText(CommonUtils.translateString("trackingCutTrackInstructions"));

		mCbxSpeedProfile = (CheckBox)v.findViewById(R.id.cbxSpeedProfile);
		mCbxElevationProfile = (CheckBox)v.findViewById(R.id.cbxElevationProfile);

		// Toggling either checkbox re-runs UpdateChart with the series already loaded; nothing is
		// fetched again.
		mCbxSpeedProfile.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (mTrack != null) {
                    UpdateChart(mTrack);
                }
			}
		});
		mCbxElevationProfile.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (mTrack != null) {
                    UpdateChart(mTrack);
                }
			}
		});

		/** Chart initialization **/
		mElevationSeries = new XYSeries(CommonUtils.translateString("trackingElevationProfile"), 0);
		mSpeedSeries = new XYSeries(CommonUtils.translateString("trackingSpeedProfile"), 1);

		RMTrackLog log = RMTrackDetails.getCurrentTrackLog();
		
		// Without a current track log no view is made; onResume checks for that.
		if (log == null)
			return null;

		mTrack = log;
		TrackManagerAPI trackManager =  ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
		FloatArray dists = new FloatArray();
		FloatArray spds = new FloatArray();
		FloatArray elevs = new FloatArray();
		// Fills the three arrays in parallel; the loop below reads speed and elevation at every
		// index of the distance array.
		trackManager.getSeries(mTrack.getTrackId(), dists, spds, elevs);
		
		long size = dists.size();
		// With no samples the total stays 0, and the x axis spans 0..0.
		mTotalDistSI = 0;
		mDistanceSeries.clear();
		mDistanceSeries.ensureCapacity((int) (size));

		// only instantiate variables for distance from start, speed and elevation
		for (int i = 0; i < size; i++) {
			
			mTotalDistSI = dists.get(i);
			mDistanceSeries.add(mTotalDistSI);
			double distance = mTotalDistSI * SIToDistanceFactor;
			mElevationSeries.add(distance, elevs.get(i));
			// Speed is scaled by 3.6, e.g. 10 becomes 36, the m/s to km/h factor.
			mSpeedSeries.add(distance, spds.get(i)*3.6);
		}
		
		mMinSpeed = 0;
		// Adds 10% headroom above the top speed, e.g. 40 gives an axis top of 44, while the bottom
		// stays at 0.
		mMaxSpeed = 1.1 * mSpeedSeries.getMaxY();
		// Elevation is padded by 10% of its span on both sides and floored at 0, e.g. 100..300
		// gives 80..320, and 10..110 gives 0..120.
		double valueRange = mElevationSeries.getMaxY() - mElevationSeries.getMinY();
		mMinElevation = Math.max(0, mElevationSeries.getMinY() - 0.1*valueRange);
		mMaxElevation = mElevationSeries.getMaxY() + 0.1*valueRange;

		mMinBoth = (mMinElevation > mMinSpeed) ? mMinSpeed : mMinElevation;
		mMaxBoth = (mMaxElevation < mMaxSpeed) ? mMaxSpeed : mMaxElevation;

		/** Renderer configuration **/
		XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer(2);
		mRenderer.setBackgroundColor(Color.TRANSPARENT);
		mRenderer.setAxesColor(Color.WHITE);
		mRenderer.setLabelsColor(Color.WHITE);
		mRenderer.setXLabelsColor(Color.WHITE);
		mRenderer.setYLabelsColor(0, Color.WHITE); // first for elevation
		mRenderer.setYLabelsColor(1, Color.WHITE); // second for speed
		mRenderer.setMarginsColor(Color.TRANSPARENT);
		mRenderer.setGridColor(Color.DKGRAY);

		mRenderer.setApplyBackgroundColor(true);
		mRenderer.setAxisTitleTextSize(CommonUtils.convertDpToPixel(9));
		mRenderer.setChartTitleTextSize(CommonUtils.convertDpToPixel(10));
		mRenderer.setLabelsTextSize(CommonUtils.convertDpToPixel(9));
		mRenderer.setLegendTextSize(CommonUtils.convertDpToPixel(9));
		mRenderer.setPointSize(0f);

		mRenderer.setShowGrid(false);

		mRenderer.setChartTitle("");
		mRenderer.setXTitle(CommonUtils.translateString("trackingChartDomain"));

		mRenderer.setXAxisMin(0);
		// Both x limits are in chart units, e.g. 0..2.5 for a 2500 SI track.
		mRenderer.setXAxisMax(mTotalDistSI * SIToDistanceFactor);

		mRenderer.setYLabels(7);
		mRenderer.setMargins(new int[]{20, 30, 20, 30}); //{top, left, bottom, right}
		mRenderer.setMarginsColor(Color.LTGRAY);

		XYSeriesRenderer rendererElevation = new XYSeriesRenderer();
		rendererElevation.setColor(getResources().getColor(R.color.track_altitude));
		XYSeriesRenderer.FillOutsideLine fill = new XYSeriesRenderer.FillOutsideLine(XYSeriesRenderer.FillOutsideLine.Type.BOUNDS_ALL);
		fill.setColor(getResources().getColor(R.color.track_profile));
		rendererElevation.addFillOutsideLine(fill);
		rendererElevation.setPointStyle(PointStyle.POINT);
		rendererElevation.setFillPoints(true);
		rendererElevation.setLineWidth(CommonUtils.convertDpToPixel(2f));

		mRenderer.addSeriesRenderer(0, rendererElevation);

		XYSeriesRenderer rendererSpeed = new XYSeriesRenderer();
		rendererSpeed.setColor(getResources().getColor(R.color.track_speed));
		rendererSpeed.setPointStyle(PointStyle.POINT);
		rendererSpeed.setFillPoints(true);
		rendererSpeed.setFillBelowLine(false);
		rendererSpeed.setLineWidth(CommonUtils.convertDpToPixel(2f));

		mRenderer.addSeriesRenderer(1, rendererSpeed);

		mRenderer.setYAxisAlign(Align.LEFT, 0);
		mRenderer.setYLabelsAlign(Align.LEFT, 0);
		mRenderer.setYAxisAlign(Align.RIGHT, 1);
		mRenderer.setYLabelsAlign(Align.RIGHT, 1);
		// Zoom works along x only; the zoom and pan limit arrays are ordered {minX, maxX, minY,
		// maxY}.
		mRenderer.setZoomButtonsVisible(true);

		mRenderer.setZoomEnabled(true, false);
		mRenderer.setZoomLimits(new double[]{0, mTotalDistSI * SIToDistanceFactor, mMinBoth, mMaxBoth});
		mRenderer.setPanEnabled(true);
		mRenderer.setPanLimits(new double[]{0, mTotalDistSI * SIToDistanceFactor, mMaxBoth, mMaxBoth});

		/** Actual dataset initialization **/
		mDataset = new XYMultipleSeriesDataset();

		// initial dataset: start with both series, but empty. later UpdateChart adds or removes and invalidates the chart if necessary
		mDataset.addSeries(0, new XYSeries(CommonUtils.translateString("trackingElevationProfile"), 0));
		// UpdateChart always removes indices 1 and 0 before adding, so two series must exist
		// before its first run.
		mDataset.addSeries(1, new XYSeries(CommonUtils.translateString("trackingSpeedProfile"), 1));

		// update dataset and renderer with translated labels
		this.mRenderer = mRenderer;

		UpdateChart(mTrack);
		
		// A restored value that differs from the current one fires the change listener, starting
		// another UpdateChart that waits behind the first through mWait.
		if (savedInstanceState != null) {
			mCbxSpeedProfile.setChecked(savedInstanceState.getBoolean("cbxSpeedProfile"));
			mCbxElevationProfile.setChecked(savedInstanceState.getBoolean("cbxElevationProfile"));
		}

		// Until a bound is set, the instructions show and the cut button is hidden.
		setCutTrackVisibilities(false);

		return v;
	}

	/**
	 * The button and the instructions are shown alternately, never together.
	 */
	private void setCutTrackVisibilities(boolean buttonVisible) {
		mButtonCutTrack.setVisibility(buttonVisible ? View.VISIBLE : View.GONE);
		mTextViewCutTrackInstructions.setVisibility(buttonVisible ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Observing starts here and ends in onPause, so track changes are only followed while the
		// fragment is resumed.
		RMTrackDetails.TRACK_CHANGED.addObserver(this);
		mTrack = RMTrackDetails.getCurrentTrackLog();
		// Without a current track log onCreateView made no view.
		if (getView() == null)
			return;

        LinearLayout focusCatcher = (LinearLayout) getView().findViewById(R.id.focusCatcher); // prevent EditText from getting focus from beginning
        if (focusCatcher != null) {
            focusCatcher.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusCatcher.getApplicationWindowToken(), 0);
        }
	}

	@Override
	public void onPause() {
		super.onPause();
		RMTrackDetails.TRACK_CHANGED.deleteObserver(this);
	}

	@Override
	public void onDestroy() {
		mTrack = null;
		super.onDestroy();
	}


	/**
	 * Starts a new thread on every call; its dataset and renderer changes reach the screen through
	 * the REDRAW message it posts at the end.
	 */
	private void UpdateChart(final RMTrackLog track) {

		new Thread() {
			@Override
			public void run() {

				// Serializes chart updates: a thread claims mWait once it is free, and any other
				// thread blocks here until the REDRAW handler clears it and calls notifyAll.
				synchronized (mSyncLock) {
					while (mWait) {
						try {
							mSyncLock.wait();
						} catch (InterruptedException e) {}
					}
					mWait = true;
				}

				// The progress dialog is created on the handler's thread, not on this one.
				mRedrawHandler.sendEmptyMessage(SHOW_LOADING);

				// Get the current settings
				boolean showElevation = mCbxElevationProfile.isChecked();
				boolean showSpeed = mCbxSpeedProfile.isChecked();

				if (showElevation && showSpeed) {
					mRenderer.setYAxisMin(mMinElevation, 0);
					mRenderer.setYAxisMax(mMaxElevation, 0);
					mRenderer.setYAxisMin(mMinSpeed, 1);
					mRenderer.setYAxisMax(mMaxSpeed, 1);
				} else if (showSpeed) {
					mRenderer.setYAxisMin(mMinSpeed); 
					mRenderer.setYAxisMax(mMaxSpeed);
 				} else {
					mRenderer.setYAxisMin(mMinElevation);
					mRenderer.setYAxisMax(mMaxElevation);
 				}

				// The setters without a scale act on scale 0; the setRange calls further down set
				// the y limits of both scales again per checkbox.
				mRenderer.setYAxisMin(mMinBoth); 
				mRenderer.setYAxisMax(mMaxBoth);
 				
				// The shown chart draws these series on the UI thread, so it skips drawing, and any
				// draw under way is waited for, while they are swapped.
				if (mCurrentView != null) {
					// Drawing is paused and any draw in progress is waited out, polling every 10
					// ms.
					mCurrentView.setSkipDrawing(true);
					while (mCurrentView.isDrawing()) {
						try {
							Thread.sleep(10);
						} catch (InterruptedException e) {}
					}
				}

				// Index 1 is removed before index 0 so the second removal still finds its target.
				mDataset.removeSeries(1);
				mDataset.removeSeries(0);

				if (showElevation) {
                    mDataset.addSeries(0, mElevationSeries);
				} else {
                    // A hidden series is replaced by an empty one, which keeps two entries and
                    // leaves speed on scale 1.
                    mDataset.addSeries(0, new XYSeries(CommonUtils.translateString("trackingElevationProfile"), 0));
				}

				if (showSpeed) {
                    mDataset.addSeries(1, mSpeedSeries);
				} else {
                    mDataset.addSeries(1, new XYSeries(CommonUtils.translateString("trackingSpeedProfile"), 1));
				}
				if (mCurrentView != null) {
					mCurrentView.setSkipDrawing(false);
				}

				mRenderer.setYTitle(showElevation ? CommonUtils.translateString("trackingChartRangeElevation") : "", 0);
				// The speed title goes to scale 1 when elevation is shown and to scale 0
				// otherwise.
				mRenderer.setYTitle(showSpeed ? CommonUtils.translateString("trackingChartRangeSpeed") : "", (showElevation ? 1 : 0));

				if (showElevation) {
					// A hidden series' scale takes the other series' limits, e.g. with only speed
					// both scales span 0..44; setRange keeps the current x window, so zoom and pan
					// survive the update.
					mRenderer.setInitialRange(new double[]{0, mTotalDistSI * SIToDistanceFactor, mMinElevation, mMaxElevation}, 0);
					mRenderer.setRange(new double[]{mRenderer.getXAxisMin(), mRenderer.getXAxisMax(), mMinElevation, mMaxElevation}, 0);
				} else {
					mRenderer.setInitialRange(new double[]{0, mTotalDistSI * SIToDistanceFactor, mMinSpeed, mMaxSpeed}, 0);
					mRenderer.setRange(new double[]{mRenderer.getXAxisMin(), mRenderer.getXAxisMax(), mMinSpeed, mMaxSpeed}, 0);
				}
				
				if (showSpeed) {
					mRenderer.setInitialRange(new double[]{0, mTotalDistSI * SIToDistanceFactor, mMinSpeed, mMaxSpeed}, 1);
					mRenderer.setRange(new double[]{mRenderer.getXAxisMin(), mRenderer.getXAxisMax(), mMinSpeed, mMaxSpeed}, 1);
				} else {
					mRenderer.setInitialRange(new double[]{0, mTotalDistSI * SIToDistanceFactor, mMinElevation, mMaxElevation}, 1);
					mRenderer.setRange(new double[]{mRenderer.getXAxisMin(), mRenderer.getXAxisMax(), mMinElevation, mMaxElevation}, 1);
				}

				// This message rebuilds the view and releases mWait for the next update.
				mRedrawHandler.sendEmptyMessage(REDRAW);
			}
		}.start();
	}

	/**
	 * Writes into a circular buffer: at the end it wraps to 0, e.g. length 3 and position 3 write
	 * slot 0 and return 1.
	 */
	private int pushValue(float[] buffer, float value, int bufferPos) {
		if (bufferPos == buffer.length)
			bufferPos = 0;

		buffer[bufferPos] = value;
		return ++bufferPos;
	}

	/**
	 * Sums the whole buffer and divides by numEl + 1 until numEl reaches the buffer length, e.g.
	 * length 5 and numEl 2 divide by 3; from then on it divides by the length.
	 */
	private float average(float[] buffer, int numEl) {
		float value = 0.0f;

		for (int a = 0; a < buffer.length; ++a)
			value += buffer[a];

		return value / (numEl < buffer.length ? numEl + 1 : buffer.length);
	}
	
	@Override
	public void update(Observable observable, Object data) {
		// Only RMTrackLog payloads count, and the chart is redrawn only for a different instance
		// than the one held.
		if (data instanceof RMTrackLog) {
			RMTrackLog newTrack = (RMTrackLog) data;

			if (null != newTrack && newTrack != mTrack)
                UpdateChart(newTrack);

			mTrack = newTrack;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// These keys are read back in onCreateView.
		outState.putBoolean("cbxSpeedProfile", mCbxSpeedProfile.isChecked());
		outState.putBoolean("cbxElevationProfile", mCbxElevationProfile.isChecked());
		super.onSaveInstanceState(outState);
	}

	/**
	 * Both checks compare the sample index, not the distance.
	 */
	private boolean isFirstPoint(Pair<Double, Integer> point) {
		return point.second == 0; }

	private boolean isLastPoint(Pair<Double, Integer> point) {
		return point.second == mDistanceSeries.size() - 1; }

	/**
	 * Choosing the first sample as beginning or the last as end leaves the set empty, since empty
	 * already means the track's own edge.
	 */
	private void selectedOption(int selectedOption, Pair<Double, Integer> point) {
		if (selectedOption == optionSetBeginning) {
			lowerBounds.clear();
			if (!isFirstPoint(point))
				lowerBounds.add(point);
		} else if (selectedOption == optionSetEnd) {
			upperBounds.clear();
			if (!isLastPoint(point))
				upperBounds.add(point);
		} else if (selectedOption == optionRemoveBeginning)
			lowerBounds.clear();
		else if (selectedOption == optionRemoveEnd)
			upperBounds.clear();

		if (lowerBounds.isEmpty() && upperBounds.isEmpty()) {
			mRenderer.setHighlightColor(Color.TRANSPARENT);
			setCutTrackVisibilities(false);
		} else {
			mRenderer.setHighlightColor(getResources().getColor(R.color.track_profile));
			// Highlights from the lower bound, or 0, to the upper bound, or the track end, e.g.
			// lower at 500 SI on a 2500 SI track gives 0.5..2.5.
			mRenderer.setHighlightMinX(lowerBounds.isEmpty() ? 0 : lowerBounds.first().first * SIToDistanceFactor);
			mRenderer.setHighlightMaxX((upperBounds.isEmpty() ? mTotalDistSI : upperBounds.first().first) * SIToDistanceFactor);
			setCutTrackVisibilities(true);
		}

		mCurrentView.repaint();
	}


	private void showCutTrackDialog() {
		final ScarpedApp scarpedApp = ScarpedApp.getInstance();

        LayoutInflater inflater = RMLayoutInflater.from(getActivity());
		// The positive button only hides the keyboard; the inclusive and exclusive buttons inside
		// the layout perform the cut and dismiss the dialog.
		View cutTrackDialogview = inflater.inflate(R.layout.rm_dialog_track_cut, null);
		final EditText textField = (EditText)cutTrackDialogview.findViewById(R.id.TextField);
		Button buttonInclusive = (Button)cutTrackDialogview.findViewById(R.id.ButtonInclusive);
		Button buttonExclusive = (Button)cutTrackDialogview.findViewById(R.id.ButtonExclusive);

		textField.setText(mTrack.getName());
		final AlertDialog alert = new Builder(getActivity())
			.setTitle(CommonUtils.translateString("trackingCutTrackName"))
			.setView(cutTrackDialogview)
			.setPositiveButton(CommonUtils.translateString("close_dialog"), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					InputMethodManager imm = (InputMethodManager) scarpedApp.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(textField.getWindowToken(), 0);
				}
			})
			.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					InputMethodManager imm = (InputMethodManager) scarpedApp.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(textField.getWindowToken(), 0);
				}
			})
			.show();
		alert.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				// Focuses the name field and asks for the keyboard when the dialog appears.
				textField.requestFocus();
				InputMethodManager imm = (InputMethodManager) scarpedApp.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(textField, InputMethodManager.SHOW_IMPLICIT);
			}
		});

		buttonInclusive.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Editable name = textField.getText();
				storeCut(name.toString(), true);
				alert.dismiss();
			}
		});
		buttonExclusive.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Editable name = textField.getText();
				storeCut(name.toString(), false);
				alert.dismiss();
			}
		});
	}

	private void actionCutTrack(final View clickedView) {
		showCutTrackDialog();
	}

	private void storeCut(String name, boolean inclusive) {
		// Unset bounds default to the first and last sample, e.g. 100 samples with a lower bound
		// at index 20 and no upper one cut 20..99.
		long start = 0;
		long end = mDistanceSeries.size()-1;
		if (!lowerBounds.isEmpty())
			start = lowerBounds.first().second;
		if (!upperBounds.isEmpty())
			end = upperBounds.first().second;
		UIntArray startIdx = new UIntArray();
		UIntArray endIdx = new UIntArray();
		startIdx.add(start);
		endIdx.add(end);

		TrackManagerAPI trackManager = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
		int newTrackId = trackManager.cutTrack(mTrack.getTrackId(), startIdx, endIdx, name, inclusive);

		// Show success
		if (newTrackId != TrackManagerAPI.getInvalidTrackId()) {
            Utils.addTrackToTrackLists(newTrackId);

			String fmtOut = CommonUtils.translateString("trackingCutTrackSuccess");
			String strOut = String.format(fmtOut, trackManager.getName(newTrackId));
			CommonUtils.showStyledToast(getActivity(), strOut, Toast.LENGTH_SHORT);
		}
	}
	
	/**
	 * Works out which of the four options make sense for a tapped sample, then either lists them
	 * or applies the single one directly.
	 */
	private void createIntervalAdjustmentAlert(final Pair<Double, Integer> point) {
		double prev_to_point;
		if (lowerBounds.isEmpty())
			prev_to_point = point.first;
		else
			prev_to_point = Math.abs(point.first - lowerBounds.first().first);
		
		double point_to_next;
		if (upperBounds.isEmpty())
			point_to_next = mTotalDistSI - point.first;
		else
			point_to_next = Math.abs(point.first - upperBounds.first().first);
		
		// A tenth of the visible x window in SI units, e.g. a window of 0..2.5 gives 250; a tap
		// closer than this to an existing bound offers removing it.
		double resolution = (mRenderer.getXAxisMax() - mRenderer.getXAxisMin())*DistanceToSIFactor / 10.0;
		
		boolean showOption[] = {false, false, false, false};
		
		if (!lowerBounds.isEmpty() && prev_to_point < resolution)
			showOption[optionRemoveBeginning] = true;
		
		if (!upperBounds.isEmpty() && point_to_next < resolution)
			showOption[optionRemoveEnd] = true;
		
		// Set beginning is offered when the point is not already the lower bound and lies at or
		// before the end, but not for the first sample unless a beginning is already set, so
		// tapping the first sample can clear it.
		if ((lowerBounds.isEmpty() || !point.equals(lowerBounds.first())) && 
			(upperBounds.isEmpty() || point.first <= upperBounds.first().first)) {
			if (!isFirstPoint(point) || !lowerBounds.isEmpty())
				showOption[optionSetBeginning] = true;
		}
			
		// The mirror rule for the end: not already the upper bound, at or after the beginning, and
		// not the last sample unless an end exists.
		if ((upperBounds.isEmpty() || !point.equals(upperBounds.first())) && 
			(lowerBounds.isEmpty() || point.first >= lowerBounds.first().first)) {
			if (!isLastPoint(point) || !upperBounds.isEmpty())
				showOption[optionSetEnd] = true;
		}
		
		int size = 0;
		for (boolean o : showOption)
			if (o) size++;
		
		// Two or more options open a list in the order set beginning, set end, remove beginning,
		// remove end; itemToOption maps list positions back to option constants.
		if (size >= 2) {
			CharSequence items[] = new CharSequence[size];
			
			final ArrayList<Integer> itemToOption = new ArrayList<Integer>(size);
			
			if (showOption[optionSetBeginning])
				itemToOption.add(optionSetBeginning);
			if (showOption[optionSetEnd])
				itemToOption.add(optionSetEnd);
			if (showOption[optionRemoveBeginning])
				itemToOption.add(optionRemoveBeginning);
			if (showOption[optionRemoveEnd])
				itemToOption.add(optionRemoveEnd);
			
			for (int i = 0; i < itemToOption.size(); i++)
				items[i] = optionStrings[itemToOption.get(i)];
			
			Builder builder = new Builder(getActivity());
			
			builder.setItems(items, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					selectedOption(itemToOption.get(which), point);
				}
			});
			builder.show();
		} else {
			// With exactly one option it is applied at once; with none the tap does nothing.
			int selectedOption = 0;

			// apply the single available option directly, if there is one
			for (; selectedOption < showOption.length; selectedOption++)
				if (showOption[selectedOption]) {
					selectedOption(selectedOption, point);
					break;
				}
		}
	}
	
	@Override 
	public void onClick(View v) {
		if (tapDetected) {
			// toRealPoint(0) gives the last touched point in scale 0 chart coordinates; its x is
			// converted back to SI to find the nearest sample.
			double[] tappedPoint = mCurrentView.toRealPoint(0);

			int closestIndex = Utils.closestIndex(mDistanceSeries, tappedPoint[0]*DistanceToSIFactor);
			double distance = mDistanceSeries.get(closestIndex);
			createIntervalAdjustmentAlert(new Pair<Double, Integer>(distance, closestIndex));
		}
	}

	/**
	 * Position of the last finger-down, compared against the finger-up position in onTouch.
	 */
	MotionEvent.PointerCoords lastTouchCoords = new MotionEvent.PointerCoords(); 
	boolean tapDetected = false;
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Down clears the flag; up sets it only if the finger moved less than 10 dp on both axes,
		// e.g. 4 dp counts as a tap while a 12 dp pan does not.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			tapDetected = false;
			event.getPointerCoords(0, lastTouchCoords);

		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
			event.getPointerCoords(0, coords);
			
			float tolerance = CommonUtils.convertDpToPixel(10);
			if (Math.abs(lastTouchCoords.x - coords.x) < tolerance && Math.abs(lastTouchCoords.y - coords.y) < tolerance) {
				tapDetected = true;
			}
		}
		// Returning false lets the chart view still handle the event itself, for panning, zooming
		// and the click that reaches onClick.
		return false;
	}
}
