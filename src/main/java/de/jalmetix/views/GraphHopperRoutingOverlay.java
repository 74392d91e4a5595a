package de.jalmetix.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.main.RMTopoMap;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.GeodCoordHFloat;
import de.jalmetix.scarpedAPI.RoutingServerRequests;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.scarpedAPI;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.RMOnStartDragListener;
import de.jalmetix.utils.RMRoutingManageRouteAdapter;
import de.jalmetix.utils.RMSimpleItemTouchHelperCallback;
import de.jalmetix.utils.RoutingOverlayHelper;
import de.jalmetix.utils.RoutingOverlayManager;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.ScarpedApplicationSingletonWrapper;
import de.jalmetix.utils.TrackChangeListener;
import de.jalmetix.utils.Utils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Class which handles view related events for the routing.
 */
public class GraphHopperRoutingOverlay extends RelativeLayout implements RMOnStartDragListener {

	private final Context context;

	/**
	 * Static, so every instance of this overlay shares one current route, and it survives the view
	 * being rebuilt. eraseCurrentRoute on any instance deletes that shared route. The invalid
	 * route ID means that no route is shown.
	 */
	private static long currentRouteID = scarpedAPI.getInvalidRouteID();

	private View mRootView;

	private View mActionBarPlaceholder;

	private View mStatisticsView;

	private View mManageRouteView;

	private View mSettingsView;

	private Spinner mSpinnerRenderMode;

	private View btnCloseStatisticsBalloon;

	private View btnCloseManageRouteBalloon;

	private View btnCloseSettingsBalloon;

	private View grpRoutingStatisticsTable;

	private TextView txtTrackingDuration;

	private TextView txtDistance;

	private TextView txtMaxElevation;

	private TextView txtMinElevation;

	private TextView txtAscent;

	private TextView txtDescent;

	private View btnSaveRoute;

	private View btnFollowRoute;

	private View grpProgressBar;

	private View bottomTooltip;

	private TextView tvInfo;

	private View wpMarkerOptions;

	private LinearLayout routeDetailsLayout;

	private LinearLayout noRouteFoundLayout;

	// group for preferences
	private View grpRoads, grpHighQTracks, grpLowQTracks, grpHighQPaths, grpLowQPaths;

	private CheckBox cbRoads, cbHighQTracks, cbLowQTracks, cbHighQPaths, cbLowQPaths;

	private ItemTouchHelper mItemTouchHelper;

	private RecyclerView rvManageRoute;

	private RMTopoMap topoMapActivity = null;

	/**
	 * Field initializers run before any constructor body, so the application singletons must
	 * already exist when this view is created.
	 */
	private RoutingServerRequests routingServerRequests = ScarpedApplicationSingletonWrapper.scarpedApplication().getServerCommunicationAPI()
			.getRoutingServerRequests(ScarpedApplicationSingletonWrapper.scarpedApplication().getScarpedRendererAPI());

	private TrackManagerAPI trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();

	public GraphHopperRoutingOverlay(final Context context) {
		super(context);

		this.context = context;

		inflateView(context);
	}

	public GraphHopperRoutingOverlay(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		init(context, attrs);
	}

	public GraphHopperRoutingOverlay(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;

		init(context, attrs);
	}

	public GraphHopperRoutingOverlay(final Context context, final AttributeSet attrs, final int defStyleOne, final int defStyleTwo) {
		super(context, attrs, defStyleOne, defStyleTwo);

		this.context = context;

		init(context, attrs);
	}

	private void inflateView(final Context context) {
		mRootView = RMLayoutInflater.from(context).inflate(R.layout.topomap_routing_overlay, this, true);

		mActionBarPlaceholder = this.findViewById(R.id.actionBarPlaceHolder);

		mSpinnerRenderMode = mRootView.findViewById(R.id.spinner_render_mode);

		if (mSpinnerRenderMode != null) {
			// The entries are enum names. onItemSelected maps a position back through valueOf, so
			// each entry must stay an exact RenderMode name.
			final ArrayList<String> spinnerItems = new ArrayList<>(3);
			spinnerItems.add(RoutingServerRequests.RenderMode.SingleColor.name());
			spinnerItems.add(RoutingServerRequests.RenderMode.Slope.name());
			spinnerItems.add(RoutingServerRequests.RenderMode.WayType.name());

			mSpinnerRenderMode.setAdapter(new ArrayAdapter<>(mRootView.getContext(), android.R.layout.simple_spinner_dropdown_item, spinnerItems));

			// indexOf returns -1 if the stored render mode is not among the three entries.
			mSpinnerRenderMode.setSelection(spinnerItems.indexOf(RoutingOverlayHelper.INSTANCE.getRouteRenderMode().name()));

			mSpinnerRenderMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
					RoutingOverlayHelper.INSTANCE.setRouteRenderMode(RoutingServerRequests.RenderMode.valueOf(spinnerItems.get(position)));
				}

				@Override
				public void onNothingSelected(final AdapterView<?> parent) {
				}
			});
		}

		btnCloseStatisticsBalloon = mRootView.findViewById(R.id.btnCloseStatisticsBalloon);
		Utils.setOnClickListenerWithNullCheck(btnCloseStatisticsBalloon, new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				hideStatisticsBalloon();

				if (topoMapActivity != null) {
					topoMapActivity.deselectAllTabs();
				}
			}
		});

		btnCloseManageRouteBalloon = mRootView.findViewById(R.id.btnCloseManageRouteBalloon);
		Utils.setOnClickListenerWithNullCheck(btnCloseManageRouteBalloon, new OnClickListener() {
			@Override
			public void onClick(final View v) {
				hideManageRouteBalloon();

				if (topoMapActivity != null) {
					topoMapActivity.deselectAllTabs();
				}
			}
		});

		btnCloseSettingsBalloon = mRootView.findViewById(R.id.btnCloseSettingsBalloon);
		Utils.setOnClickListenerWithNullCheck(btnCloseSettingsBalloon, new OnClickListener() {
			@Override
			public void onClick(final View v) {
				hideSettingsBalloon();

				if (topoMapActivity != null) {
					topoMapActivity.deselectAllTabs();
				}
			}
		});

		btnSaveRoute = this.findViewById(R.id.btnSaveRoute);
		Utils.setOnClickListenerWithNullCheck(btnSaveRoute, new OnClickListener() {
			@Override
			public void onClick(final View v) {
				// updateUI re-evaluates canPersistRoute after persisting, which decides whether
				// the save button stays visible.
				if (currentRouteID != scarpedAPI.getInvalidRouteID()) {
					routingServerRequests.persistRoute(currentRouteID);
					updateUI();

					final int trackId = routingServerRequests.getCorrespondingTrackId(currentRouteID);
					// Only a name change is applied. Comment and type changes from the dialog are
					// ignored.
					de.jalmetix.tracker.Utils.showTrackRenameDialog(trackManagerAPI.getName(trackId), getContext(), new TrackChangeListener() {
						@Override
						public void onNameChanged(final String newName) {
							trackManagerAPI.setName(trackId, newName);
						}

						@Override
						public void onCommentChanged(final String newComment) {
						}

						@Override
						public void onTypeChanged(final int newType) {
						}
					});
				}
			}
		});

		btnFollowRoute = this.findViewById(R.id.btnFollowRoute);
		Utils.setOnClickListenerWithNullCheck(btnFollowRoute, new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				if (currentRouteID != scarpedAPI.getInvalidRouteID()) {
					final int trackId = routingServerRequests.getCorrespondingTrackId(currentRouteID);
					// If the track has no samples, the follow action gets the start position as
					// freshly constructed, without coordinates set.
					final GeodCoordHFloat startPosition = new GeodCoordHFloat();
					if (trackManagerAPI.calculateSampleCount(trackId) > 0) {
						// One-element arrays act as out-parameters for the first sample, index 0.
						final float[] lat = new float[1], lon = new float[1], height = new float[1];
						trackManagerAPI.calculateLatLonHeightShort(trackId, 0L, lat, lon, height);
						startPosition.getGeodCoord().setLat(lat[0]);
						startPosition.getGeodCoord().setLon(lon[0]);
						startPosition.setHeight(height[0]);
					}
					ScarpedApp.actionFollowRoute(context, startPosition, null, trackId);
				}
			}
		});

		grpRoutingStatisticsTable = mRootView.findViewById(R.id.grpRoutingStatisticsTable);

		if (grpRoutingStatisticsTable != null) {
			txtTrackingDuration = grpRoutingStatisticsTable.findViewById(R.id.txtTrackingDuration);
			txtDistance = grpRoutingStatisticsTable.findViewById(R.id.txtDistance);
			txtMaxElevation = grpRoutingStatisticsTable.findViewById(R.id.txtMaxElevation);
			txtMinElevation = grpRoutingStatisticsTable.findViewById(R.id.txtMinElevation);
			txtAscent = grpRoutingStatisticsTable.findViewById(R.id.txtAscent);
			txtDescent = grpRoutingStatisticsTable.findViewById(R.id.txtDescent);
		}

		bottomTooltip = mRootView.findViewById(R.id.bottomTooltip);
		grpProgressBar = mRootView.findViewById(R.id.grpProgressBar);

		rvManageRoute = this.findViewById(R.id.rvManageRoute);
		// Unlike the other views, rvManageRoute is not null-checked, so the layout must contain
		// it.
		rvManageRoute.setLayoutManager(new LinearLayoutManager(getContext()));
		// The overlay is passed as the drag listener. onStartDrag forwards to mItemTouchHelper,
		// which is built below on the same adapter.
		final RMRoutingManageRouteAdapter adapter = new RMRoutingManageRouteAdapter(this, getContext(), this);
		rvManageRoute.setAdapter(adapter);

		final RMSimpleItemTouchHelperCallback callback = new RMSimpleItemTouchHelperCallback(adapter);
		mItemTouchHelper = new ItemTouchHelper(callback);
		mItemTouchHelper.attachToRecyclerView(rvManageRoute);
	}

	/**
	 * attrs is not used. All attribute constructors inflate the same way as the one-argument
	 * constructor.
	 */
	private void init(final Context mContext, final AttributeSet attrs) {
		inflateView(mContext);
	}

	public void setTopoMapActivity(final RMTopoMap rmTopoMap) {
		topoMapActivity = rmTopoMap;
	}

	/**
	 * Do all initialization work here which depends on {@link GraphHopperRoutingOverlay}s children.
	 */
	public void remainingInitializations() {
		tvInfo = this.findViewById(R.id.tvInfo);

		mStatisticsView = this.findViewById(R.id.topomap_routing_overlay_statistics);
		mManageRouteView = this.findViewById(R.id.topomap_routing_overlay_manage_route);
		mSettingsView = this.findViewById(R.id.topomap_routing_overlay_settings);

		wpMarkerOptions = this.findViewById(R.id.kr_layout_wpmarker_options);

		routeDetailsLayout = this.findViewById(R.id.kr_layout_route_details);

		noRouteFoundLayout = this.findViewById(R.id.noRouteFoundLayout);

		// These registrations give RoutingOverlayHelper access to the marker options, route
		// details and no-route views.
		RoutingOverlayHelper.INSTANCE.setViewWpMarkerOptions(wpMarkerOptions);

		RoutingOverlayHelper.INSTANCE.setRoutingOverlayDetails(routeDetailsLayout);

		RoutingOverlayHelper.INSTANCE.setNoRouteFoundLayout(noRouteFoundLayout);

		initializeViewsInSettingsBalloon();
	}

	/**
	 * Called from {@link #remainingInitializations()}.
	 * is here to sort the code a little bit. It does the initialization of all views inside the
	 * balloon view mSettingsView.
	 */
	private void initializeViewsInSettingsBalloon() {
		grpRoads = this.findViewById(R.id.grpRoads);
		grpHighQTracks = this.findViewById(R.id.grpHighQTracks);
		grpLowQTracks = this.findViewById(R.id.grpLowQTracks);
		grpHighQPaths = this.findViewById(R.id.grpHighQPaths);
		grpLowQPaths = this.findViewById(R.id.grpLowQPaths);

		this.cbRoads = this.findViewById(R.id.cbRoads);
		this.cbHighQTracks = this.findViewById(R.id.cbHighQTracks);
		this.cbLowQTracks = this.findViewById(R.id.cbLowQTracks);
		this.cbHighQPaths = this.findViewById(R.id.cbHighQPaths);
		this.cbLowQPaths = this.findViewById(R.id.cbLowQPaths);

		// Tapping a whole row toggles its checkbox. That fires the checked-change listener, which
		// persists the preference and recalculates the route.
		final OnClickListener clickListener = new OnClickListener() {
			@Override
			public void onClick(final View v) {
				CheckBox cb = null;

				final int id = v.getId();
				if (id == R.id.grpRoads) cb = cbRoads;
				else if (id == R.id.grpHighQTracks) cb = cbHighQTracks;
				else if (id == R.id.grpLowQTracks) cb = cbLowQTracks;
				else if (id == R.id.grpHighQPaths) cb = cbHighQPaths;
				else if (id == R.id.grpLowQPaths) cb = cbLowQPaths;

				if (cb != null) cb.setChecked(!cb.isChecked());
			}
		};

		Utils.setOnClickListenerWithNullCheck(grpRoads, clickListener);
		Utils.setOnClickListenerWithNullCheck(grpHighQTracks, clickListener);
		Utils.setOnClickListenerWithNullCheck(grpLowQTracks, clickListener);
		Utils.setOnClickListenerWithNullCheck(grpHighQPaths, clickListener);
		Utils.setOnClickListenerWithNullCheck(grpLowQPaths, clickListener);

		final CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
				PreferenceKeys.BoolPreference pref = null;

				final int id = buttonView.getId();
				if (id == R.id.cbRoads) pref = PreferenceKeys.RoutingWayTypeRoads;
				else if (id == R.id.cbHighQTracks) pref = PreferenceKeys.RoutingWayTypeHighQTracks;
				else if (id == R.id.cbLowQTracks) pref = PreferenceKeys.RoutingWayTypeLowQTracks;
				else if (id == R.id.cbHighQPaths) pref = PreferenceKeys.RoutingWayTypeHighQPaths;
				else if (id == R.id.cbLowQPaths) pref = PreferenceKeys.RoutingWayTypeLowQPaths;

				if (pref != null) PreferenceKeys.put(pref, isChecked);

				// The route is recalculated on every checkbox change, even when the ID matched
				// none of the known preferences.
				updateRoute();
			}
		};

		// Each checkbox is set from its preference before the listener is attached. Restoring the
		// stored state therefore neither writes the preference back nor triggers updateRoute.
		if (cbRoads != null) {
			cbRoads.setChecked(PreferenceKeys.get(PreferenceKeys.RoutingWayTypeRoads));
			cbRoads.setOnCheckedChangeListener(checkedChangeListener);
		}

		if (cbHighQTracks != null) {
			cbHighQTracks.setChecked(PreferenceKeys.get(PreferenceKeys.RoutingWayTypeHighQTracks));
			cbHighQTracks.setOnCheckedChangeListener(checkedChangeListener);
		}

		if (cbLowQTracks != null) {
			cbLowQTracks.setChecked(PreferenceKeys.get(PreferenceKeys.RoutingWayTypeLowQTracks));
			cbLowQTracks.setOnCheckedChangeListener(checkedChangeListener);
		}

		if (cbHighQPaths != null) {
			cbHighQPaths.setChecked(PreferenceKeys.get(PreferenceKeys.RoutingWayTypeHighQPaths));
			cbHighQPaths.setOnCheckedChangeListener(checkedChangeListener);
		}

		if (cbLowQPaths != null) {
			cbLowQPaths.setChecked(PreferenceKeys.get(PreferenceKeys.RoutingWayTypeLowQPaths));
			cbLowQPaths.setOnCheckedChangeListener(checkedChangeListener);
		}
	}

	/**
	 * Sets the route planning state and hides the tooltip when planning gets active.
	 *
	 * @param activate whether route planning is active
	 */
	public void routePlanning(final boolean activate) {
		RoutingOverlayHelper.INSTANCE.setRoutePlanning(activate);

		if (activate) hideTooltipIfNotNecessary();
	}

	/**
	 * Discards the current route, aborts pending routing and starts routing again.
	 */
	public void updateRoute() {
		// Order matters here. The old route is dropped and pending work is aborted before the UI
		// refreshes, so the UI shows the no-route state. Planning is switched off while routing
		// restarts and switched back on afterwards. Switching it on also hides the tooltip unless
		// a balloon is open.
		eraseCurrentRoute();
		RoutingOverlayHelper.INSTANCE.abortRouting();
		routingServerRequests.abortAllTransfers();
		updateUI();

		if (topoMapActivity != null) topoMapActivity.updateTabLayoutForRoutingMode();

		routePlanning(false);

		startRouting();

		routePlanning(true);
	}

	/**
	 * Routing will calculate and draw a route through the waypoint markers
	 */
	public void startRouting() {
		// A route needs at least two waypoint markers. With fewer, nothing happens and the current
		// route is kept.
		if (RoutingOverlayHelper.INSTANCE.wpMarkerOverlaySize() > 1) {
			eraseCurrentRoute();
			RoutingOverlayManager.getInstance().startRouting();

			Utils.setTextWithNullCheck(tvInfo, CommonUtils.translateString("routing_hint_routing_in_progress"));

			showProgressBar();
		}
	}

	/**
	 * Resets the routing overlay and all variables that belong to routing to the initial state
	 */
	public void resetRouting() {
		eraseCurrentRoute();
		RoutingOverlayManager.getInstance().deleteAllWaypoints();
		RoutingOverlayManager.getInstance().undrawRoute();
		RoutingOverlayHelper.INSTANCE.setMarkersAdded(false);
		RoutingOverlayHelper.INSTANCE.setRoutingBbRect(null);
		RoutingOverlayHelper.INSTANCE.abortRouting();
		routingServerRequests.abortAllTransfers();
		hideProgressBar();
		// The count is passed as 0 because all waypoints were just deleted. This shows the hint to
		// set the first waypoint.
		updateUI(0);
	}

	/**
	 * Deletes the current route (and its temporary track) and resets currentRouteID; the wp-markers stay untouched
	 */
	public void eraseCurrentRoute() {
		// Only a route that still holds a valid ID is deleted. The ID is reset unconditionally
		// afterwards, so calling this twice is harmless.
		if (currentRouteID != scarpedAPI.getInvalidRouteID()) {
			// delete track belonging to current route if temporary
			final int correspondingTrackId = routingServerRequests.getCorrespondingTrackId(currentRouteID);
			// Only temporary tracks are deleted, so a track kept through the save button outlives
			// its route.
			if (correspondingTrackId != TrackManagerAPI.getInvalidTrackId() && trackManagerAPI.trackExists(correspondingTrackId) && trackManagerAPI.isTemporaryTrack(correspondingTrackId))
				trackManagerAPI.deleteTrack(correspondingTrackId);

			routingServerRequests.deleteRoute(currentRouteID);
			if (topoMapActivity != null) topoMapActivity.updateTracksToRenderSet();
		}
		currentRouteID = scarpedAPI.getInvalidRouteID();
	}

	/**
	 * Displays a dialog which instructs the user how to use the routing overlay
	 *
	 * @param activity the current activity
	 */
	public void showStartingDialog(final Activity activity) {
		final Builder mBuilder = new Builder(activity);

		final WebView wv = new WebView(activity);
		wv.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		// Links tapped in the instructions load inside the same WebView instead of opening another
		// app.
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
				view.loadUrl(url);
				return true;
			}
		});

		// The persistents path is concatenated directly with "html/", so it is expected to end
		// with a separator.
		wv.loadUrl("file://" + ScarpedApp.getInstance().getPersistentsPath() + "html/topo_routing_overlay_dialog_message.html");

		mBuilder.setView(wv);
		mBuilder.setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				dialog.dismiss();
			}
		});

		mBuilder.show();
	}

	/**
	 * Sets all ui elements which change at runtime to the initial state.
	 * Set the ui elements in a state like if no user interaction with the routing ui has taken place.
	 */
	public void setViewsToInitialState() {
		hideStatisticsBalloon();
		hideManageRouteBalloon();
		hideSettingsBalloon();
		hideTooltipIfNotNecessary();

		if (topoMapActivity != null) topoMapActivity.updateTabLayoutForRoutingMode();
	}

	/**
	 * Called when a new route was prepared.
	 *
	 * @param routeID the id of the new route to display
	 */
	public void onNewRoute(final long routeID) {
		// The previous route must be erased before its ID is overwritten. Otherwise it and its
		// temporary track would never be deleted, because nothing else keeps that ID.
		eraseCurrentRoute();
		currentRouteID = routeID;
		if (topoMapActivity != null) topoMapActivity.updateTabLayoutForRoutingMode();

		// The name embeds the current date and time in the device's default locale format.
		final String routeName = String.format(CommonUtils.translateString("routing_track_name_format"), DateFormat.getDateTimeInstance().format(new Date()));
		routingServerRequests.setName(routeID, routeName);

		routePlanning(true);
		hideProgressBar();
		updateUI();
	}

	/**
	 * Called when a new route could not be calculated.
	 *
	 * @param errorCode error code of the failed routing
	 * @param errorMsg  error message of the failed routing
	 */
	public void onRoutingFailed(final int errorCode, final String errorMsg) {
		// Planning is switched back on after every failure, including the one that leaves the
		// progress bar visible.
		routePlanning(true);

		// error code 42 leaves progress bar and UI untouched
		if (errorCode != 42) {
			hideProgressBar();
			updateUI();
		}
	}

	/**
	 * Get the view of the statistics balloon (can contain child views).
	 *
	 * @return a view
	 */
	public View getStatisticsView() {
		return mStatisticsView;
	}

	/**
	 * Returns the id of the current route
	 */
	public long getCurrentRouteID() {
		return currentRouteID;
	}

	/**
	 * Returns the corresponding track ID to the current route ID
	 *
	 * @return corresponding track ID
	 */
	public int getCurrentTrackID() {
		int trackID = TrackManagerAPI.getInvalidTrackId();

		if (currentRouteID != scarpedAPI.getInvalidRouteID()) trackID = routingServerRequests.getCorrespondingTrackId(currentRouteID);

		return trackID;
	}

	/**
	 * Gets the view for the waypoint marker options group.
	 *
	 * @return the waypoint marker options {@link View}
	 */
	public View getWpMarkerOptions() {
		return wpMarkerOptions;
	}

	/**
	 * Gets the {@link LinearLayout} with route details.
	 *
	 * @return the route details view
	 */
	public LinearLayout getRouteDetailsLayout() {
		return routeDetailsLayout;
	}

	/**
	 * Updates {@link #tvInfo} with information about a route.
	 *
	 * @param routeID ID of route
	 */
	public void updateTvInfoToRoute(final long routeID) {
		final RoutingServerRequests.RouteData routeData = routingServerRequests.getRoute(routeID);

		if (routeData != null) {
			final String approxTimeDuration = Utils.convertDurationMsToString(routeData.getDurationMS());
			// Distance is in metres and shown in kilometres with two decimals, e.g. 12340 becomes
			// "12.34". String.format uses the default locale, so the decimal separator may be a
			// comma.
			final String distance = String.format("%.02f", routeData.getDistance() / 1000.0F);
			final String text = approxTimeDuration + " \u2022 " + distance + " km";
			Utils.setTextWithNullCheck(tvInfo, text);
		}
	}

	/**
	 * Updates all components on the UI worth updating: {@link #tvInfo} describing which information to enter next, visibility of the other ui eleents, text section about details about planned route.
	 */
	public void updateUI() {
		updateUI(RoutingOverlayHelper.INSTANCE.wpMarkerOverlaySize());
	}

	/**
	 * Updates all components on the UI worth updating: {@link #tvInfo} describing which information to enter next, visibility of the other ui eleents, text section about details about planned route.
	 *
	 * @param numMarkers number of markers (greater than 1 if some route has been defined)
	 */
	public void updateUI(final int numMarkers) {
		// While a route exists, tvInfo shows its duration and distance. Otherwise it shows a hint:
		// with fewer than two markers, set the first waypoint; with two or more, set more
		// waypoints.
		if (currentRouteID != scarpedAPI.getInvalidRouteID()) {
			updateTvInfoToRoute(currentRouteID);
		} else {
			if (numMarkers < 2) Utils.setTextWithNullCheck(tvInfo, CommonUtils.translateString("routing_hint_set_first_waypoint"));
			else Utils.setTextWithNullCheck(tvInfo, CommonUtils.translateString("routing_hint_set_more_waypoints"));
		}

		Utils.setVisibilityWithNullCheck(btnSaveRoute, canPersistRoute() ? View.VISIBLE : View.GONE);

		// Follow is offered only for an existing route whose track is not already being followed.
		boolean btnFollowRouteVisible = (currentRouteID != scarpedAPI.getInvalidRouteID());
		if (btnFollowRouteVisible) {
			final int correspondingTrackId = routingServerRequests.getCorrespondingTrackId(currentRouteID);
			if (correspondingTrackId != TrackManagerAPI.getInvalidTrackId() && correspondingTrackId == ScarpedApp.getCurrentlyFollowedTrack()) btnFollowRouteVisible = false;
		}
		Utils.setVisibilityWithNullCheck(btnFollowRoute, btnFollowRouteVisible ? View.VISIBLE : View.GONE);

		updateGrpTableStatistics();

		RoutingOverlayManager.getInstance().updateVehicleButtons();
	}

	private boolean canPersistRoute() {
		// Saving requires the config switch, a current route, and an existing temporary track
		// behind it.
		if (!Config.ENABLE_SAVE_ROUTES || currentRouteID == scarpedAPI.getInvalidRouteID()) return false;

		final int correspondingTrackId = routingServerRequests.getCorrespondingTrackId(currentRouteID);
		return correspondingTrackId != TrackManagerAPI.getInvalidTrackId() && trackManagerAPI.trackExists(correspondingTrackId) && trackManagerAPI.isTemporaryTrack(correspondingTrackId);
	}

	/**
	 * Updates the table with statistics in the statistics balloon {@link #mStatisticsView}.
	 */
	public void updateGrpTableStatistics() {
		// Without a current route, or if no route data is returned, the table keeps its previous
		// values.
		if (currentRouteID != scarpedAPI.getInvalidRouteID()) {
			final RoutingServerRequests.RouteData routeData = routingServerRequests.getRoute(currentRouteID);
			if (routeData != null) {
				Utils.setTextWithNullCheck(txtTrackingDuration, Utils.convertDurationMsToString(routeData.getDurationMS()));
				Utils.setTextWithNullCheck(txtDistance, String.format("%.02f", routeData.getDistance() / 1000.0F) + " km");
				// Elevations are rounded to whole metres, e.g. 1234.6 becomes "1235 m".
				Utils.setTextWithNullCheck(txtMaxElevation, String.format("%.0f", routeData.getElevationMax()) + " m");
				Utils.setTextWithNullCheck(txtMinElevation, String.format("%.0f", routeData.getElevationMin()) + " m");
				Utils.setTextWithNullCheck(txtAscent, String.format("%.0f", routeData.getAscent()) + " m");
				Utils.setTextWithNullCheck(txtDescent, String.format("%.0f", routeData.getDescent()) + " m");
			}
		}
	}

	/**
	 * Call this to notify the recycler view {@link #rvManageRoute} after the array it gets its data from has been modified
	 */
	public void updateRvManageRoute() {
		// This rebinds every row, so it is safe after any kind of change to the backing array.
		if (rvManageRoute != null && rvManageRoute.getAdapter() != null) rvManageRoute.getAdapter().notifyDataSetChanged();
	}

	/**
	 * Places the little tooltip balloon (as a small arrow above @param{view}) above the view.
	 *
	 * @param view view to place this tooltip balloon above
	 */
	public void placeBottomTooltipAboveView(final View view) {
		if (view != null && bottomTooltip != null) {
			final int[] pos = new int[2];
			view.getLocationInWindow(pos);
			// This centres the tooltip on the view, e.g. view at x 100 with width 80 gives centre
			// 140, and a 40-wide tooltip is placed at 120. If the tooltip has not been laid out
			// yet, its width is 0 and its left edge sits on the centre.
			final int centerX = pos[0] + view.getWidth() / 2;
			bottomTooltip.setX(centerX - bottomTooltip.getWidth() / 2);
			bottomTooltip.setVisibility(VISIBLE);
		}
	}

	/**
	 * Hides the tooltip.
	 */
	public void hideTooltip() {
		// INVISIBLE keeps the tooltip's layout space, unlike the GONE used for the balloons.
		Utils.setVisibilityWithNullCheck(bottomTooltip, View.INVISIBLE);
	}

	/**
	 * Hides the tooltip only if no other views with tooltip are set to VISIBLE.
	 */
	public void hideTooltipIfNotNecessary() {
		// The tooltip stays while any balloon is visible. Each hide method calls this after hiding
		// its own balloon, so the tooltip disappears only when the last balloon closes.
		if (mStatisticsView != null && mStatisticsView.getVisibility() == View.VISIBLE) return;
		if (mManageRouteView != null && mManageRouteView.getVisibility() == View.VISIBLE) return;
		if (mSettingsView != null && mSettingsView.getVisibility() == View.VISIBLE) return;

		hideTooltip();
	}

	/**
	 * Show the balloon view with the routing statistics.
	 */
	public void showStatisticsBalloon() {
		Utils.setVisibilityWithNullCheck(mStatisticsView, View.VISIBLE);
	}

	/**
	 * Hides the balloon view with the routing statistics.
	 */
	public void hideStatisticsBalloon() {
		Utils.setVisibilityWithNullCheck(mStatisticsView, View.GONE);
		hideTooltipIfNotNecessary();
	}

	/**
	 * Show the balloon view where the user can manage the route.
	 */
	public void showManageRouteBalloon() {
		Utils.setVisibilityWithNullCheck(mManageRouteView, View.VISIBLE);
	}

	/**
	 * Hides the balloon view where the user can manage the route.
	 */
	public void hideManageRouteBalloon() {
		Utils.setVisibilityWithNullCheck(mManageRouteView, View.GONE);
		hideTooltipIfNotNecessary();
	}

	/**
	 * Show the settings balloon view.
	 */
	public void showSettingsBalloon() {
		Utils.setVisibilityWithNullCheck(mSettingsView, View.VISIBLE);
	}

	/**
	 * Hides the balloon view of the settings.
	 */
	public void hideSettingsBalloon() {
		Utils.setVisibilityWithNullCheck(mSettingsView, View.GONE);
		hideTooltipIfNotNecessary();
	}

	/**
	 * Shows the {@link #grpProgressBar}.
	 */
	public void showProgressBar() {
		Utils.setVisibilityWithNullCheck(grpProgressBar, View.VISIBLE);
	}

	/**
	 * Hides the {@link #grpProgressBar}.
	 */
	public void hideProgressBar() {
		Utils.setVisibilityWithNullCheck(grpProgressBar, View.GONE);
	}

	/**
	 * Does nothing; no state of this overlay is saved.
	 *
	 * @param outState the bundle in which to save the state of this Overlay
	 */
	public void onSaveInstanceState(final Bundle outState) {
	}

	@Override
	public void onStartDrag(final RecyclerView.ViewHolder viewHolder) {
		// mItemTouchHelper is set only by inflateView, which every constructor runs.
		mItemTouchHelper.startDrag(viewHolder);
	}
}
