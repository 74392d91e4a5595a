/*
 * Shows a dashboard for the selected region: a photo that opens the 3D view, counts of open slopes
 * and lifts, current weather, a horizontal webcam strip and shortcut actions. onResume sends the
 * user to region selection when no valid region is set. It rebuilds the region-bound views only
 * when the region id differs from currentRegion, and it reloads the stored weather on every
 * resume. While resumed, the screen is registered for weather updates, so
 * onWeatherUpdatedForRegion can repaint; onPause removes that registration. The previous and next
 * arrows of the webcam strip follow its scroll state and layout changes.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.interfaces.ISkiAmadeWeatherServerRequestsCallback;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.FilterExpression;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.SkiAmadeServerRequests;
import de.jalmetix.scarpedAPI.SkiAmadeWeatherLocation;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.SkiAmadeUtils;
import de.jalmetix.utils.Utils;

public class RMRegionOverview extends RMActivity implements ISkiAmadeWeatherServerRequestsCallback {
	private ImageView ivPhoto;
	private TextView tvNumOpenSlopes;
	private TextView tvNumOpenLifts;
	private ImageView ivWeatherIcon;
	private TextView tvTemperature;
	private TextView tvMaxTemperature;
	private TextView tvMinTemperature;
	private ImageView ivPrevious;
	private ImageView ivNext;
	private RecyclerView recyclerViewWebcams;

	private ShapeIDArray camIds;
	private LinearLayoutManager lm;
	private RMWebcamAdapterSmall webcamAdapter;
	/**
	 * Starts as an empty object so updateWeatherViews has something to check before the first
	 * lookup.
	 */
	private SkiAmadeServerRequests.SkiAmadeCurrentWeatherData currentWeatherData = new SkiAmadeServerRequests.SkiAmadeCurrentWeatherData();
	/**
	 * Id of the region whose views were last built; -1 makes the first resume build them unless
	 * the current region id is itself -1.
	 */
	private long currentRegion = -1;

	@Override
	public void initialize(Bundle bundle){
		super.initialize(bundle);
		setContentView(R.layout.rm_region_overview);

		// Keeps the soft keyboard hidden whenever this screen is shown.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	protected void onResume(){
		long regionId = Utils.getCurrentRegionId();
		if(!Utils.isCurrentRegionValid()){
			QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionRegionSelection);
			finish();
		}else if(regionId != currentRegion){
			currentRegion = regionId;

			ivPhoto = (ImageView)findViewById(R.id.ivPhoto);
			tvNumOpenSlopes = (TextView)findViewById(R.id.tvNumOpenSlopes);
			tvNumOpenLifts = (TextView)findViewById(R.id.tvNumOpenLifts);
			ivWeatherIcon = (ImageView)findViewById(R.id.ivWeatherIcon);
			tvTemperature = (TextView)findViewById(R.id.tvTemperature);
			tvMaxTemperature = (TextView)findViewById(R.id.tvMaxTemperature);
			tvMinTemperature = (TextView)findViewById(R.id.tvMinTemperature);
			ivPrevious = (ImageView)findViewById(R.id.ivPrevious);
			ivNext = (ImageView)findViewById(R.id.ivNext);
			recyclerViewWebcams = findViewById(R.id.recyclerViewWebcams);

			if(ivPhoto != null){
				String name = dynamicRegionsAPI.getRegionImageName(currentRegion);
				Utils.loadImage(ivPhoto, name);
				ivPhoto.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v){
						// The camera is moved only for a real region index; the 3D view opens
						// either way.
						if(currentRegion != DynamicRegionsAPI.getInvalidRegionIndex())
							dynamicRegionsAPI.setRegionCamera(currentRegion);
						QuickLinkFactory.startActivity(thisActivity, QuickLinkFactory.IntentAction3DView);
					}
				});
			}
			if(tvNumOpenSlopes != null)
				tvNumOpenSlopes.setText(String.valueOf(getNumOpenShapes("slopes")));
			if(tvNumOpenLifts != null)
				tvNumOpenLifts.setText(String.valueOf(getNumOpenShapes("lifts")));
			setupRecyclerViewWebcams();
		}
		// Registered on each resume and removed in onPause, so weather callbacks arrive only while
		// the screen is in front.
		scarpedApp.registerSkiamadeServerRequestsListener(this);
		if(Utils.isCurrentRegionValid()){
			currentWeatherData = SkiAmadeUtils.getWeatherData(Utils.getCurrentRegionId());
			updateWeatherViews();
		}
		updateVisibilityOfWebcamListArrows();
		super.onResume();
	}

	@Override
	public void onPause(){
		super.onPause();

		scarpedApp.unregisterSkiamadeServerRequestsListener(this);
	}

	@Override
	public void onWeatherUpdatedForRegion(long regionId){
		// Updates for any region other than the current valid one are ignored.
		if(Utils.isCurrentRegionValid() && regionId == Utils.getCurrentRegionId()){
			currentWeatherData = SkiAmadeUtils.getWeatherData(regionId);
			updateWeatherViews();
		}
	}

	void updateWeatherViews(){
		// With invalid data, only the icon for weather code 0 is loaded, and the temperature
		// labels keep their previous text.
		if(!SkiAmadeUtils.isValidWeatherData(currentWeatherData))
			Utils.loadImagePath(ivWeatherIcon, SkiAmadeUtils.getWeatherIconPathForWeatherCode(0));
		else{
			Utils.loadImagePath(ivWeatherIcon, SkiAmadeUtils
					.getWeatherIconPathForWeatherCode(currentWeatherData.getWeatherCode()));
			Utils.setTextWithNullCheck(tvTemperature, SkiAmadeUtils.getFormatedTemperature(
					currentWeatherData.getTemperatureForLocation(SkiAmadeWeatherLocation.Mountain)));
			// The day's maximum and minimum come from forecast 0; when there are no forecasts,
			// those labels are left unchanged.
			if(currentWeatherData.getNumberOfForecasts() > 0){
				Utils.setTextWithNullCheck(tvMaxTemperature, SkiAmadeUtils
						.getFormatedTemperature(currentWeatherData.getForecast(0).getTempMax()));
				Utils.setTextWithNullCheck(tvMinTemperature, SkiAmadeUtils
						.getFormatedTemperature(currentWeatherData.getForecast(0).getTempMin()));
			}
		}
	}

	@Override
	protected void adjustActionBar(){
		if(Utils.isCurrentRegionValid()){
			// The subtitles must be set before super builds the action bar, which reads them.
			subtitle = Utils.getCurrentRegionDisplayName();
			subsubtitle = Utils.getCurrentRegionParentDisplayName();
		}
		super.adjustActionBar();
	}

	/**
	 * Combines the category filter, open status 1 and the current-region filter with AND, and
	 * returns how many shape ids match; for example, "slopes" gives the number of open slopes in
	 * the region.
	 */
	private long getNumOpenShapes(String className){
		FilterExpression classNameFilterExp = Utils.createFilterExpressionForCategory(className);
		FilterExpression filterExp = classNameFilterExp.FilterAnd(
				shapeDatabaseAPI.filterByOpenStatus((short)1))
				.FilterAnd(Utils.createFilterByRegionExpression());
		ShapeIDArray ids = shapeDatabaseAPI.filterShapes(filterExp);
		return ids.size();
	}

	private void setupRecyclerViewWebcams(){
		if(recyclerViewWebcams == null) return;

		FilterExpression classNameFilterExp = shapeDatabaseAPI
				.filterByClassNameEquals("webcam");
		FilterExpression filterExp = classNameFilterExp;
		// Without a valid region, the strip lists every webcam shape, not only the region's.
		if(Utils.isCurrentRegionValid())
			filterExp = filterExp.FilterAnd(shapeDatabaseAPI.filterByAttributeValueEquals(
					"region", Utils.getCurrentRegionName()));
		camIds = shapeDatabaseAPI.filterShapes(filterExp);

		// The list scrolls horizontally, in normal (non-reversed) order.
		lm = new RMCustomLinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
		recyclerViewWebcams.setLayoutManager(lm);
		webcamAdapter = new RMWebcamAdapterSmall(this, camIds);
		recyclerViewWebcams.setAdapter(webcamAdapter);
		webcamAdapter.notifyDataSetChanged();
		recyclerViewWebcams.addOnScrollListener(new RecyclerView.OnScrollListener(){
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState){
				super.onScrollStateChanged(recyclerView, newState);
				// Arrow visibility is checked again whenever the scroll state changes, for example
				// when a fling settles.
				updateVisibilityOfWebcamListArrows();
			}
		});
		recyclerViewWebcams.addOnLayoutChangeListener(new View.OnLayoutChangeListener(){
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom,
			                           int oldLeft, int oldTop, int oldRight, int oldBottom){
				// Also checked again after layout, since the list cannot report that it is
				// scrollable until its items are measured.
				updateVisibilityOfWebcamListArrows();
			}
		});
	}

	public void actionPreviousWebcam(View view){
		scrollRecyclerViewWebcams(-1);
	}

	public void actionNextWebcam(View view){
		scrollRecyclerViewWebcams(1);
	}

	private void scrollRecyclerViewWebcams(int direction){
		if(recyclerViewWebcams == null || lm == null || camIds == null || camIds.size() == 0) return;

		// Backward steps start from the first fully visible item and forward steps from the last,
		// so each step moves past the visible edge.
		int startPos = direction < 0 ? lm.findFirstCompletelyVisibleItemPosition()
				: lm.findLastCompletelyVisibleItemPosition();
		int nextPos = startPos + direction;
		int listLength = (int)camIds.size();
		// Wraps around both ends: with 5 webcams and item 0 first visible, going back gives -1,
		// and (-1 + 5) % 5 = 4, the last item; going forward from item 4 gives (5 + 5) % 5 = 0.
		int positiveNextPos = (nextPos + listLength) % listLength;
		recyclerViewWebcams.smoothScrollToPosition(positiveNextPos);
	}

	private void updateVisibilityOfWebcamListArrows(){
		// Each arrow is shown only if the list can still scroll in its direction; INVISIBLE keeps
		// the arrow's space in the layout.
		Utils.setVisibilityWithNullCheck(ivPrevious, recyclerViewWebcams != null
				&& recyclerViewWebcams.canScrollHorizontally(-1) ? View.VISIBLE : View.INVISIBLE);
		Utils.setVisibilityWithNullCheck(ivNext, recyclerViewWebcams != null
				&& recyclerViewWebcams.canScrollHorizontally(1) ? View.VISIBLE : View.INVISIBLE);
	}

	public void actionSlopes(View view){
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionCategorySearch, null, "slopes", null);
	}

	public void actionLifts(View view){
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionCategorySearch, null, "lifts", null);
	}

	public void actionWeather(View view){
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionWeatherInternal, "LauncherWeatherTitle");
	}

	public void actionTickets(View view){
		// Any language code other than "de" gets the English variant of the page.
		startActivity(QuickLinkFactory.generateIntent("ticketshop", "LauncherTicketShopTitle", (!Utils.getLanguageCode().equals("de")) ?
				"https://tickets.region-partner.example" + "/en" : "https://tickets.region-partner.example", null));
	}

	public void actionTrackManager(View view){
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionTrackManager,
				CommonUtils.translateString("LauncherTrackManagerTitle"));
	}

	public void actionAccommodations(View view){
		// Same language rule as the tickets action: German gets the German page, every other
		// language the English one.
		startActivity(QuickLinkFactory.generateIntent("htmlview_internal", "LauncherAccommodationsTitle", (!Utils.getLanguageCode().equals("de")) ?
				"https://affiliate.region-partner.example/en/accomodation/search-book"
				: "https://affiliate.region-partner.example/de/unterkunft/suchen-buchen", null));
	}

	public void actionVirtualPanorama(View view){
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionVirtualPanorama);
	}

	public void actionHighlights(View view){
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionSkiAmadeHighlights,
				CommonUtils.translateString("LauncherHighlightsTitle"));
	}
}
