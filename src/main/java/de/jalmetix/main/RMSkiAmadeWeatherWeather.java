/*
 * Shows the current weather and a short forecast for the selected region. Views are bound once in
 * initialize. On each resume the activity registers itself with scarpedApp as a weather listener
 * and fills the views from SkiAmadeUtils' per-region data, and onPause unregisters it, so update
 * callbacks only count while the activity is in the foreground. Both resume and matching callbacks
 * go through updateWeatherViews, which maps currentWeatherData onto the views. A click handler
 * opens the avalanche page of the current region's parent.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.jalmetix.interfaces.ISkiAmadeWeatherServerRequestsCallback;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.SkiAmadeServerRequests;
import de.jalmetix.scarpedAPI.SkiAmadeWeatherLocation;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.SkiAmadeUtils;
import de.jalmetix.utils.Utils;

import java.util.ArrayList;

public class RMSkiAmadeWeatherWeather extends RMActivity implements ISkiAmadeWeatherServerRequestsCallback
{			
	private TextView tvCurrentDate;
	private TextView tvTemperatureValley;
	private TextView tvTemperatureMiddle;
	private TextView tvTemperatureMountain;
	private TextView tvSnowValley;
	private TextView tvSnowMiddle;
	private TextView tvSnowMountain;
	private TextView tvText;
	private ImageView ivWeatherIcon;
	/**
	 * Starts as a freshly constructed object rather than null. It is replaced in onResume and in
	 * onWeatherUpdatedForRegion, and updateWeatherViews only reads it.
	 */
	private SkiAmadeServerRequests.SkiAmadeCurrentWeatherData currentWeatherData = new SkiAmadeServerRequests.SkiAmadeCurrentWeatherData();
	/**
	 * The four forecast arrays are parallel: index i in each refers to layout slot i+1. Their
	 * length of 3 matches the hard-coded bounds of the loops in updateWeatherViews.
	 */
	private TextView tvForecastDates[] = new TextView[3];
	private TextView tvForecastMax[] = new TextView[3];
	private TextView tvForecastMin[] = new TextView[3];
	private ImageView ivForecastIcons[] = new ImageView[3];
	
	
	
	@Override
	public void initialize(Bundle savedInstanceState)
	{
		super.initialize(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they would find no views.
		setContentView(R.layout.rm_ski_amade_weather);
		
		tvCurrentDate = (TextView)findViewById(R.id.tvCurrentDate);
		ivWeatherIcon = (ImageView)findViewById(R.id.ivWeatherIcon);
		tvTemperatureValley = (TextView)findViewById(R.id.tvTemperatureValley);
		tvTemperatureMiddle = (TextView)findViewById(R.id.tvTemperatureMiddle);
		tvTemperatureMountain = (TextView)findViewById(R.id.tvTemperatureMountain);
		tvText = (TextView)findViewById(R.id.text);
		tvSnowValley = (TextView)findViewById(R.id.tvSnowValley);
		tvSnowMiddle = (TextView)findViewById(R.id.tvSnowMiddle);
		tvSnowMountain = (TextView)findViewById(R.id.tvSnowMountain);
		
		tvForecastDates[0] = (TextView)findViewById(R.id.tvForecastDate1);
		tvForecastDates[1] = (TextView)findViewById(R.id.tvForecastDate2);
		tvForecastDates[2] = (TextView)findViewById(R.id.tvForecastDate3);
		tvForecastMax[0] = (TextView)findViewById(R.id.tvForecastMax1);
		tvForecastMin[0] = (TextView)findViewById(R.id.tvForecastMin1);
		tvForecastMax[1] = (TextView)findViewById(R.id.tvForecastMax2);
		tvForecastMin[1] = (TextView)findViewById(R.id.tvForecastMin2);
		tvForecastMax[2] = (TextView)findViewById(R.id.tvForecastMax3);
		tvForecastMin[2] = (TextView)findViewById(R.id.tvForecastMin3);
		
		ivForecastIcons[0] = (ImageView)findViewById(R.id.ivForecastIcon1);;
		ivForecastIcons[1] = (ImageView)findViewById(R.id.ivForecastIcon2);;
		ivForecastIcons[2] = (ImageView)findViewById(R.id.ivForecastIcon3);;
		
	}
	@Override
	public void onResume()
	{
		super.onResume();
		
		// This registration is paired with the unregister in onPause, so every resume adds it
		// again after the previous pause removed it.
		this.scarpedApp.registerSkiamadeServerRequestsListener(this);
		// Without a valid region, currentWeatherData is not reloaded and the views keep whatever
		// they showed before.
		if (Utils.isCurrentRegionValid())
		{
			// The views are filled at once from already held data rather than waiting for the next
			// update callback.
			this.currentWeatherData = SkiAmadeUtils.getWeatherData(Utils.getCurrentRegionId());
			updateWeatherViews();
		}
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		
		this.scarpedApp.unregisterSkiamadeServerRequestsListener(this);
	}
	
	@Override
	protected void adjustActionBar()
	{
		// The region name is assigned before the superclass call, so it is already set when the
		// base implementation runs. With no valid region the field keeps its previous value.
		if (Utils.isCurrentRegionValid())
			this.subsubtitle = Utils.getCurrentRegionDisplayName();
		super.adjustActionBar();
	}
	
	@Override
	public void onWeatherUpdatedForRegion(long regionId)
	{
		// Callbacks for other regions are ignored. For example, an update for region 7 while
		// region 3 is shown changes nothing.
		if (Utils.isCurrentRegionValid() && regionId == Utils.getCurrentRegionId())
		{
			this.currentWeatherData = SkiAmadeUtils.getWeatherData(regionId);
			updateWeatherViews();
		}
	}
	
	void updateWeatherViews()
	{
		// On invalid data the four icons are reset to the code 0 icon. Date, temperature,
		// snow, text and forecast views are emptied.
		if (SkiAmadeUtils.isValidWeatherData(this.currentWeatherData) == false)
		{
			// Weather code 0 supplies the placeholder icon here and for unused forecast slots
			// further down.
			String iconPath = SkiAmadeUtils.getWeatherIconPathForWeatherCode(0);
			Utils.loadImagePath(this.ivWeatherIcon, iconPath);
			Utils.loadImagePath(this.ivForecastIcons[0], iconPath);
			Utils.loadImagePath(this.ivForecastIcons[1], iconPath);
			Utils.loadImagePath(this.ivForecastIcons[2], iconPath);
			for (TextView tv : new TextView[] { tvCurrentDate, tvText, tvTemperatureValley, tvTemperatureMiddle, tvTemperatureMountain, tvSnowValley, tvSnowMiddle, tvSnowMountain })
				Utils.setTextWithNullCheck(tv, "");
			for (int i = 0; i < 3; i++)
			{
				Utils.setTextWithNullCheck(this.tvForecastDates[i], "");
				Utils.setTextWithNullCheck(this.tvForecastMax[i], "");
				Utils.setTextWithNullCheck(this.tvForecastMin[i], "");
			}
			return;
		}
		
		// The label joins the translated "Today" with the formatted date of the current data.
		Utils.setTextWithNullCheck(tvCurrentDate, CommonUtils.translateString("Today") + ", " + SkiAmadeUtils.getFormatedDate(this.currentWeatherData.getDate()));
		// Free text is shown only when the language code is exactly "de". Any other language gets
		// an empty text view.
		if (Utils.getLanguageCode().equals("de"))
			Utils.setTextWithNullCheck(this.tvText, this.currentWeatherData.getText());
		else
			Utils.setTextWithNullCheck(this.tvText, "");
		Utils.loadImagePath(this.ivWeatherIcon, SkiAmadeUtils.getWeatherIconPathForWeatherCode(this.currentWeatherData.getWeatherCode()));
		
		// Each of the three elevation bands (Valley, Middle, Mountain) gets its own formatted
		// temperature, and the next block does the same for snow heights.
		Utils.setTextWithNullCheck(this.tvTemperatureValley, SkiAmadeUtils.getFormatedTemperature(this.currentWeatherData.getTemperatureForLocation(SkiAmadeWeatherLocation.Valley)));
		Utils.setTextWithNullCheck(this.tvTemperatureMiddle, SkiAmadeUtils.getFormatedTemperature(this.currentWeatherData.getTemperatureForLocation(SkiAmadeWeatherLocation.Middle)));
		Utils.setTextWithNullCheck(this.tvTemperatureMountain, SkiAmadeUtils.getFormatedTemperature(this.currentWeatherData.getTemperatureForLocation(SkiAmadeWeatherLocation.Mountain)));

		Utils.setTextWithNullCheck(this.tvSnowValley, SkiAmadeUtils.getFormatedSnowHeight(this.currentWeatherData.getSnowHeight(SkiAmadeWeatherLocation.Valley)));
		Utils.setTextWithNullCheck(this.tvSnowMiddle, SkiAmadeUtils.getFormatedSnowHeight(this.currentWeatherData.getSnowHeight(SkiAmadeWeatherLocation.Middle)));
		Utils.setTextWithNullCheck(this.tvSnowMountain, SkiAmadeUtils.getFormatedSnowHeight(this.currentWeatherData.getSnowHeight(SkiAmadeWeatherLocation.Mountain)));
		
		// Collects the forecasts to display so the two loops below can fill used slots and clear
		// the rest by comparing against its size.
		ArrayList<SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecast> forecasts = new ArrayList<SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecast>();
		int numForecasts = this.currentWeatherData.getNumberOfForecasts();
		// Forecast index 0 is never shown here; slots take indices 1 to 3 only while below
		// numForecasts. For example, with numForecasts 3, slots one and two get forecasts 1 and 2,
		// and slot three is cleared.
		for (int i = 1; i <= 3; i++)
		{
			if (i < numForecasts)
				forecasts.add(this.currentWeatherData.getForecast(i));
		}
		
		// Slots beyond forecasts.size() are cleared below, so stale values from an earlier region
		// do not stay visible.
		for (int i = 0; i < forecasts.size(); i++)
		{
			// The list index i maps to slot i, so forecast 1 lands in slot 0, forecast 2 in slot
			// 1, and so on.
			Utils.setTextWithNullCheck(this.tvForecastDates[i], SkiAmadeUtils.getFormatedDate(forecasts.get(i).getDate()));
			Utils.loadImagePath(this.ivForecastIcons[i], SkiAmadeUtils.getWeatherIconPathForWeatherCode(forecasts.get(i).getWeatherCode()));
			Utils.setTextWithNullCheck(this.tvForecastMax[i], SkiAmadeUtils.getFormatedTemperature(forecasts.get(i).getTempMax()));
			Utils.setTextWithNullCheck(this.tvForecastMin[i], SkiAmadeUtils.getFormatedTemperature(forecasts.get(i).getTempMin()));
		}
		// With numForecasts 2, only forecast 1 is added, slot 0 is filled, and slots 1 and 2 are
		// emptied and given the code 0 icon.
		for (int i = forecasts.size(); i < 3; i++)
		{
			Utils.setTextWithNullCheck(this.tvForecastDates[i], "");
			Utils.loadImagePath(this.ivForecastIcons[i], SkiAmadeUtils.getWeatherIconPathForWeatherCode(0));
			Utils.setTextWithNullCheck(this.tvForecastMax[i], "");
			Utils.setTextWithNullCheck(this.tvForecastMin[i], "");
		}
	}
	
	public void actionAvalancheReports(View view)
	{
		// The URL comes from three lookups on dynamicRegionsAPI: the parent of the current region,
		// then that parent's index, then the weather URL for that index. It is opened through an
		// internal HTML view intent tagged "avalanche_news".
		startActivity(QuickLinkFactory.generateIntent("htmlview_internal", "avalanche_news",  dynamicRegionsAPI.getWeatherURL(dynamicRegionsAPI.getRegionIndex(dynamicRegionsAPI.getParentRegion(Utils.getCurrentRegionId()))), null));
	}
}
