/*
 * Lets the user pick routing start, end and intermediate points over the map, computes a combined
 * route through the routing API, and shows the route's progress. Every way of choosing a point
 * (typed search list, category list, current position or map long tap) ends in setRoutingPoint,
 * which draws the marker, writes the coordinates to shared preferences and re-evaluates the start
 * button. actionStartStop and routeWithAssocShapes set or clear the static combinedRoutePartArray,
 * whose non-null state is what makes routing count as active, and they persist ROUTING_STARTED.
 * restoreRoutingFromPrefs uses those preferences to rebuild the points and restart routing, and
 * location callbacks drive updateProgress, which fills the from/to panels. init must run before
 * anything else, because every handler relies on the views and API handles it sets up.
 */
package de.jalmetix.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.jalmetix.interfaces.IRoutingOverlay;
import de.jalmetix.interfaces.ITapListener;
import de.jalmetix.main.RMActivity;
import de.jalmetix.main.RMGenericMapActivity;
import de.jalmetix.main.RMMapView;
import de.jalmetix.main.RoutingPointsAdapter;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.CombinedRoutePart;
import de.jalmetix.scarpedAPI.CombinedRoutePartArray;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.FilterExpression;
import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.GeodCoordFloat;
import de.jalmetix.scarpedAPI.GeodCoordHDouble;
import de.jalmetix.scarpedAPI.GeodCoordHFloat;
import de.jalmetix.scarpedAPI.NavigationAPI;
import de.jalmetix.scarpedAPI.RoutingAPI;
import de.jalmetix.scarpedAPI.RoutingPointArray;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.ShapeObject;
import de.jalmetix.scarpedAPI.Vector3f;
import de.jalmetix.scarpedAPI.Vector3fArray;
import de.jalmetix.scarpedAPI.Vector4f;
import de.jalmetix.utils.AlertDialog.AlertDialog;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMBaseObject;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.RMRoutingResultAdapter;
import de.jalmetix.utils.RMTopoManager;
import de.jalmetix.utils.RoutingSpinnerAdapter;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.ShapeGroupAdapter;
import de.jalmetix.utils.UserPositionsUpdateListener;
import de.jalmetix.utils.Utils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A RelativeLayout that acts as the routing overlay. It gets location fixes, map taps and
 * user-position updates through the listener interfaces it implements, and registers and
 * unregisters itself for each of them depending on visibility, attachment and routing state.
 */
public class RMRoutingOverlay extends RelativeLayout implements IRoutingOverlay, LocationListener, ITapListener, UserPositionsUpdateListener
{
	/**
	 * Cast from the view's context in init, so the overlay must be created with an Activity
	 * context, or init throws ClassCastException.
	 */
	Activity activity;
	private static final String TAG = RMRoutingOverlay.class.getName();
	protected boolean mAttachedToWindow = false;

	private ViewGroup grpTopBarStartRouting;
	private ViewGroup grpBottomBarStopRouting;
	private ViewGroup grpRoutingListHost;

	private ViewGroup grpListButton;
	private ViewGroup grpMapButton;

	private EditText spinnerStart;
	private EditText spinnerEnd;
	private ImageView startIcon;
	private ImageView endIcon;
	private Button btnDismissTutorial;

	/**
	 * Taken from the application instance rather than the view context; used for string lookups
	 * such as the Start and Destination marker labels.
	 */
	Resources res;
	/**
	 * One-element arrays act as mutable holders, so setupRoutingPointChoosers and its listeners
	 * can write the shown start or end label through a final parameter.
	 */
	private String[] currentStartText = new String[1];
	private String currentEnd = "";
	private String[] currentEndText = new String[1];
	
	private Button routingStartButton;
	private Button routingStopButton;

	private LinearLayout rowRoutingOptions;
	private RadioGroup optionsRadioGroup;

	private View selectionTable;
	private View routingTable;

	private ImageView fromPoint;
	private ImageView toPoint;
	private ImageView fromPointFill;
	private ImageView toPointFill;
	private TextView circleNumberFrom;
	private TextView circleNumberTo;
	private TextView liftNameFrom;
	private TextView liftNameTo;
	private ImageView arrow;
	/**
	 * Largest width of fromPoint seen in onLayout. While it is 0, non-forced calls to
	 * updateProgress return early, so no progress is drawn before the image has a real size.
	 */
	private int measuredImageWidth = 0;

	private TextView tvTotalDistance;
	private TextView tvUnitTotalDistance;
	private TextView tvTravelTimeLiftsOnly;
	private TextView tvUnitTravelTimeLiftsOnly;	
	private TextView tvUseCurrentPos;
	private TextView tvChoosePosFreely;
	private TextView tvRoutingTutorial[] = new TextView[3];
	
	private View groupChoosePoint;
	private View groupResultList;
	private View groupIntermediatePoint;
	private ExpandableListView listChoosePoint;
	private ListView listChoosePointStart;
	private ListView listChoosePointEnd;
	private ViewGroup grpChooseStart;
	private ViewGroup grpOwnPositionButtonStart;
	private ViewGroup grpChooseOnMapButtonStart;
	private ViewGroup grpChooseEnd;
	private ViewGroup grpOwnPositionButtonEnd;
	private ViewGroup grpChooseOnMapButtonEnd;
	private ListView listResult;
	private View groupTutorial;

	private RMRoutingResultAdapter listResultAdapter;
	private View progressGroupFrom;
	private View progressGroupTo;

	RoutingSpinnerAdapter routingPointsAdapterStart;
	RoutingSpinnerAdapter routingPointsAdapterTarget;
	/**
	 * Records how the start point was chosen. The UserPos value makes onUserPositionsUpdate keep
	 * moving the start point to each new user position.
	 */
	private AtomicReference<RoutingSpinnerAdapter.SpinnerItemType> spinnerTypeStart = new AtomicReference<>();
	private AtomicReference<RoutingSpinnerAdapter.SpinnerItemType> spinnerTypeEnd = new AtomicReference<>();

	private boolean showPicker = false;
	/**
	 * Index of the route part shown in the "from" panel; -1 means none. It is reset to -1 on
	 * start/stop and on detach so the next progress update redraws.
	 */
	private long lastCombinedRoutePartIndex = -1;
	/**
	 * Set by routeWithAssocShapes when a route from the user position failed and was retried
	 * without it; displayRouting then adds a hint message to the map intent.
	 */
	private boolean foundNoRouteFromUserPosition = false;
	/**
	 * While this is null, displayRouting cannot launch the map and only sets displayDelayed.
	 * setDisplayClass then reloads routing, and that reload displays the delayed route.
	 */
	private Class<?> displayClass;
	private boolean displayDelayed;
	// enum declares all possible types of RoutingPoints: Start, Intermediate
	// and End
	private enum RoutingPointType { Start, Intermediate, End };
	/**
	 * Point type that the category list and the "use current position" action apply to; set by
	 * showPositionChooser.
	 */
	private RoutingPointType choosingPointType;
	/**
	 * Start, intermediate and end coordinates as last given to setRoutingPoint. Start and end must
	 * both be non-null for routing to be started.
	 */
	private GeodCoordDouble routingPointStart;
	private GeodCoordDouble routingPointIntermediate;
	private GeodCoordDouble routingPointEnd;
	private SharedPreferences prefs;
	NavigationAPI navigationAPI;
	RoutingAPI.Difficulty difficulty;
	ShapeDatabaseAPI shapeDatabaseAPI;
	RoutingAPI routingAPI;

	/**
	 * Shape picked through selectTargetShape; getTargetCoords reads its geometry.
	 */
	BigInteger selectedShapeTarget;
	boolean selectedShapeTargetUseEndPos;

	/**
	 * Routing POI ids from the region-filtered query in init, ordered by name; they are the source
	 * list for both typed point choosers.
	 */
	ShapeIDArray routingPointIds = new ShapeIDArray();
	ArrayList<BigInteger> routingPointIdsFiltered = new ArrayList<>();
	ArrayList<String> routingPointNames = new ArrayList<>();
	String RoutingPoint;
	ArrayList<Integer> routingPointIndices = new ArrayList<>();

	private static final String TAB_RESULT_LIST = "tab_result_list";
	private static final String TAB_MAP_VIEW = "tab_mapview";

	private static final String SEARCH_CATEGORY_ROUTING = "routing";
	/**
	 * Static, so the route is shared by all overlay instances and by the static helpers clearRoute
	 * and getRoute. Non-null means routing is active.
	 */
	private static CombinedRoutePartArray combinedRoutePartArray;
	ScarpedApp scarpedApp;


	/**
	 * Static flag choosing between the result list and the map while routing; shouldShowActionBar
	 * reads it too.
	 */
	private static boolean listMode = false;

	/**
	 * Each constructor passes its arguments to the layout superclass and then runs init, which
	 * builds the whole overlay.
	 */
	public RMRoutingOverlay(Context context)
	{
		super(context);
		init();
	}

	public RMRoutingOverlay(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public RMRoutingOverlay(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Central setter for one routing point. It picks the preference keys, icon file, label and
	 * marker id for the type, stores the point in the matching field, and replaces the map marker.
	 * The marker is added back only when the point is non-null and the overlay is visible. It then
	 * writes the coordinates to preferences, or removes them for null, and refreshes the
	 * intermediate row and the start button. Passing null clears that point everywhere.
	 */
	private void setRoutingPoint(RoutingPointType type, GeodCoordDouble routingPoint)
	{
		String lat_str, lon_str, icon, text;
		int id;
		if(type == RoutingPointType.Start)
		{
			lat_str = "ROUTING_POINT_START_LAT";
			lon_str = "ROUTING_POINT_START_LON";
			icon = "icon_routing_point_start.png";
			text = res.getString(R.string.Start);
			id = PreferenceKeys.RoutingPointMarkerIDStart;
			routingPointStart = routingPoint;
		}
		else if(type == RoutingPointType.End)
		{
			lat_str = "ROUTING_POINT_TARGET_LAT";
			lon_str = "ROUTING_POINT_TARGET_LON";			
			icon = "icon_routing_point_target.png";
			text = res.getString(R.string.Destination);
			id = PreferenceKeys.RoutingPointMarkerIDTarget;
			routingPointEnd = routingPoint;
		}
		else if(type == RoutingPointType.Intermediate)
		{
			lat_str = "ROUTING_POINT_INTERMEDIATE_LAT";
			lon_str = "ROUTING_POINT_INTERMEDIATE_LON";
			icon = "icon_routing_point_intermediate.png";
			text = CommonUtils.translateString("RoutingIntermediatePoint");
			id = PreferenceKeys.RoutingPointMarkerIDIntermediate;
			routingPointIntermediate = routingPoint;
		}
		else
		{
			lat_str = null;
			lon_str = null;
			icon = null;
			text = null;
			id = 0;
		}

		if(0 != id)
		{
			// The old marker is removed first, so each marker id has at most one shape and moving
			// a point never leaves a stale marker behind.
			scarpedApp.removeShape(id);
			// Determines if the selected point should be added or removed.
			if(null != routingPoint && getVisibility() == View.VISIBLE)
	        {
	        	// Loads the icon synchronously from the images directory; the same file name is
	        	// also passed to createShapeIcon below.
	        	Bitmap icon_bitmap = CommonUtils.getImageLoader().loadImageSync("file://" + Utils.getImagesDir() + icon);
	    		if(null == icon_bitmap)
	    		{
	    			// avoid null pointer exception
	    			icon_bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
	    		}

	        	// The shape is placed at longitude then latitude, narrowed to float; the
	        	// translated "RoutingPoint" string loaded in init is passed as a further label.
	        	scarpedApp.createShapeIcon(id, null, (float) routingPoint.getLon(), (float) routingPoint.getLat(), icon, "", text, RoutingPoint, "", 200.0f, 20.0f, 50.0f, 50000.0f, 0, new Vector4f());
	        	// The topo symbol is keyed by the enum name (Start, Intermediate, End), which is
	        	// what setVisibility uses to remove it again.
	        	RMTopoManager.Companion.getInstance().addSymbol(type.name(), new PointF((float) routingPoint.getLon(), (float) routingPoint.getLat()), icon_bitmap);
	        }
		}

		if(null == routingPoint)
		{
			prefs.edit().remove(lat_str).remove(lon_str).apply();
		}
		else
		{
			// Stored as floats, so about seven significant digits survive. restoreRoutingFromPrefs
			// reads them back with a NaN default to tell a missing point from a stored one.
			prefs.edit().putFloat(lat_str, (float)routingPoint.getLat()).putFloat(lon_str, (float)routingPoint.getLon()).apply();
		}

		// The intermediate row is shown whenever an intermediate point exists, whichever type was
		// just set.
		groupIntermediatePoint.setVisibility((null == routingPointIntermediate) ? View.GONE : View.VISIBLE);
		// This method makes use of member variables, such as "routingPointStart" and "routingPointEnd".
		enableDisableRoutingButtonAndUpdateTargets();
	}

	/**
	 * Order matters. It fetches the app singleton and API handles first, then builds the region
	 * filter and queries routing POIs, inflates the layout, looks up views, wires the listeners
	 * and sets up the choosers. Only then does it call setShowPicker, updateUI and
	 * updateResultList, which all need the views.
	 */
	private void init()
	{
		activity = (Activity) getContext();
		scarpedApp = ScarpedApp.getInstance();
		res = scarpedApp.getResources();
		prefs = PreferenceManager.getDefaultSharedPreferences(scarpedApp);
		RoutingPoint = CommonUtils.translateString("RoutingPoint");

		routingAPI = scarpedApp.getScarpedApp().getRoutingAPI();
		navigationAPI = scarpedApp.getScarpedApp().getNavigationAPI();
		shapeDatabaseAPI = scarpedApp.getScarpedApp().getShapeDatabaseAPI();
		// The routing API is initialized before any routing point names or routes are asked for.
		routingAPI.initialize();

		String searchRegion;
		// Base query: shapes in the "routing" category. Below it is narrowed by region unless the
		// current region id equals the content-only default.
		FilterExpression iniFilter = shapeDatabaseAPI.filterByShapeCategoryEquals(SEARCH_CATEGORY_ROUTING);

		final long currentRegionId = Utils.getCurrentRegionId();
		if(currentRegionId != PreferenceKeys.currentContentOnlyRegionId.defaultValue.longValue())
		{
			final DynamicRegionsAPI dynamicRegionsAPI = scarpedApp.getScarpedApp().getDynamicRegionsAPI();

			// regions sharing the same routing region are searched together
			String routingRegion = dynamicRegionsAPI.getINIFile(currentRegionId).getString(dynamicRegionsAPI.getRegionSection(currentRegionId) + "/" + "ROUTING_REGION");
			if(routingRegion.length() > 0)
			{
				List<String> subRegionNames = new ArrayList<>();
				// Scans every region for the same ROUTING_REGION. For example, if the current
				// region 2 and region 0 both name the same routing region, subRegionNames holds
				// both names and the query matches either.
				for(long region_i = 0; region_i < dynamicRegionsAPI.getRegionCount(); ++region_i)
				{
					if(dynamicRegionsAPI.getINIFile(region_i).getString(dynamicRegionsAPI.getRegionSection(region_i) + "/" + "ROUTING_REGION").equals(routingRegion))
					{
						subRegionNames.add(dynamicRegionsAPI.getRegionName(region_i));
					}
				}

				// build query: any of the regions, combined with the category filter
				FilterExpression regionFilter = new FilterExpression(false);
				for(String subRegionName : subRegionNames)
				{
					searchRegion = subRegionName;
					regionFilter = regionFilter.FilterOr(shapeDatabaseAPI.filterByAttributeValueEquals("region", searchRegion) );
				}
				iniFilter = iniFilter.FilterAnd(regionFilter);
			}
			else
			{
				// Without a routing region, only the current region's own name is matched.
				searchRegion = dynamicRegionsAPI.getRegionName(currentRegionId);
				iniFilter = iniFilter.FilterAnd(shapeDatabaseAPI.filterByAttributeValueEquals("region", searchRegion) );
			}
		}

		// Result ids are ordered by name ascending and become the base list for the typed
		// choosers.
		routingPointIds = shapeDatabaseAPI.filterShapes(iniFilter, shapeDatabaseAPI.orderByName(true), 0);
		routingPointNames = Utils.toStringArrayList(routingAPI.getRoutingPointNames() );
		Utils.sortStrings(routingPointNames, routingPointIndices);

		// Attaches the layout to this view, so every findViewById call below looks inside it.
		inflate(getContext(), R.layout.rm_routing_overlay_tabular, this);

		grpTopBarStartRouting = (ViewGroup) findViewById(R.id.grpTopBarStartRouting);
		grpBottomBarStopRouting = (ViewGroup) findViewById(R.id.grpBottomBarStopRouting);
		grpRoutingListHost = (ViewGroup) findViewById(R.id.grpRoutingListHost);

		grpListButton = (ViewGroup) findViewById(R.id.grpListButton);
		grpMapButton = (ViewGroup) findViewById(R.id.grpMapButton);

		spinnerStart = (EditText) findViewById(R.id.SpinnerStart);
		spinnerEnd = (EditText) findViewById(R.id.SpinnerEnd);
		startIcon = (ImageView) findViewById(R.id.startIcon);
		endIcon = (ImageView) findViewById(R.id.endIcon);
		routingStartButton = (Button) findViewById(R.id.routingStarten);
		routingStopButton = (Button) findViewById(R.id.stopRouting);

		rowRoutingOptions = (LinearLayout) findViewById(R.id.row_routing_options);
		optionsRadioGroup = (RadioGroup) findViewById(R.id.radioGroup_Routing_Options);

		selectionTable = findViewById(R.id.selectionTable);
		routingTable = findViewById(R.id.routingTable);

		fromPoint = (ImageView) findViewById(R.id.fromPoint);
		toPoint = (ImageView) findViewById(R.id.toPoint);
		fromPointFill = (ImageView) findViewById(R.id.fromPointFill);
		toPointFill = (ImageView) findViewById(R.id.toPointFill);
		circleNumberFrom = (TextView) findViewById(R.id.CircleNumberFrom);
		circleNumberTo = (TextView) findViewById(R.id.CircleNumberTo);
		liftNameFrom = (TextView) findViewById(R.id.LiftNameFrom);
		liftNameTo = (TextView) findViewById(R.id.LiftNameTo);
		arrow = (ImageView) findViewById(R.id.arrowFromtoTo);

		progressGroupFrom = findViewById(R.id.progressGroupFrom);
		progressGroupTo = findViewById(R.id.progressGroupTo);

		groupChoosePoint = findViewById(R.id.grpChoosePoint);
		groupResultList = findViewById(R.id.grpResultList);

		listChoosePoint = (ExpandableListView) findViewById(R.id.listChoosePoint);
		listChoosePointStart = (ListView) findViewById(R.id.listChoosePointStart);
		listChoosePointEnd = (ListView) findViewById(R.id.listChoosePointEnd);

		grpChooseStart = (ViewGroup) findViewById(R.id.grpChooseStart);
		grpOwnPositionButtonStart = (ViewGroup) findViewById(R.id.grpOwnPositionButtonStart);
		grpChooseOnMapButtonStart = (ViewGroup) findViewById(R.id.grpChooseOnMapButtonStart);
		grpChooseEnd = (ViewGroup) findViewById(R.id.grpChooseEnd);
		grpOwnPositionButtonEnd = (ViewGroup) findViewById(R.id.grpOwnPositionButtonEnd);
		grpChooseOnMapButtonEnd = (ViewGroup) findViewById(R.id.grpChooseOnMapButtonEnd);

		listResult = (ListView) findViewById(R.id.listResult);
		groupIntermediatePoint = findViewById(R.id.groupIntermediatePoint);
		tvTotalDistance = (TextView) findViewById(R.id.tv_total_distance);
		tvUnitTotalDistance = (TextView) findViewById(R.id.tv_unit_total_distance);
		tvTravelTimeLiftsOnly = (TextView) findViewById(R.id.tv_time_total_lifts_only);
		tvUnitTravelTimeLiftsOnly = (TextView) findViewById(R.id.tv_unit_time_total_lifts_only);
		tvUseCurrentPos = (TextView) findViewById(R.id.tv_use_current_pos);
		tvChoosePosFreely = (TextView) findViewById(R.id.tv_choose_pos_freely);

		groupTutorial = findViewById(R.id.grp_tutorial);
		btnDismissTutorial = (Button) findViewById(R.id.bt_dismiss_tutorial);
		difficulty = RoutingAPI.Difficulty.easy;

		// Each tutorial TextView's layout text is used as a translation key. The translated string
		// is parsed as HTML, with the FROM_HTML_MODE_LEGACY flag from API 24 (N) on and the older
		// single-argument call below that.
		if(groupTutorial != null)
		{
			tvRoutingTutorial[0] = (TextView) groupTutorial.findViewById(R.id.tvRoutingTutorial1);
			tvRoutingTutorial[1] = (TextView) groupTutorial.findViewById(R.id.tvRoutingTutorial2);
			tvRoutingTutorial[2] = (TextView) groupTutorial.findViewById(R.id.tvRoutingTutorial3);

			for(int i = 0; i < 3; i++)
			{
				if(tvRoutingTutorial[i] != null)
				{
					Spanned spannedText;
					if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
					{
						spannedText = Html.fromHtml(CommonUtils.translateString((String) tvRoutingTutorial[i].getText()), Html.FROM_HTML_MODE_LEGACY);
					}
					else
					{
						spannedText = Html.fromHtml(CommonUtils.translateString((String) tvRoutingTutorial[i].getText()));
					}
					tvRoutingTutorial[i].setText(spannedText);
				}
			}
		}

		// The map and list buttons only flip listMode and re-run updateUI, which shows one button
		// and hides the other.
		grpMapButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				listMode = false;
				updateUI();
			}
		});

		grpListButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				listMode = true;
				updateUI();
			}
		});

		// Discarding the intermediate point goes through setRoutingPoint with null, which removes
		// its marker and preference keys and hides this row.
		Button btnDiscardIntermediatePoint = (Button) groupIntermediatePoint.findViewById(R.id.btn_intermediateDiscard);
		btnDiscardIntermediatePoint.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				setRoutingPoint(RoutingPointType.Intermediate, null);
			}
		});

		final View resultTabView = inflate(getContext(), R.layout.tabwidget_tab, null);
		resultTabView.setId(R.id.tabRoutingResultList);
		final TextView resultTabTextView = (TextView) resultTabView.findViewById(R.id.Text);
		resultTabTextView.setText(getResources().getString(R.string.ListView));

		final View mapTabView = inflate(getContext(), R.layout.tabwidget_tab, null);
		mapTabView.setId(R.id.tabRoutingMapView);
		final TextView mapTabTextView = (TextView) mapTabView.findViewById(R.id.Text);
		mapTabTextView.setText(getResources().getString(R.string.MapView));

		// create RoutingSpinnerAdapter
		routingPointsAdapterTarget = new RoutingSpinnerAdapter(ScarpedApp.getInstance(), R.layout.ds_routing_spinner_item, routingPointNames);

		// The arrow and both progress groups start hidden; updateProgress shows them once there is
		// a route part to display.
		arrow.setVisibility(View.INVISIBLE);
		progressGroupFrom.setVisibility(View.INVISIBLE);
		progressGroupTo.setVisibility(View.INVISIBLE);

		// Tapping the start icon sets the start to the user position and closes any open chooser,
		// tutorial or result group.
		this.startIcon.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// use current position as start
				updateSpinnerToCurrentPos(RoutingPointType.Start);
				dismissAllGroups();
			}
		});

		// toggle the routing options row
		this.endIcon.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if(rowRoutingOptions.getVisibility() == View.VISIBLE)
				{
					rowRoutingOptions.setVisibility(View.GONE);
				}
				else
				{
					rowRoutingOptions.setVisibility(View.VISIBLE);
				}
			}
		});

		// Maps the checked radio id to a routing difficulty, and any unknown id to easy.
		// difficulty is set to easy earlier in init, so the null guard passes.
		optionsRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int id)
			{
				if(difficulty != null)
				{
					if(id == R.id.radio_Leicht)
						difficulty = RoutingAPI.Difficulty.easy;
					else if(id == R.id.radio_Mittel)
						difficulty = RoutingAPI.Difficulty.medium;
					else if(id == R.id.radio_Schwer)
						difficulty = RoutingAPI.Difficulty.hard;
					else if(id == R.id.radio_Schnellste)
						difficulty = RoutingAPI.Difficulty.fastest;
					else
						difficulty = RoutingAPI.Difficulty.easy;
				}
			}
		});

		// Starting switches to map mode before toggling; stopping calls updateUI afterwards so the
		// bars swap back.
		routingStartButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				listMode = false;
				actionStartStop(view);
			}
		});

		routingStopButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				actionStartStop(view);
				updateUI();
			}
		});

		// The two text actions act on choosingPointType, the point most recently opened through
		// showPositionChooser.
		tvUseCurrentPos.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				actionUseCurrentPos();
			}
		});

		tvChoosePosFreely.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				actionChoosePosFreely();
			}
		});

		// A child in the category list is a shape. Its id becomes the point for choosingPointType,
		// and returning true marks the click as handled.
		listChoosePoint.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
		{
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
			{
				final RMBaseObject item = (RMBaseObject) parent.getExpandableListAdapter().getChild(groupPosition,
						childPosition);
				updateSpinnerToShape(choosingPointType, item.getID());
				dismissAllGroups();
				return true;
			}
		});

		groupTutorial.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				dismissTutorial();
			}
		});

		btnDismissTutorial.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				dismissTutorial();
			}
		});

		// list of point categories
		listChoosePoint.setAdapter(new ShapeGroupAdapter(
				getContext(),
				shapeDatabaseAPI.listClassesInCategory(SEARCH_CATEGORY_ROUTING),
				Utils.toShapeList(shapeDatabaseAPI.filterShapes(
						shapeDatabaseAPI.filterByShapeCategoryEquals(SEARCH_CATEGORY_ROUTING),
						shapeDatabaseAPI.orderByName(true), 0))));

		// editText / listView to choose start and end points
		setupRoutingPointChoosers(RoutingPointType.Start, spinnerStart, listChoosePointStart, grpChooseStart, grpOwnPositionButtonStart, grpChooseOnMapButtonStart, currentStartText);
		setupRoutingPointChoosers(RoutingPointType.End, spinnerEnd, listChoosePointEnd, grpChooseEnd, grpOwnPositionButtonEnd, grpChooseOnMapButtonEnd, currentEndText);

		// Applies the initial picker state (false). That hides the selection table, decides
		// whether the routing table shows, and unregisters this view as tap and location listener.
		setShowPicker(showPicker);
		updateUI();
		updateResultList();
	} // init()
	
	/**
	 * Marks the point as following the user position and labels it "CurrentPosition". The point is
	 * cleared and then refilled by onUserPositionsUpdate if a valid position exists. For
	 * Intermediate there is no spinner or spinner type, so only the clearing and the update
	 * happen.
	 */
	private void updateSpinnerToCurrentPos(RoutingPointType type)
	{
		AtomicReference<RoutingSpinnerAdapter.SpinnerItemType> spinnerType = getSpinnerType(type);
		TextView spinner = getSpinner(type);
		if(null != spinnerType && null != spinner)
		{
			spinnerType.set(RoutingSpinnerAdapter.SpinnerItemType.UserPos);
			spinner.setText(CommonUtils.translateString("CurrentPosition"));
			if(type == RoutingPointType.Start)
				currentStartText[0] = spinner.getText().toString();
			else if(type == RoutingPointType.End)
				currentEndText[0] = spinner.getText().toString();
		}

		// setting of actual routingPoint data happens in onUserPositionsUpdate()
		setRoutingPoint(type, null);
		onUserPositionsUpdate();
	}

	/**
	 * Marks the point as freely chosen, labels it ChosenFreely and stores the coordinate, which
	 * usually comes from a long tap on the map.
	 */
	private void updateSpinnerToChosenFreely(RoutingPointType type, GeodCoordDouble geodCoordDouble)
	{
		AtomicReference<RoutingSpinnerAdapter.SpinnerItemType> spinnerType = getSpinnerType(type);
		TextView spinner = getSpinner(type);
		if(null != spinnerType && null != spinner)
		{
			spinnerType.set(RoutingSpinnerAdapter.SpinnerItemType.ChosenFreely);
			spinner.setText(res.getString(R.string.ChosenFreely));
			if(type == RoutingPointType.Start)
				currentStartText[0] = spinner.getText().toString();
			else if(type == RoutingPointType.End)
				currentEndText[0] = spinner.getText().toString();
		}

		// setting of actual routingPoint data
		setRoutingPoint(type, geodCoordDouble);
	}

	/**
	 * Sets the point to a database shape. The field shows the shape's name and the coordinate is
	 * the first vertex of the shape geometry, so for a lift or slope that is its first point.
	 */
	private void updateSpinnerToShape(RoutingPointType type, BigInteger shapeID)
	{
		final ShapeObject item = shapeDatabaseAPI.getShapeObject(shapeID);

		AtomicReference<RoutingSpinnerAdapter.SpinnerItemType> spinnerType = getSpinnerType(type);
		TextView spinner = getSpinner(type);
		if(null != spinnerType && null != spinner)
		{
			spinnerType.set(RoutingSpinnerAdapter.SpinnerItemType.RoutingPoint);
			spinner.setText(item.getName());
			if(type == RoutingPointType.Start)
				currentStartText[0] = spinner.getText().toString();
			else if(type == RoutingPointType.End)
				currentEndText[0] = spinner.getText().toString();
		}

		// setting of actual routingPoint data
		GeodCoordHFloat geodCoordHFloat = ScarpedApp.getShapeGeometryInGeodCoordinates(shapeID).get(0);
		setRoutingPoint(type, new GeodCoordDouble(geodCoordHFloat.getGeodCoord().getLat(), geodCoordHFloat.getGeodCoord().getLon()));
	}

	/**
	 * Only Start and End have a spinner state; Intermediate gives null, and callers skip the
	 * spinner update in that case.
	 */
	private AtomicReference<RoutingSpinnerAdapter.SpinnerItemType> getSpinnerType(RoutingPointType type)
	{
		if(type == RoutingPointType.Start)
			return spinnerTypeStart;
		else if(type == RoutingPointType.End)
			return spinnerTypeEnd;
		else
			return null;
	}
	
	/**
	 * Same mapping as getSpinnerType, returning the text field that shows the point's label.
	 */
	private TextView getSpinner(RoutingPointType type)
	{
		if(type == RoutingPointType.Start)
			return spinnerStart;
		else if(type == RoutingPointType.End)
			return spinnerEnd;
		else
			return null;
	}

	/**
	 * Remembers which point the next choice applies to, closes other groups and opens the category
	 * chooser.
	 */
	private void showPositionChooser(RoutingPointType pointType)
	{
		choosingPointType = pointType;
		dismissAllGroups();
		groupChoosePoint.setVisibility(View.VISIBLE);
	}

	private void actionChoosePosFreely()
	{
		dismissAllGroups();
	}

	private void actionUseCurrentPos()
	{
		updateSpinnerToCurrentPos(choosingPointType);
		dismissAllGroups();
	}

	/**
	 * Hides the point chooser, tutorial and result list together; the boolean overload does the
	 * same whatever flag it is given.
	 */
	private void dismissAllGroups()
	{
		dismissAllGroups(false);
	}
	private void dismissAllGroups(boolean dismissWithAnimation)
	{
		groupChoosePoint.setVisibility(View.GONE);
		groupTutorial.setVisibility(View.GONE);
		groupResultList.setVisibility(View.GONE);
	}

	/**
	 * Only acts when a different array is given, or when the list has no adapter yet, so repeating
	 * the same route skips rebuilding the list. Passing null ends routing, because isRoutingActive
	 * checks this field.
	 */
	private void setRoute(CombinedRoutePartArray combinedRoutePartArray1)
	{
		if(RMRoutingOverlay.combinedRoutePartArray != combinedRoutePartArray1 || listResult.getAdapter() == null)
		{
			RMRoutingOverlay.combinedRoutePartArray = combinedRoutePartArray1;
			updateResultList();
		}
	}

	/**
	 * Static, so code without an overlay instance can end routing. It clears the shared route and
	 * records ROUTING_STARTED as false, so a later restore does not restart it.
	 */
	public static void clearRoute()
	{
		combinedRoutePartArray = null;

		// store routing state
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ScarpedApp.getInstance());
		prefs.edit().putBoolean("ROUTING_STARTED", false).apply();
	}

	/**
	 * Removes all three stored point pairs; loaded overlays keep their in-memory points until they
	 * are set again.
	 */
	public static void clearRoutingPoints()
	{
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ScarpedApp.getInstance());
		prefs.edit().remove("ROUTING_POINT_START_LAT").remove("ROUTING_POINT_START_LON").apply();
		prefs.edit().remove("ROUTING_POINT_INTERMEDIATE_LAT").remove("ROUTING_POINT_INTERMEDIATE_LON").apply();
		prefs.edit().remove("ROUTING_POINT_TARGET_LAT").remove("ROUTING_POINT_TARGET_LON").apply();
	}
	
	/**
	 * Builds a new result adapter from the active route, or from an empty array when not routing,
	 * and shows its totals. The lifts-only time comes in minutes and is turned into seconds for
	 * formatting; for example, 12 minutes gives 720 seconds.
	 */
	private void updateResultList()
	{
		CombinedRoutePartArray combinedRoutePartArray1 = isRoutingActive() ? combinedRoutePartArray : new CombinedRoutePartArray();
		listResultAdapter = new RMRoutingResultAdapter(getContext(), combinedRoutePartArray1);
		listResult.setAdapter(listResultAdapter);

		tvTotalDistance.setText(listResultAdapter.getTotalDistance().toString());
		tvUnitTotalDistance.setText(getContext().getString(R.string.unit_meter));

		tvTravelTimeLiftsOnly.setText(Utils.secondsToTimeString(listResultAdapter.getTravelTimeLiftsOnlyMinutes().longValue() * 60L, true));
		tvUnitTravelTimeLiftsOnly.setText(getContext().getString(R.string.unit_hour));
	}

	/**
	 * Opens a map flown to the route's shapes, with an intent back to the current activity class
	 * that carries its extras. If no display class is set yet, it only sets displayDelayed so
	 * restoreRoutingFromPrefs can display the route later.
	 */
	private void displayRouting(boolean forceDisplay)
	{
		if(displayClass != null)
		{
			// prepare return intent to same class (if not in map mode)
			Intent intent = new Intent(getContext(), getContext().getClass());
			// apply all existing extras
			intent.putExtras(((Activity) getContext()).getIntent().getExtras());
			// enable routing mode in map

			if(forceDisplay || (RMActivity.getForegroundActivity() != null && RMActivity.getForegroundActivity().getIntent().getBooleanExtra(PreferenceKeys.MapViewRoutingMode.key, false)))
				intent.putExtra(PreferenceKeys.MapViewRoutingMode.key, true);


			// add hint to user in case of routing from current position
			if(!ScarpedApp.getRouteAlongShape().equals(PreferenceKeys.InvalidShapeID) && ScarpedApp.getRouteAlongShapeFromUserPos() && navigationAPI.getUserPosition().isValid() == false)
				intent.putExtra("DISPLAY_MESSAGE", CommonUtils.translateString("show_route_in_map_no_user_pos"));
			else if(!ScarpedApp.getRouteAlongShape().equals(PreferenceKeys.InvalidShapeID) && ScarpedApp.getRouteAlongShapeFromUserPos() && foundNoRouteFromUserPosition)
				intent.putExtra("DISPLAY_MESSAGE", CommonUtils.translateString("show_route_in_map_no_route_from_user_pos"));

			final Intent returnIntent = new Intent();
			// The return intent asks the activity returned to not to show tips.
			returnIntent.putExtra(PreferenceKeys.DontShowTips.key, true);
			// launch new map centered on routing but return to this activity
			QuickLinkFactory.startActivityWithFlyTo((RMActivity) getContext(), ScarpedApp.getRoutingShapeIDs(), intent, returnIntent);
			// When this overlay already sits in an RMMapView, that activity is finished so the new
			// map replaces it.
			if(getContext() instanceof RMMapView)
				((RMMapView) getContext()).finish();

			// only one routing at a time
			displayDelayed = false;
		}
		else
		{
			displayDelayed = true;
		}
	}

	/**
	 * Setting the display class makes display possible, so routing is reloaded, and a route that
	 * waited on displayDelayed is shown.
	 */
	@Override
	public void setDisplayClass(Class<?> displayClass)
	{
		this.displayClass = displayClass;
		reloadRouting();
	}
	
	public void reloadRouting()
	{
		restoreRoutingFromPrefs();
	}
	
	/**
	 * Restores each stored point whose latitude and longitude are both non-NaN, and labels
	 * restored start and end as ChosenFreely whichever way they were first chosen. If no route is
	 * active but ROUTING_STARTED is stored, it marks display as delayed and clicks start to
	 * recompute. If a route is active and display was delayed, it displays now.
	 */
	private void restoreRoutingFromPrefs()
	{
		float lat = prefs.getFloat("ROUTING_POINT_START_LAT", Float.NaN);
		float lon = prefs.getFloat("ROUTING_POINT_START_LON", Float.NaN);
		if(!Float.isNaN(lat) && !Float.isNaN(lon))
		{
			setRoutingPoint(RoutingPointType.Start, new GeodCoordDouble(lat, lon));
		}

		float latInt = prefs.getFloat("ROUTING_POINT_INTERMEDIATE_LAT", Float.NaN);
		float lonInt = prefs.getFloat("ROUTING_POINT_INTERMEDIATE_LON", Float.NaN);
		if(!Float.isNaN(latInt) && !Float.isNaN(lonInt))
		{
			setRoutingPoint(RoutingPointType.Intermediate, new GeodCoordDouble(latInt, lonInt));
		}

		float lat1 = prefs.getFloat("ROUTING_POINT_TARGET_LAT", Float.NaN);
		float lon1 = prefs.getFloat("ROUTING_POINT_TARGET_LON", Float.NaN);
		if(!Float.isNaN(lat1) && !Float.isNaN(lon1))
		{
			setRoutingPoint(RoutingPointType.End, new GeodCoordDouble(lat1, lon1));
		}

		if(routingPointStart != null)
		{
			spinnerStart.setText(res.getString(R.string.ChosenFreely));
		}
		if(routingPointEnd != null)
		{
			spinnerEnd.setText(res.getString(R.string.ChosenFreely));
		}
		if(!isRoutingActive())
		{
			boolean active = prefs.getBoolean("ROUTING_STARTED", false);
			if(active)
			{
				displayDelayed = true;
				// Runs the start button listener: listMode becomes false and actionStartStop
				// computes the route. Because displayDelayed is true, it calls
				// displayRouting(false).
				routingStartButton.callOnClick();
			}
		}
		else
		{
			if(displayDelayed)
			{
				displayRouting(false);
			}
		}
	}

	/**
	 * Records the target shape id that getTargetCoords reads.
	 */
	@Override
	public void selectTargetShape(BigInteger shapeId, boolean usePosition2)
	{
		selectedShapeTarget = shapeId;
	}

	/**
	 * Fetches the target shape's geometry in WGS84 longitude/latitude, so a vertex's X is
	 * longitude and Y is latitude. It uses the first vertex, or the last one when
	 * selectedShapeTargetUseEndPos is set, and throws when the shape has no geometry.
	 */
	private GeodCoordDouble getTargetCoords()
	{
		Vector3fArray coords = new Vector3fArray();
		String srsString = "+proj=longlat +datum=wgs84 +ellps=wgs84";

		shapeDatabaseAPI.getShapeGeometryInSrs(selectedShapeTarget, coords, srsString);

		if(coords.size() > 0)
		{
			Vector3f point;
			if(!selectedShapeTargetUseEndPos)
				point = coords.get(0);
			else
				point = coords.get((int) coords.size() - 1);
			return new GeodCoordDouble(point.getY(), point.getX());
		}
		else
			throw new RuntimeException("Picked a slope or lift without it having any geometry (impossibru)!");
	}

	/**
	 * Syncs the views with the routing state. The start button text follows isRoutingActive. An
	 * open tutorial hides the result list and chooser, and an open result list hides the chooser.
	 * While routing, the bottom stop bar shows and listMode picks between the list host and the
	 * map. When idle, the top start bar shows. The bar views may be missing from the layout, hence
	 * the null-checking setter.
	 */
	private void updateUI()
	{
		boolean isRoutingActive = isRoutingActive();
		routingStartButton.setText(CommonUtils.translateString(isRoutingActive ? "Stop_routing" : "Start_routing"));
		groupIntermediatePoint.setVisibility((null == routingPointIntermediate) ? View.GONE : View.VISIBLE);

		if(groupTutorial.getVisibility() == View.VISIBLE)
		{
			groupResultList.setVisibility(View.GONE);
			groupChoosePoint.setVisibility(View.GONE);
		}
		else if(groupResultList.getVisibility() == View.VISIBLE)
		{
			groupChoosePoint.setVisibility(View.GONE);
		}

		if(isRoutingActive)
		{
			Utils.setVisibilityWithNullCheck(grpBottomBarStopRouting, View.VISIBLE);
			Utils.setVisibilityWithNullCheck(grpTopBarStartRouting, View.GONE);

			if(listMode)
			{
				Utils.setVisibilityWithNullCheck(grpRoutingListHost, View.VISIBLE);
				Utils.setVisibilityWithNullCheck(grpMapButton, View.VISIBLE);
				Utils.setVisibilityWithNullCheck(grpListButton, View.GONE);
			}
			else
			{
				Utils.setVisibilityWithNullCheck(grpRoutingListHost, View.GONE);
				Utils.setVisibilityWithNullCheck(grpMapButton, View.GONE);
				Utils.setVisibilityWithNullCheck(grpListButton, View.VISIBLE);
			}
		}
		else
		{
			Utils.setVisibilityWithNullCheck(grpBottomBarStopRouting, View.GONE);
			Utils.setVisibilityWithNullCheck(grpRoutingListHost, View.GONE);
			Utils.setVisibilityWithNullCheck(grpTopBarStartRouting, View.VISIBLE);
		}

		// only have actionBar when we're list mode or if we're not actively routing
		if(activity instanceof RMGenericMapActivity)
		{
			// The hosting map activity re-evaluates its action bar, which depends on
			// shouldShowActionBar.
			RMGenericMapActivity genericMapActivity = (RMGenericMapActivity) activity;
			genericMapActivity.updateActionbarVisibility();
		}
	}

	/**
	 * Checks that the user position exists and lies inside the valid area, and shows a long toast
	 * naming which check failed.
	 */
	private boolean evaluateUserPos()
	{
		if(!navigationAPI.getUserPosition().isValid())
		{
			Toast.makeText(getContext(), R.string.pos_not_found, Toast.LENGTH_LONG).show();
			return false;
		}
		else if(!navigationAPI.isValidUserPosition(navigationAPI.getUserPosition()))
		{
			Toast.makeText(getContext(), R.string.map_pos_outofarea, Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}

	/**
	 * Runs a forced progress update the first time fromPoint gets a larger width while the routing
	 * table is visible, so the panels are filled once images can be sized.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		super.onLayout(changed, l, t, r, b);
		if(routingTable.getVisibility() == View.VISIBLE)
		{
			int measuredWidth = fromPoint.getWidth();
			if(measuredWidth > measuredImageWidth)
			{
				measuredImageWidth = measuredWidth;
				updateProgress(true);
			}
		}
	}

	private void updateProgress()
	{
		updateProgress(false);
	}

	/**
	 * Resets a panel's images and texts to blank for the given route part.
	 */
	private void updateRoutePartDisplay(CombinedRoutePart combinedRoutePart, ImageView fromPoint, ImageView fromPointFill, TextView operatorName, TextView number)
	{
		String shapeClass = combinedRoutePart.getShapeClass();

		fromPoint.setImageResource(android.R.color.transparent);
		fromPointFill.setImageResource(android.R.color.transparent);
		operatorName.setText("");
		number.setText("");

		RoutingAPI.getDummyRoutePartClassName().equals(shapeClass);
	}

	/**
	 * Works out which route part the user is on and fills the "from" panel with it and the "to"
	 * panel with the next non-dummy part. It is synchronized on this view, like actionStartStop,
	 * so a route being replaced is not read halfway through. It does nothing without a route or a
	 * valid user position.
	 */
	private void updateProgress(boolean forceUpdate)
	{
		synchronized(this)
		{
			if(combinedRoutePartArray == null)
				return;

			GeodCoordDouble userPos = navigationAPI.getUserPosition();
			if(!userPos.isValid())
				return;

			Log.e(TAG, "userPos: " + Double.toString(userPos.getLat()) + ":" + Double.toString(userPos.getLon()));
			// Progress is computed from the user position plus its height against the shared
			// route.
			RoutingAPI.RouteProgress routeProgress = routingAPI.computeRouteProgress(combinedRoutePartArray, new GeodCoordHDouble(userPos, navigationAPI.getUserPositionHeight()) );

			// A non-forced update stops early when the part index has not changed or the image
			// width is still unknown. Forced calls from onLayout redraw anyway.
			if(!forceUpdate)
			{
				if(routeProgress.getCurrentRoutePartIndex() == lastCombinedRoutePartIndex)
				{
					return;
				}

				if(measuredImageWidth <= 0)
				{
					return;
				}
			}

			lastCombinedRoutePartIndex = routeProgress.getCurrentRoutePartIndex();

			// A progress index at or past the end of the route means there is no current part to
			// show.
			if(lastCombinedRoutePartIndex >= combinedRoutePartArray.size())
			{
				return;
			}

			CombinedRoutePart combinedRoutePart = combinedRoutePartArray.get((int) (lastCombinedRoutePartIndex));

			updateRoutePartDisplay(combinedRoutePart, fromPoint, fromPointFill, liftNameFrom, circleNumberFrom);

			// DummyRoute indicates an information not an action for the user.
			CombinedRoutePart routePartTo;
			// Steps forward past dummy parts, which carry information rather than an action. For
			// example, with current index 2, part 3 dummy and part 4 a lift, the "to" panel shows
			// part 4. If only dummy parts are left, routePartTo is null.
			long idxTo = lastCombinedRoutePartIndex;
			do
			{
				idxTo += 1;
				if(idxTo >= combinedRoutePartArray.size())
				{
					routePartTo = null;
					break;
				}

				routePartTo = combinedRoutePartArray.get((int) idxTo);
			}
			while(RoutingAPI.getDummyRoutePartClassName().equals(routePartTo.getShapeClass() ));

			if(routePartTo == null)
			{
				// Hide the second part of the window.
				arrow.setVisibility(View.INVISIBLE);
				progressGroupTo.setVisibility(View.INVISIBLE);
				return;
			}
			else
			{
				arrow.setVisibility(View.VISIBLE);
				progressGroupTo.setVisibility(View.VISIBLE);
				updateRoutePartDisplay(routePartTo, toPoint, toPointFill, liftNameTo, circleNumberTo);
			}
		}
	}
	
	/**
	 * Shows the tutorial; updateUI then hides the result list and chooser because the tutorial is
	 * visible.
	 */
	public void showTutorial()
	{
		groupTutorial.setVisibility(View.VISIBLE);
		updateUI();
	}

	private void dismissTutorial()
	{
		groupTutorial.setVisibility(View.GONE);
		updateUI();
	}

	/**
	 * The picker flag controls the map interaction. With the picker on, the selection table shows
	 * (only with Config.DSS) and long taps are listened for if attached. The tutorial also shows
	 * when not routing. With it off, the routing table shows if a non-empty route exists and this
	 * view listens for location fixes to update progress; turning the picker off also unregisters
	 * taps and closes the groups.
	 */
	@Override
	public void setShowPicker(boolean showPicker)
	{
		this.showPicker = showPicker;
		selectionTable.setVisibility(showPicker && Config.DSS ? View.VISIBLE : View.GONE);

		// The routing table needs the picker off and a route with at least one part; an empty
		// array counts as nothing to show.
		boolean showRoutingTable = !showPicker && (combinedRoutePartArray != null && combinedRoutePartArray.size() > 0);
		routingTable.setVisibility(showRoutingTable ? View.VISIBLE : View.GONE);

		if(showRoutingTable)
		{
			// register location listener to update routing progress
			ScarpedApp.getInstance().registerLocationListener(this);
			updateProgress();
		}
		else
		{
			// unregister location listener
			ScarpedApp.getInstance().unregisterLocationListener(this);
		}

		if(this.showPicker)
		{
			// Tap registration waits for attachment; onAttachedToWindow calls this method again,
			// which registers then.
			if(mAttachedToWindow)
				scarpedApp.registerTapListener(this);

			if(!isRoutingActive())
				showTutorial();
		}
		else
		{
			scarpedApp.unregisterTapListener(this);
			dismissAllGroups();
		}
	}
	
	@Override
	public boolean getShowPicker()
	{
		return showPicker;
	}
	
	/**
	 * While routing, the button stays enabled so routing can be stopped. Otherwise it is enabled
	 * only when both start and end points are set.
	 */
	private void enableDisableRoutingButtonAndUpdateTargets()
	{
		boolean isActive = isRoutingActive();

		if(isActive)
		{
			routingStartButton.setEnabled(true);
		}
		else
		{
			routingStartButton.setEnabled(routingPointStart == null || routingPointEnd == null ? false : true);
		}
	}

	/**
	 * On attach, the picker and listener registrations are applied again and the user-position
	 * listener is refreshed.
	 */
	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		mAttachedToWindow = true;
		setShowPicker(showPicker);
		onUserPositionsUpdate();
	}

	/**
	 * Routing counts as active exactly when the shared route array is non-null, even if it is
	 * empty.
	 */
	@Override
	public boolean isRoutingActive()
	{
		return combinedRoutePartArray != null;
	}

	@Override
	public boolean shouldShowActionBar()
	{
		// only have actionBar when we're list mode or if we're not actively routing
		return RMRoutingOverlay.listMode || !isRoutingActive();
	}

    /**
     * Copies the shared route's parts one by one into a new array. It needs a route to be set,
     * because it reads the static array's size directly.
     */
    public static CombinedRoutePartArray getRoute()
	{
		CombinedRoutePartArray path = new CombinedRoutePartArray(combinedRoutePartArray.size());
		for(int i = 0; i < combinedRoutePartArray.size(); i++)
			path.add(combinedRoutePartArray.get(i));
		return path;
	}

	/**
	 * Drops every listener this view registered, and resets the shown part index so progress
	 * redraws after the next attach.
	 */
	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		mAttachedToWindow = false;
		
		// unregister location listener
		ScarpedApp.getInstance().unregisterLocationListener(this);
		ScarpedApp.getInstance().unregisterUserPositionsUpdateListener(this);
		scarpedApp.unregisterTapListener(this);		
		lastCombinedRoutePartIndex = -1;
	}

	/**
	 * Each location fix triggers a non-forced progress update, which returns early when the route
	 * part has not changed.
	 */
	@Override
	public void onLocationChanged(final Location location)
	{
		// update routing progress when user position changes
		updateProgress();
	}

	@Override
	public void onProviderDisabled(String provider)
	{
	}

	@Override
	public void onProviderEnabled(String provider)
	{
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{
	}

	@Override
	public void onTap(int x, int y)
	{

	}

	@Override
	public void onTap(float x, float y)
	{
		// only long taps open the dialog
	}

	@Override
	public void onLongTap(int x, int y)
	{
	}

	/**
	 * A long tap opens a dialog to use the tapped coordinate as start or end, or to discard it.
	 * The intermediate option is hidden, so only start and end can be set this way.
	 */
	@Override
	public void onLongTap(float x, float y)
	{
		final GeodCoordDouble chosenCoords = new GeodCoordDouble(x, y);
		final View dialogContentView = RMLayoutInflater.from(getContext()).inflate(R.layout.ds_routing_dialog_longtap, null);
		Builder alertDialog = new Builder(getContext());
		alertDialog.setView(dialogContentView);
		final AlertDialog fullScreenDialog = alertDialog.show();
		
		Button btnPointStart = (Button) dialogContentView.findViewById(R.id.btn_pointStart);
		btnPointStart.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{					
				updateSpinnerToChosenFreely(RoutingPointType.Start, chosenCoords);
				fullScreenDialog.dismiss();
			}
		});

		final Button btnPointIntermediate = (Button) dialogContentView.findViewById(R.id.btn_pointIntermediate);
		btnPointIntermediate.setVisibility(View.GONE);
		
		Button btnPointEnd = (Button) dialogContentView.findViewById(R.id.btn_pointEnd);
		btnPointEnd.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{						
				updateSpinnerToChosenFreely(RoutingPointType.End, chosenCoords);
				fullScreenDialog.dismiss();
			}
		});
		
		Button btnPointDiscard = (Button) dialogContentView.findViewById(R.id.btn_pointDiscard);
		btnPointDiscard.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				fullScreenDialog.dismiss();
			}
		});
	}

	/**
	 * Re-registers itself on every call, then keeps the listener only while routing is active or a
	 * point follows the user position. In that case a valid position moves each UserPos point to
	 * it; otherwise it unregisters.
	 */
	@Override
	public void onUserPositionsUpdate()
	{
		ScarpedApp.getInstance().registerUserPositionsUpdateListener(this);

		GeodCoordDouble userPos = navigationAPI.getUserPosition();
		// no routing or spinner set to UserPos is necessary to detect "current-location" updates ...
		if(isRoutingActive() || spinnerTypeStart.get() == RoutingSpinnerAdapter.SpinnerItemType.UserPos || spinnerTypeEnd.get() == RoutingSpinnerAdapter.SpinnerItemType.UserPos)
		{
			if(userPos.isValid())
			{
				if(spinnerTypeStart.get() == RoutingSpinnerAdapter.SpinnerItemType.UserPos)
					setRoutingPoint(RoutingPointType.Start, userPos);
				if(spinnerTypeEnd.get() == RoutingSpinnerAdapter.SpinnerItemType.UserPos)
					setRoutingPoint(RoutingPointType.End, userPos);
			}
		}
		else
		{
			ScarpedApp.getInstance().unregisterUserPositionsUpdateListener(this);
		}
	}

	/**
	 * Becoming visible re-applies all three points, which re-adds markers that setRoutingPoint
	 * skips while hidden. Any other visibility removes the three markers and their topo symbols.
	 */
	@Override
	public void setVisibility(int visibility)
	{
		super.setVisibility(visibility);
		if(visibility == View.VISIBLE)
		{
			setRoutingPoint(RoutingPointType.Start, routingPointStart);
			setRoutingPoint(RoutingPointType.Intermediate, routingPointIntermediate);
			setRoutingPoint(RoutingPointType.End, routingPointEnd);
		}
		else
		{
			scarpedApp.removeShape(PreferenceKeys.RoutingPointMarkerIDStart);
			scarpedApp.removeShape(PreferenceKeys.RoutingPointMarkerIDIntermediate);
			scarpedApp.removeShape(PreferenceKeys.RoutingPointMarkerIDTarget);

			RMTopoManager topoManager = RMTopoManager.Companion.getInstance();
			topoManager.removeSymbol(RoutingPointType.Start.name());
			topoManager.removeSymbol(RoutingPointType.Intermediate.name());
			topoManager.removeSymbol(RoutingPointType.End.name());
		}
	}
	
	/**
	 * Toggles routing. If a route exists, it clears the route and route-along shape and shows the
	 * details of the shape it had routed along. Otherwise it computes a route from start to end
	 * with the chosen difficulty. Either way it stores ROUTING_STARTED and the route's shape ids,
	 * and displays an active route. It is synchronized with updateProgress on this view.
	 */
	public void actionStartStop(View view)
	{
		synchronized(this)
		{
			foundNoRouteFromUserPosition = false;

			ArrayList<BigInteger> routePOIIDs = new ArrayList<>();

			if(combinedRoutePartArray != null)
			{
				// stop routing
				BigInteger previousRouteAlongShapeID;
				if(isRoutingActive())
				{
					previousRouteAlongShapeID = ScarpedApp.getRouteAlongShape();
				}
				else
				{
					previousRouteAlongShapeID = PreferenceKeys.InvalidShapeID;
				}

				setRoute(null);
				ScarpedApp.setRouteAlongShape(PreferenceKeys.InvalidShapeID);

				// Only a real route-along shape, not the invalid id, leads to its details being
				// shown in the foreground activity.
				if(!previousRouteAlongShapeID.equals(PreferenceKeys.InvalidShapeID))
				{
					final ShapeObject shapeObject = shapeDatabaseAPI.getShapeObject(previousRouteAlongShapeID);
					final RMBaseObject routeAlongShape = new RMBaseObject(shapeObject);
					QuickLinkFactory.showShapeDetails(
							RMActivity.getForegroundActivity(),
							shapeDatabaseAPI.translateSearchCategoryName(shapeObject.getCategory()),
							routeAlongShape.getHTMLInfo(),
							routeAlongShape.getID());
				}
			}
			else
			{
				ScarpedApp.setRouteAlongShape(PreferenceKeys.InvalidShapeID);

				if(routingPointStart != null && routingPointEnd != null)
				{
					// start routing
					RoutingPointArray additionPoints = new RoutingPointArray();

					// Given an empty RoutingPointArray, the route has no via points between start
					// and end.
					setRoute(routingAPI.computeCombinedRouteParts(routingPointStart, routingPointEnd, difficulty, additionPoints));

					// An empty result counts as no route, so a toast appears and the route is
					// cleared again, leaving routing inactive.
					if(combinedRoutePartArray.size() == 0)
					{
						Toast.makeText(getContext(), R.string.NoRouteFound, Toast.LENGTH_SHORT).show();
						setRoute(null);
					}
					else
					{
						// Collects every shape id of every part, in route order, so the map can
						// highlight the route.
						for(int i = 0; i < combinedRoutePartArray.size(); ++i)
						{
							CombinedRoutePart part = combinedRoutePartArray.get(i);
							for(int j = 0; j < part.getShapes().size(); ++j)
							{
								routePOIIDs.add(part.getShapes().get(j));
							}
						}
					}
				}
				else
				{
					Toast.makeText(getContext(), "Start/Destination selection(s) not correct", Toast.LENGTH_SHORT).show();
				}
			}

			// store routing state
			prefs.edit().putBoolean("ROUTING_STARTED", combinedRoutePartArray != null).apply();
			// The stored shape ids are replaced on every toggle; after a stop or a failed start
			// the list is empty.
			ScarpedApp.setRoutingShapeIDs(routePOIIDs);
			if(isRoutingActive())
			{
				// Forces routing mode in the new map unless display was delayed by a restore.
				displayRouting(displayDelayed == false);
			}

			// Resets the shown part index so the next progress update redraws both panels for the
			// new route.
			lastCombinedRoutePartIndex = -1;
			enableDisableRoutingButtonAndUpdateTargets();
		}
	}
	
	/**
	 * Routes through the shapes listed in a shape's comma-separated assoc_shps attribute, each
	 * looked up by its fu_db_id, keeping the first match per token. With a valid current position,
	 * the route starts there and passes the first shape as a via point; otherwise it starts at the
	 * first shape. Inner shapes become via points, the last shape is the end, and routing uses the
	 * fastest difficulty. For example, "12,15,20" with a valid position routes position → 12 → 15
	 * → 20.
	 */
	@Override
	public void routeWithAssocShapes(BigInteger shapeID, GeodCoordDouble currentPosition)
	{
		setRoutingPoint(RoutingPointType.Start, null);
		setRoutingPoint(RoutingPointType.Intermediate, null);
		setRoutingPoint(RoutingPointType.End, null);

		final ShapeObject shapeObject = shapeDatabaseAPI.getShapeObject(shapeID);
		
		// get associated shapes
		if(shapeObject.hasAttribute("assoc_shps"))
		{
			StringTokenizer tokenizer = new StringTokenizer(shapeObject.getAttributeValue("assoc_shps"), ",");
			
			ShapeIDArray routePoints = new ShapeIDArray();
			
			while(tokenizer.hasMoreTokens())
			{
				// Tokens with no matching shape are skipped, so the route can have fewer stops
				// than the attribute lists.
				final FilterExpression query = shapeDatabaseAPI.filterByAttributeValueEquals("fu_db_id", tokenizer.nextToken());
				final ShapeIDArray routePointsQuery = shapeDatabaseAPI.filterShapes(query);
				if(routePointsQuery.size() > 0)
				{
					routePoints.add(routePointsQuery.get(0));
				}
			}
			
			// calculate routes
			if(routePoints.size() > 1)
			{
				RoutingPointArray additionPoints = new RoutingPointArray();
				
				// The first vertex of each shape's geometry stands for that shape's position.
				GeodCoordFloat routingPoint1 = ScarpedApp.getShapeGeometryInGeodCoordinates(routePoints.get(0)).get(0).getGeodCoord();
				GeodCoordFloat routingPoint2 = ScarpedApp.getShapeGeometryInGeodCoordinates(routePoints.get((int) (routePoints.size() - 1))).get(0).getGeodCoord();
				final GeodCoordDouble startPoint;
				if(currentPosition.isValid())
				{
					additionPoints.add(new GeodCoordDouble(routingPoint1.getLat(), routingPoint1.getLon()));
					startPoint = currentPosition;
				}
				else
				{
					startPoint = new GeodCoordDouble(routingPoint1.getLat(), routingPoint1.getLon());
				}
				final GeodCoordDouble endPoint = new GeodCoordDouble(routingPoint2.getLat(), routingPoint2.getLon());
				
				for(int i = 1; i < routePoints.size() - 1; i++)
				{
					GeodCoordFloat additionPoint = ScarpedApp.getShapeGeometryInGeodCoordinates(routePoints.get(i)).get(0).getGeodCoord();					
					additionPoints.add(new GeodCoordDouble(additionPoint.getLat(), additionPoint.getLon()));
				}
				setRoute(routingAPI.computeCombinedRouteParts(startPoint, endPoint, RoutingAPI.Difficulty.fastest, additionPoints));
				ArrayList<BigInteger> routePOIIDs = new ArrayList<>();
				ArrayList<BigInteger> selectedPOIIDs = new ArrayList<>();
				// With no route found from the user position, the method calls itself with a
				// default-constructed coordinate in place of the position and returns, so the rest
				// runs only in that inner call.
				if(combinedRoutePartArray.isEmpty())
				{
					setRoute(null);
					if(currentPosition.isValid())
					{
						// retry without the user position
						foundNoRouteFromUserPosition = true;
						routeWithAssocShapes(shapeID, new GeodCoordDouble());
						return;
					}
					else
					{
						ScarpedApp.setRouteAlongShape(PreferenceKeys.InvalidShapeID);
					}
				}
				else
				{
					if(currentPosition.isValid())
					{
						foundNoRouteFromUserPosition = false;
					}
					for(int i = 0; i < combinedRoutePartArray.size(); ++i)
					{
						CombinedRoutePart part = combinedRoutePartArray.get(i);
						for(int j = 0; j < part.getShapes().size(); ++j)
						{
							routePOIIDs.add(part.getShapes().get(j));
						}
					}
					// All resolved shapes, not only those on the route, are kept as permanently
					// selected.
					for(int k = 0; k < routePoints.size(); k++)
					{
						selectedPOIIDs.add(routePoints.get(k));
					}
				}
				
				// store routing state
				prefs.edit().putBoolean("ROUTING_STARTED", combinedRoutePartArray != null).apply();
				// The routing state is stored the same way as in actionStartStop, so a later
				// restore can restart it.
				ScarpedApp.setRoutingShapeIDs(routePOIIDs);
				if(isRoutingActive())
				{
					displayRouting(displayDelayed == false);
				}

				// make all route-POIs permanently selected
				ScarpedApp.setPermanentlySelectedShapeIDs(selectedPOIIDs, false);
				// Resets progress tracking and the start button for the new route, as
				// actionStartStop does.
				lastCombinedRoutePartIndex = -1;
				enableDisableRoutingButtonAndUpdateTargets();
			}
			else
			{
				ScarpedApp.setRouteAlongShape(PreferenceKeys.InvalidShapeID);
				CommonUtils.presentMessage(CommonUtils.translateString("NoRouteFound"));
			}
		}
	}
	
	
	/**
	 * Wires one typed chooser: a list of routing POIs filtered by the text field, plus "own
	 * position" and "choose on map" buttons. The filtered id list is local to this call, so the
	 * start and end choosers filter separately. A picked item, or the own-position button, sets
	 * the point and closes the chooser.
	 */
	private void setupRoutingPointChoosers(final RoutingPointType pointType, final EditText editText, final ListView listView, final ViewGroup grpChooser, final ViewGroup grpOwnPositionButton, final ViewGroup grpChooseOnMapButton, final String[] currentText)
	{
		// create filter
		final ArrayList<BigInteger> routingPointIdsFiltered = new ArrayList<>();
		// The chooser starts with every routing POI id from init.
		for(int i = 0; i < routingPointIds.size(); i++)
			routingPointIdsFiltered.add(routingPointIds.get(i));

		//Adapter for Listing of Routing Points
		listView.setAdapter(new RoutingPointsAdapter(getContext(), routingPointIdsFiltered, R.layout.rm_routing_points_adapter));

		// Gaining focus opens the chooser and empties the field, and that empty text makes the
		// watcher list every POI again; losing focus hides the keyboard.
		editText.setOnFocusChangeListener(new OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View layout, boolean focused)
			{
				// show the chooser while the text field has focus
				if(focused)
				{
					Utils.setVisibilityWithNullCheck(grpChooser, VISIBLE);					
					if(layout instanceof EditText)
					{
						((EditText) layout).setText("");
					}
				}
				else
				{
					// remove keyboard
					if(layout instanceof EditText)
					{
						CommonUtils.hideKeyboardFromContext(getContext(), layout);
					}
				}
			}
		});

		editText.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}
			
			@Override
			public void afterTextChanged(Editable s)
			{
				// Refilters by case-insensitive substring of the shape name. For example, "lift"
				// matches "Sesselift" but not "Bahn". The same list backs the click listener, so a
				// clicked position maps to the filtered id.
				routingPointIdsFiltered.clear();
				for(int i = 0; i < routingPointIds.size(); i++)
				{
					BigInteger poiID = routingPointIds.get(i);
					final ShapeObject routingPoint = shapeDatabaseAPI.getShapeObject(poiID);
					String poiName = routingPoint.getName();
					if(poiName.toLowerCase().contains(s.toString().toLowerCase()))
						routingPointIdsFiltered.add(poiID);
					// create list of routingPoint POIs
					listView.setAdapter(new RoutingPointsAdapter(getContext(), routingPointIdsFiltered, R.layout.rm_routing_points_adapter));
				}
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Positions index the filtered list, which matches the adapter built from it.
				updateSpinnerToShape(pointType, routingPointIdsFiltered.get(position));
				editText.clearFocus();
				Utils.setVisibilityWithNullCheck(grpChooser, GONE);
			}
		});

		// "Choose on map" only clears the label and closes the chooser; the point is then set
		// through a long tap on the map.
		grpChooseOnMapButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				editText.setText("");
				currentText[0] = editText.getText().toString();

				editText.clearFocus();
				Utils.setVisibilityWithNullCheck(grpChooser, GONE);
			}
		});

		// "Own position" makes the point follow the user position, then closes the chooser.
		grpOwnPositionButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				updateSpinnerToCurrentPos(pointType);
				editText.clearFocus();
				Utils.setVisibilityWithNullCheck(grpChooser, GONE);
			}
		});
	} // setupRoutingPointChoosers()
}
