/*
 * Base activity for the map screens, holding the overlays they share: search, the hut info box,
 * routing, the shared-track banner, path conditions and the expandable drawer and bottom tab bar.
 * initialize fetches the renderer, shape database and shape layer APIs. initViews and
 * initMapOverlayViews look up views and wire their click handlers. onResume registers listeners
 * and refreshes the routing, screenshot and path-condition views, and onPause unregisters them.
 * Toolbar items route through onMenuItemClick and enabledItem, which show or hide the matching
 * overlay and move the pointer arrow under the selected icon. Several behaviours branch on whether
 * the concrete instance is an RMMapView or an RMTopoMap.
 */
package de.jalmetix.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.tabs.TabLayout;

import de.jalmetix.interfaces.IBerchtesgadenServerRequestsCallback;
import de.jalmetix.interfaces.ICallbackFollowUserPos;
import de.jalmetix.interfaces.IPOISearchCallback;
import de.jalmetix.interfaces.IRoutingOverlay;
import de.jalmetix.interfaces.IShapeSearchActivity;
import de.jalmetix.interfaces.ITrackChangeCallback;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ScarpedRendererAPI;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeLayerAPI;
import de.jalmetix.scarpedAPI.ShapeObject;
import de.jalmetix.scarpedAPI.SizeTypeArray;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.TrackSamplesArray;
import de.jalmetix.tracker.RMTrackLog;
import de.jalmetix.tracker.RMTrackingService;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.BerchtesgadenUtils;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.POISearcher;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMBaseObject;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.ShapeSearcher;
import de.jalmetix.utils.SkiAmadeUtils;
import de.jalmetix.utils.TrackSample;
import de.jalmetix.utils.Utils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.HashSet;
import java.util.Set;

/**
 * Abstract parent of the map activities; it also receives POI-search, follow-user-position,
 * path-condition and track-change callbacks, most of which are empty here except where they
 * refresh the UI.
 */
public abstract class RMGenericMapActivity extends RMActivityWithTabLayout implements IPOISearchCallback, IShapeSearchActivity, ICallbackFollowUserPos, IBerchtesgadenServerRequestsCallback, ITrackChangeCallback
	{
	protected EditText mEtSearch;
	protected POISearcher mPOISearcher;
	protected ShapeSearcher mShapeSearcher;
	protected ListView mLvSearchResults;
	protected View mGrpSearch;
	protected Switch mSwitchListOnlyCurrentRegion;
	protected TextView mTvSearchHitInfo;
	protected View mVAbort;
	protected View mIvAbort;

	protected LinearLayout llPoiInfo;
	protected View vPoiInfoCloseButton;

	protected ScarpedRendererAPI mScarpedRendererAPI;
	protected ShapeDatabaseAPI mShapeDatabaseAPI;
	protected ShapeLayerAPI mShapeLayerAPI;

	private View mBtnTakeScreenshot;
	private View llShareTrackOverlay;
	/**
	 * Static so that the shared track id read from a launch intent survives later instances of any
	 * subclass, after the intent extra itself has been removed.
	 */
	private static int trackBeingSharedId;

	private ViewGroup mGrpShapeLayers;
	protected View mCompassOverlay;

	private View mBtnPathConditions;
	private TextView mTvPathConditionsUpdatedOn;

	protected TextView tvName;
	protected TextView tvAddress;
	protected TextView tvPhoneNumber;
	protected TextView tvWebsite;
	protected TextView tvRoute;
	protected ImageView ivPhoto;

	/**
	 * Drawer and bottom tab bar containers; the drawer is looked up only once in
	 * setupExpandableLayouts, while the bottom tab bar is looked up again on every call.
	 */
	protected RMExpandableLayout expandableLayoutDrawer;
	protected RMExpandableLayout expandableLayoutBottomTabLayout;
	private AppCompatImageView ivToggleToolbar;
	private AppCompatImageView ivToggleDrawer;
	private AppCompatImageView ivToggleBottomTabLayout;
	protected FrameLayout toggleBottomTabLayout;

	boolean isCheckChangeListenerEnabled = true;

	/**
	 * Refreshed from the intent extra on every updateRoutingUI call; updateActionbarVisibility
	 * reads it to decide whether the toolbar shows.
	 */
	boolean routingMode = false;

	protected boolean automaticallyStartedFollowUserModeOnce = false;

	/**
	 * Static saved visibility of tour and path-net shape layers, filled when path-condition
	 * rendering is switched on and read when it is switched off, so the state is shared by all map
	 * activities.
	 */
	static Set<Long> sActiveTourLayers = new HashSet<Long>();
	static Set<Long> sActivePathLayers = new HashSet<Long>();

	/**
	 * Static hint toast; showPoiInfoOverlay cancels it so it does not cover the info box.
	 */
	protected static Toast mTapToast;

	private View ivUpArrow;

	@Override
	public void initialize(Bundle savedInstanceState)
		{
		super.initialize(savedInstanceState);
		// The three APIs come from the application object and are used for path conditions, layer
		// toggling and highlighting, so they must be set before any of those actions run.
		mScarpedRendererAPI = scarpedApp.getScarpedApp().getScarpedRendererAPI();
		mShapeDatabaseAPI = scarpedApp.getScarpedApp().getShapeDatabaseAPI();
		mShapeLayerAPI = scarpedApp.getScarpedApp().getShapeLayerAPI();
		}

	@Override
	public void initViews()
		{
		super.initViews();

		// Either view may be absent from a layout; every later use checks for null, and onResume
		// registers the path-condition listener only when the button exists.
		mBtnPathConditions = findViewById(R.id.btnPathConditions);
		mTvPathConditionsUpdatedOn = (TextView) findViewById(R.id.mTvPathConditionsUpdatedOn);
		}

	public void initMapOverlayViews()
		{

		// The map screens draw without the normal toolbar, so it is made transparent, its
		// navigation icon and region title are removed and it is hidden; updateActionbarVisibility
		// can show it again in routing mode.
		if (toolbar != null)
			{
			toolbar.setBackgroundColor(Color.TRANSPARENT);
			toolbar.setNavigationIcon(null);
			toolbar.setVisibility(View.GONE);
			Utils.setVisibilityWithNullCheck((TextView) toolbar.findViewById(R.id.TextRegionTitle), View.GONE);
			}

		// The expandable layouts are set up before the other overlays; shape layer group,
		// screenshot button and arrow are looked up after them.
		setupExpandableLayouts();
		setupShareTrackOverlay();
		setupSearchOverlay();
		setupPoiInfoOverlay();
		setupRoutingOverlay();

		mGrpShapeLayers = (ViewGroup) findViewById(R.id.grpShapeLayers);
		mBtnTakeScreenshot = findViewById(R.id.btnTakeScreenshot);
		ivUpArrow = findViewById(R.id.ivUpArrow);
		}

	@Override
	protected void onResume()
		{
		super.onResume();
		// Paired with the unregister calls in onPause so a paused activity gets no track change
		// callbacks.
		scarpedApp.registerTrackChangeListener(this);

		// Routing state is read again here because the intent may have changed while paused; this
		// also re-registers the GL tap listener that onPause removed when not in routing mode.
		updateRoutingUI();

		if (mBtnTakeScreenshot != null)
			{
			// The screenshot button is shown only while the share-screenshot toolbar item is still
			// selected, so returning to the screen keeps that mode.
			if (mActionItemShareScreenshot != null && mActionItemShareScreenshot.isSelected())
				{
				mBtnTakeScreenshot.setVisibility(View.VISIBLE);
				}
			else
				{
				mBtnTakeScreenshot.setVisibility(View.GONE);
				}
			}

		if (mBtnPathConditions != null)
			{
			// Only layouts with the path-conditions button listen for updates, but onPause
			// unregisters in every case.
			scarpedApp.registerBerchtesgadenServerRequestsListener(this);
			updatePathConditionsViews();
			}
		updateUI();

		}

	private View btnStopFollowRoute;

	@Override
	public void updateUI()
		{
		super.updateUI();

		// Looked up lazily on first use and then cached.
		if (btnStopFollowRoute == null)
			{
			btnStopFollowRoute = this.findViewById(R.id.btnStopFollowTour);
			}
		// Shown whenever a track or shape is followed, except that the topo map in region
		// selection mode always hides it.
		Utils.setVisibilityWithNullCheck(btnStopFollowRoute, ScarpedApp.isFollowingTrackOrShape() ? View.VISIBLE : View.GONE);

		if (this instanceof RMTopoMap)
			{
			if (((RMTopoMap) this).getCurrentMode() == RMTopoMap.TopoMapMode.RegionSelection)
				{
				Utils.setVisibilityWithNullCheck(btnStopFollowRoute, View.GONE);
				}
			}
		}

	@Override
	protected void onPause()
		{
		super.onPause();

		// Clearing the display class lets the routing overlay know no map screen is showing it;
		// updateRoutingUI sets it again on resume.
		if (mRoutingOverlay != null)
			mRoutingOverlay.setDisplayClass(null);

		scarpedApp.unregisterBerchtesgadenServerRequestsListener(this);
		scarpedApp.unregisterTrackChangeListener(this);
		// The tap listener is also unregistered in routing mode, so removing it here covers the
		// case where updateRoutingUI registered it.
		ScarpedApp.unregisterGLViewTapListener(this);
		}

	void setupShareTrackOverlay()
		{
		llShareTrackOverlay = findViewById(R.id.llShareTrackOverlay);

		if (llShareTrackOverlay != null)
			{
			// The overlay is shown only when the launch intent asks for it; actionShareScreenshot
			// removes that extra, so a later setup hides the overlay.
			if (this.getIntent().getBooleanExtra("SHOW_SHARE_TRACK_OVERLAY", false))
				{
				Utils.setVisibilityWithNullCheck(llShareTrackOverlay, View.VISIBLE);

				TextView tvName = (TextView) findViewById(R.id.tvName);
				ImageView ivPhoto = (ImageView) findViewById(R.id.ivPhoto);
				// User name and photo are filled only in this config; otherwise those views keep
				// their layout content.
				if (Config.SKIAMADE)
					{
					SkiAmadeUtils.loadUserNameAndPhoto(tvName, ivPhoto);
					}

				TextView tvTrackName = (TextView) findViewById(R.id.tvTrackName);
				TextView tvTrackDate = (TextView) findViewById(R.id.tvTrackDate);
				TextView tvDurationSharedTrack = (TextView) findViewById(R.id.tvDurationSharedTrack);
				TextView tvDistanceSharedTrack = (TextView) findViewById(R.id.tvDistanceSharedTrack);
				TextView tvAscentSharedTrack = (TextView) findViewById(R.id.tvAscentSharedTrack);
				TextView tvDescentSharedTrack = (TextView) findViewById(R.id.tvDescentSharedTrack);

				// A valid id in the extra is moved into the static field and the extra removed.
				// Example: the intent carries 7, so trackBeingSharedId becomes 7; a later call
				// whose intent has no extra falls back to the stored 7.
				int trackId = this.getIntent().getIntExtra("TRACK_BEING_SHARED", TrackManagerAPI.getInvalidTrackId());
				if (isValidTrackId(trackId))
					{
					RMGenericMapActivity.trackBeingSharedId = trackId;
					this.getIntent().removeExtra("TRACK_BEING_SHARED");
					}

				if (isValidTrackId(RMGenericMapActivity.trackBeingSharedId))
					{
					// If the stored id no longer resolves to a track, the overlay is hidden
					// instead of showing stale values.
					RMTrackLog track = Utils.getTrack(RMGenericMapActivity.trackBeingSharedId);
					if (track != null)
						{
						// Ascent and descent get the translated meter unit appended after the
						// formatted number; the distance format string supplies its own unit.
						String meter = " " + CommonUtils.translateString("unit_meter");
						Utils.setTextWithNullCheck(tvTrackName, track.getName());
						Utils.setTextWithNullCheck(tvTrackDate, track.getCreationDateString());
						Utils.setTextWithNullCheck(tvDurationSharedTrack, track.getDurationString());
						Utils.setTextWithNullCheck(tvDistanceSharedTrack, String.format(CommonUtils.translateString("trackingFormatDistanceInKm"), track.getDistanceInKm()));
						Utils.setTextWithNullCheck(tvAscentSharedTrack, String.format(CommonUtils.translateString("trackingFormatAscent"), track.getAscentInM()) + meter);
						Utils.setTextWithNullCheck(tvDescentSharedTrack, String.format(CommonUtils.translateString("trackingFormatDescent"), track.getDescentInM()) + meter);
						}
					else
						{
						Utils.setVisibilityWithNullCheck(llShareTrackOverlay, View.GONE);
						}
					}
				}
			else
				{
				Utils.setVisibilityWithNullCheck(llShareTrackOverlay, View.GONE);
				}
			}
		}

	/**
	 * take a screenshot, add the share overlay to the image and share this image
	 * 
	 * @param v the button that triggered the screenshot; it is hidden before the screenshot is taken
	 */
	public void actionShareScreenshot(final View v)
		{
		// Hiding the triggering button first keeps it out of the captured image.
		Utils.setVisibilityWithNullCheck(v, View.GONE);
		final RMGenericMapActivity thisActivity = this;
		// the map view takes the screenshot slightly delayed, after the button has been hidden
		if (this instanceof RMMapView)
			{
			v.postDelayed(new Runnable()
				{
				@Override
				public void run()
					{
					((RMMapView) thisActivity).takeScreenshot(v);
					}

				}, 1);
			}
		else if (this instanceof RMTopoMap)
			{
			((RMTopoMap) this).takeScreenshotTopoMap(v);
			}

		// Removing the extra means the share banner is not shown again when the overlays are set
		// up later.
		this.getIntent().removeExtra("SHOW_SHARE_TRACK_OVERLAY");
		}

	/**
	 * Draws the share track overlay over the bottom of the screenshot and saves the result next to it.
	 * 
	 * @param screenshotPath path of the screenshot image
	 * @return path of the image with the overlay
	 */
	protected String drawShareTrackOverlayOverScreenshot(final String screenshotPath)
		{
		// Starts as the input path so every failure path returns the plain screenshot.
		String screenshotPathOverlay = screenshotPath;
		Bitmap screenShot = CommonUtils.getImageLoader().loadImageSync("file://" + screenshotPath);

		View llShareTrackOverlay = findViewById(R.id.llShareTrackOverlay);
		if (screenShot != null && llShareTrackOverlay != null)
			{
			Bitmap screenShotWithShareOverlay = screenShot.copy(Bitmap.Config.ARGB_8888, true);
			Canvas canvas = new Canvas(screenShotWithShareOverlay);
			// Shifts the canvas so the overlay is drawn flush with the bottom edge. Example: a
			// 1920 pixel high screenshot and a 300 pixel overlay draw the overlay starting at y =
			// 1620.
			canvas.translate(0, canvas.getHeight() - llShareTrackOverlay.getHeight());
			llShareTrackOverlay.draw(canvas);

			try
				{
				// Replaces the last four characters with "_.jpg"; for example "/pics/shot.png"
				// becomes "/pics/shot_.jpg", so the original file is kept.
				screenshotPathOverlay = screenshotPath.substring(0, screenshotPath.length() - 4) + "_.jpg";
				FileOutputStream out = new FileOutputStream(screenshotPathOverlay);
				try
					{
					// A failed JPEG encode falls back to the original path; the stream is still
					// closed by the finally block.
					if (!screenShotWithShareOverlay.compress(Bitmap.CompressFormat.JPEG, 100, out))
						screenshotPathOverlay = screenshotPath;
					}
				finally
					{
					out.close();
					}
				}
			catch (IOException e)
				{
				// On an open, write or close error the caller gets the original screenshot path.
				screenshotPathOverlay = screenshotPath;
				e.printStackTrace();
				}
			}

		return screenshotPathOverlay;
		}

	protected int getFlyToTrackId()
		{
		// Returns the invalid track id when the launch intent has no fly-to extra; compare with
		// isValidTrackId.
		int trackId = TrackManagerAPI.getInvalidTrackId();
		if (getIntent().hasExtra("FLYTO_TRACK_ID"))
			{
			trackId = getIntent().getIntExtra("FLYTO_TRACK_ID", trackId);
			}
		return trackId;
		}

	protected boolean isValidTrackId(int trackId)
		{
		// Valid means anything other than the track manager's invalid id marker.
		return trackId != TrackManagerAPI.getInvalidTrackId();
		}

	protected void setupExpandableLayouts()
		{
		// Phone-to-camera mode starts with both the drawer and the bottom tab bar collapsed.
		boolean startPhoneToCameraMode = this.getIntent().getBooleanExtra("PHONE_TO_CAMERA_MODE", false);

		// The drawer, its toggles and their listeners are wired only on the first call, so
		// repeated calls do not stack listeners.
		if (expandableLayoutDrawer == null)
			{
			expandableLayoutDrawer = (RMExpandableLayout) findViewById(R.id.expandableLayoutDrawer);
			this.ivToggleToolbar = (AppCompatImageView) findViewById(R.id.appCompatImageViewToggleToolbar);
			this.ivToggleDrawer = (AppCompatImageView) findViewById(R.id.appCompatImageViewToggleDrawer);

			if (ivToggleToolbar != null && expandableLayoutDrawer != null)
				{
				ivToggleToolbar.setOnClickListener(new View.OnClickListener()
					{
					@Override
					public void onClick(View v)
						{
						// The arrow is animated from the state before toggling. Toggling the
						// drawer also deselects any selected share, search or POI item, closing
						// those overlays.
						animateToolbarArrowIcon(expandableLayoutDrawer.isExpanded());
						expandableLayoutDrawer.toggle();
						if (mActionItemShareScreenshot != null && mActionItemShareScreenshot.isSelected())
							selectActionItem(R.id.share_screenshot);

						if (mActionItemSearch != null && mActionItemSearch.isSelected())
							selectActionItem(R.id.map_location_search);

						if (mActionItemMapPOIs != null && mActionItemMapPOIs.isSelected())
							selectActionItem(R.id.map_pois);
						}
					});

				if (startPhoneToCameraMode)
					{
					animateToolbarArrowIcon(true);
					expandableLayoutDrawer.collapse();
					}
				else
					{
					animateToolbarArrowIcon(false);
					expandableLayoutDrawer.expand();
					}

				// The pointer arrow follows the toolbar icons, so it is repositioned while the
				// drawer animates.
				expandableLayoutDrawer.setOnExpansionUpdateListener(new RMExpandableLayout.OnExpansionUpdateListener()
					{
					@Override
					public void onExpansionUpdate(float expansionFraction)
						{
						updateUpArrowPositionAndVisibility();
						}
					});
				}

			if (ivToggleDrawer != null)
				{
				ivToggleDrawer.setOnClickListener(new View.OnClickListener()
					{
					@Override
					public void onClick(View v)
						{
						toggleDrawer();
						}
					});
				}
			}

		expandableLayoutBottomTabLayout = (RMExpandableLayout) findViewById(R.id.expandableLayoutBottomTabLayout);
		toggleBottomTabLayout = (FrameLayout) findViewById(R.id.toggleBottomTabLayout);
		ivToggleBottomTabLayout = (AppCompatImageView) findViewById(R.id.ivToggleBottomTabLayout);

		if (toggleBottomTabLayout != null && expandableLayoutBottomTabLayout != null)
			{
			toggleBottomTabLayout.setOnClickListener(new View.OnClickListener()
				{
				@Override
				public void onClick(View v)
					{
					if (expandableLayoutBottomTabLayout.isExpanded())
						{
						// The current state is recorded in an intent extra before toggling; the
						// end of this method reads that extra when the layout is set up again.
						getIntent().removeExtra("BOTTOM_TAB_BAR_EXPANDED");
						}
					else
						{
						getIntent().putExtra("BOTTOM_TAB_BAR_EXPANDED", true);
						}
					animateTabLayoutArrowIcon(expandableLayoutBottomTabLayout.isExpanded());
					expandableLayoutBottomTabLayout.toggle();
					}
				});
			}

		tabLayout = (TabLayout) findViewById(R.id.tabLayout);
		// Tabs are added only when the tab layout is still empty, so a second call does not
		// duplicate them; the icon and text arrays are matched by index and the index is the tab
		// position used below.
		if (tabLayout != null && tabLayout.getTabCount() == 0)
			{
			final RMGenericMapActivity thisActivity = this;
			String[] addIconPaths =
				{ "icon_virtual_panorama.png", "icon_tracking.png", "icon_tourbook.png",
						"icon_regionselection.png", };
			String[] tabTexts =
				{ "LauncherVirtualPanoramaTitle", "tab_record", "tab_tourbook", "tab_choose_region", };
			setupTabLayout(addIconPaths, tabTexts,
					new RMActivityWithTabLayout.OnTabSelectedListener()
			{
				@Override
				public void onTabSelected(TabLayout.Tab tab)
					{
					switch (tab.getPosition())
						{
					case 0: // virtual panorama
						RMActivity rmActivityThis = (RMActivity) thisActivity;
						// The map view opens its own position dialog for the panorama; other
						// subclasses start the panorama activity instead.
						if (rmActivityThis instanceof RMMapView)
							{
							((RMMapView) rmActivityThis).showPanoramaChoosePosDialog();
							}
						else
							{
							QuickLinkFactory.startActivity(rmActivityThis, QuickLinkFactory.IntentActionVirtualPanorama, "");
							}
						break;
					case 1: // record
						actionRecord(null);
						break;
					case 2: // tour book
						actionTourBook(null);
						break;
					case 3: // region selection
						QuickLinkFactory.startActivity((RMActivity) thisActivity, QuickLinkFactory.IntentActionRegionSelectionOverview, "");
						break;
						}
					}

			});
			// Tabs here act as launch buttons, so a selected tab cannot be deselected.
			isTabDeselectionAllowed = false;
			}

		if (expandableLayoutBottomTabLayout != null && ivToggleBottomTabLayout != null)
			{
			// The tab bar defaults to expanded when the extra is absent; both states are applied
			// without animation and the arrow rotation is set to match.
			if (!startPhoneToCameraMode
					&& getIntent().getBooleanExtra("BOTTOM_TAB_BAR_EXPANDED", true))
				{
				expandableLayoutBottomTabLayout.expand(false);
				ivToggleBottomTabLayout.setRotationX(180);
				}
			else
				{
				expandableLayoutBottomTabLayout.collapse(false);
				ivToggleBottomTabLayout.setRotationX(0);
				}
			}
		}

	private void setupSearchOverlay()
		{
		mGrpSearch = findViewById(R.id.grpSearch);
		// All search views are looked up inside the search group, and none is set when the layout
		// has no such group.
		if (mGrpSearch != null)
			{
			mEtSearch = (EditText) mGrpSearch.findViewById(R.id.etSearch);
			mLvSearchResults = (ListView) mGrpSearch.findViewById(R.id.lvSearchResults);
			mTvSearchHitInfo = (TextView) mGrpSearch.findViewById(R.id.tvSearchHitInfo);
			mSwitchListOnlyCurrentRegion = (Switch) mGrpSearch.findViewById(R.id.switchListOnlyCurrentRegion);
			mVAbort = mGrpSearch.findViewById(R.id.tvAbort);
			mIvAbort = mGrpSearch.findViewById(R.id.ivAbort);
			if (mVAbort != null)
				{
				// Both abort views reselect the search item, which toggles it off and so hides the
				// search overlay through enabledItem.
				mVAbort.setOnClickListener(new View.OnClickListener()
					{
					@Override
					public void onClick(View v)
						{
						selectActionItem(R.id.map_location_search);
						}
					});
				}
			if (mIvAbort != null)
				{
				mIvAbort.setOnClickListener(new View.OnClickListener()
					{
					@Override
					public void onClick(View v)
						{
						selectActionItem(R.id.map_location_search);
						}
					});
				}
			}
		}

	private void animateToolbarArrowIcon(boolean isExpanded)
		{
		// Rotation 0 marks an expanded drawer about to collapse and 180 a collapsed one, using the
		// drawer's animation duration so arrow and drawer finish together.
		if (isExpanded)
			{
			ivToggleToolbar.animate().setDuration(expandableLayoutDrawer.getDuration()).rotationY(0).start();
			isCheckChangeListenerEnabled = false;
			isCheckChangeListenerEnabled = true;
			}
		else
			{
			ivToggleToolbar.animate().setDuration(expandableLayoutDrawer.getDuration()).rotationY(180).start();
			}
		}

	/**
	 * Same scheme as the toolbar arrow but around the X axis, flipping the arrow vertically for
	 * the bottom tab bar.
	 */
	private void animateTabLayoutArrowIcon(boolean isExpanded)
		{
		if (isExpanded)
			{
			ivToggleBottomTabLayout.animate().setDuration(expandableLayoutBottomTabLayout.getDuration()).rotationX(0).start();
			}
		else
			{
			ivToggleBottomTabLayout.animate().setDuration(expandableLayoutBottomTabLayout.getDuration()).rotationX(180).start();
			}
		}

	private void setupPoiInfoOverlay()
		{
		llPoiInfo = (LinearLayout) findViewById(R.id.llPoiInfo);
		if (llPoiInfo != null)
			{
			vPoiInfoCloseButton = llPoiInfo.findViewById(R.id.appCompactImageViewClose);
			Utils.setOnClickListenerWithNullCheck(vPoiInfoCloseButton, new View.OnClickListener()
				{
				@Override
				public void onClick(View v)
					{
					// hide POI info box
					if (thisActivity instanceof RMMapView)
						{
						// Closing the box also drops renderer highlighting and confirms the
						// selection state; only the map view has a GL view whose POI info can be
						// hidden.
						mScarpedRendererAPI.unhighlightShapeRenderables();
						ScarpedApp.confirmSelectedShapesHighlighting();

						((RMMapView) thisActivity).getGLView().hidePOIInfo();
						}
					}
				});

			tvName = (TextView) llPoiInfo.findViewById(R.id.tvName);
			tvAddress = (TextView) llPoiInfo.findViewById(R.id.tvAddress);
			tvPhoneNumber = (TextView) llPoiInfo.findViewById(R.id.tvPhoneNumber);
			tvWebsite = (TextView) llPoiInfo.findViewById(R.id.tvWebsite);
			tvRoute = (TextView) llPoiInfo.findViewById(R.id.tvRoute);
			ivPhoto = (ImageView) llPoiInfo.findViewById(R.id.ivPhoto);
			}
		}

	public void showPoiInfoOverlay(final ShapeObject shape)
		{
		// While a route is active the info box is not shown at all.
		if (mRoutingOverlay != null && mRoutingOverlay.isRoutingActive())
			return;

		final RMBaseObject rmbo = new RMBaseObject(shape);
		// The class is looked up by the shape's id in the shape database.
		String shapeClass = shapeDatabaseAPI.getClass(shape.getID());

		// only huts get the info overlay
		if (shapeClass.contains("hut"))
			{
			if (llPoiInfo != null)
				{
				// For shapes that are not huts nothing changes, so a box already on screen keeps
				// its previous content.
				llPoiInfo.setVisibility(View.VISIBLE);

				if (mTapToast != null)
					{
					mTapToast.cancel();
					}

				Utils.setTextWithNullCheck(tvName, rmbo.getName());

				if (ivPhoto != null)
					{
					final String imagePath = rmbo.getImagePath();
					Utils.loadImagePath(ivPhoto, imagePath);
					}

				Utils.setTextWithNullCheck(tvAddress, rmbo.getAddress());

				if (tvPhoneNumber != null)
					{
					final String phoneNumber = rmbo.getPhone();
					// Empty or missing values clear the text and remove the click listener, so no
					// previous hut's number stays dialable.
					if (phoneNumber != null && !phoneNumber.isEmpty())
						{
						tvPhoneNumber.setText(phoneNumber);
						tvPhoneNumber.setOnClickListener(new View.OnClickListener()
							{
							@Override
							public void onClick(View v)
								{
								startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
								}
							});
						}
					else
						{
						tvPhoneNumber.setText("");
						tvPhoneNumber.setOnClickListener(null);
						}
					}

				if (tvWebsite != null)
					{
					String website = rmbo.getWebsite();
					if (website != null && !website.isEmpty())
						{
						if (!website.startsWith("http://") && !website.startsWith("https://"))
							website = "http://" + website;

						final String finalWebsite = website;
						tvWebsite.setText(rmbo.getWebsite());
						tvWebsite.setOnClickListener(new View.OnClickListener()
							{
							@Override
							public void onClick(View v)
								{
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(finalWebsite)));
								}
							});
						}
					else
						{
						tvWebsite.setText("");
						tvWebsite.setOnClickListener(null);
						}
					}
				}
			}
		}

	public void hidePoiInfoOverlay()
		{
		Utils.setVisibilityWithNullCheck(llPoiInfo, View.GONE);
		}

	protected void setupRoutingOverlay()
		{
		// Looked up once and cast to the routing overlay interface; later calls keep the existing
		// reference.
		if (mRoutingOverlay == null)
			{
			mRoutingOverlay = (IRoutingOverlay) findViewById(R.id.routingOverlay);
			}
		}

	public void updateRoutingUI()
		{

		// Routing mode comes from the intent each time, falling back to the preference default
		// when the extra is absent.
		routingMode = this.getIntent().getBooleanExtra(PreferenceKeys.MapViewRoutingMode.key, PreferenceKeys.MapViewRoutingMode.defaultValue);

		if (mRoutingOverlay != null)
			{
			mRoutingOverlay.setDisplayClass(this.getClass());

			// In routing mode map taps go to the routing overlay, so the GL tap listener is
			// removed and the overlay shows with its picker.
			if (routingMode)
				{
				ScarpedApp.unregisterGLViewTapListener(this);
				((View) mRoutingOverlay).setVisibility(View.VISIBLE);
				mRoutingOverlay.setShowPicker(true);
				}
			else
				{
				ScarpedApp.registerGLViewTapListener(this);
				// Outside routing mode the overlay stays visible only for an active route in the
				// DSS config, and then without the picker.
				if (mRoutingOverlay.isRoutingActive() && Config.DSS)
					{
					((View) mRoutingOverlay).setVisibility(View.VISIBLE);
					mRoutingOverlay.setShowPicker(false);
					}
				else
					{
					((View) mRoutingOverlay).setVisibility(View.GONE);
					}
				}

			if (vgToolbar != null && Config.DSS)
				{
				// The toolbar background follows the picker state, using the stored default
				// background when the picker is hidden.
				vgToolbar.setBackgroundDrawable(mRoutingOverlay.getShowPicker() ?
						getResources().getDrawable(R.drawable.background_toolbar) : sToolbarBackground);
				}

			updateActionbarVisibility();
			}
		}

	public void updateActionbarVisibility()
		{
		// The toolbar is visible only in routing mode and only when the overlay asks for the
		// action bar; every other case hides it.
		if (mRoutingOverlay != null && routingMode && mRoutingOverlay.shouldShowActionBar())
			{
			Utils.setVisibilityWithNullCheck(toolbar, View.VISIBLE);
			}
		else
			{
			Utils.setVisibilityWithNullCheck(toolbar, View.GONE);
			}
		}

	// called when list only current region toggle is pressed
	public void updateFilterExpression(View button)
		{
		// Reads the switch directly, so the switch view must exist when this runs; only the shape
		// searcher filters by region.
		boolean listOnlyCurrentRegion = mSwitchListOnlyCurrentRegion.isChecked();

		// update search filter expression according to button state
		if (mShapeSearcher != null)
			{
			mShapeSearcher.updateFilterByRegion(listOnlyCurrentRegion);
			}
		}

	@Override
	public boolean onMenuItemClick(MenuItem item)
		{
		if (item.getItemId() == R.id.map_location_search)
			{
			if (mGrpSearch != null)
				{
				// Init Search delegator and utilities if necessary.
				if (Config.USE_POI_SEARCHER)
					{
					// A searcher is built lazily on the first search request and reused. The
					// config flag picks the POI searcher or the shape searcher, and the shape
					// searcher starts with the switch's region filter state.
					if (mPOISearcher == null)
						{
						mPOISearcher = new POISearcher(this, mEtSearch, mLvSearchResults, mTvSearchHitInfo, mVAbort, R.layout.list_item_search, false);
						}
					}
				else
					{ // use ShapeSearcher
					if (mShapeSearcher == null)
						{
						boolean listOnlyCurrentRegion = (mSwitchListOnlyCurrentRegion != null) && mSwitchListOnlyCurrentRegion.isChecked();
						mShapeSearcher = new ShapeSearcher(this, mEtSearch, mLvSearchResults, mTvSearchHitInfo, mVAbort, R.layout.list_item_search, listOnlyCurrentRegion);
						}
					}

				selectActionItem(R.id.map_location_search);
				}
			// The search item is consumed even when the layout has no search group, so the parent
			// handler never sees it.
			return true;
			}
		else if (item.getItemId() == R.id.map_pois)
			{
			// The POI item is handled here only when layer entries exist; otherwise it falls
			// through to the parent handler.
			if (mGrpShapeLayers != null && mGrpShapeLayers.getChildCount() > 0)
				{
				selectActionItem(R.id.map_pois);

				return true;
				}
			}

		return super.onMenuItemClick(item);
		}

	@Override
	protected void enabledItem(int itemId, boolean toggled)
		{
		super.enabledItem(itemId, toggled);
		if (itemId == R.id.share_screenshot || itemId == R.id.share_screenshot_topo_map)
			{
			if (mBtnTakeScreenshot != null)
				{
				mBtnTakeScreenshot.setVisibility(toggled ? View.VISIBLE : View.GONE);
				}
			}
		else if (itemId == R.id.map_location_search)
			{
			// Toggling search shows or hides the search group and the soft keyboard through
			// whichever searcher was created, preferring the POI searcher; before either exists
			// nothing happens.
			if (mPOISearcher != null)
				{
				if (toggled)
					{
					mGrpSearch.setVisibility(View.VISIBLE);
					mPOISearcher.showSoftInput();
					}
				else
					{
					mGrpSearch.setVisibility(View.GONE);
					mPOISearcher.hideSoftInput();
					}
				}
			else if (mShapeSearcher != null)
				{
				if (toggled)
					{
					mGrpSearch.setVisibility(View.VISIBLE);
					mShapeSearcher.showSoftInput();
					}
				else
					{
					mGrpSearch.setVisibility(View.GONE);
					mShapeSearcher.hideSoftInput();
					}
				}
			}
		else if (itemId == R.id.map_pois)
			{
			// On select the arrow is moved under the POI icon; on deselect the layer entries are
			// removed, so they must be added again before the next use.
			if (toggled)
				{
				RMGenericMapActivity.this.placeUpArrowBelowView(mActionItemMapPOIs);
				}
			else
				{
				if (mGrpShapeLayers != null)
					{
					mGrpShapeLayers.removeAllViews();
					mGrpShapeLayers.setVisibility(View.GONE);
					}
				}
			}

		// Every toggle ends by recomputing which icon the arrow points to.
		updateUpArrowPositionAndVisibility();
		}

	public void actionToggleShareScreenShotDialog(View anchorView)
		{
		if (this instanceof RMMapView)
			{
			// Each map type has its own screenshot toolbar item id.
			selectActionItem(R.id.share_screenshot);
			}
		else if (this instanceof RMTopoMap)
			{
			selectActionItem(R.id.share_screenshot_topo_map);
			}
		}

	private void updateUpArrowPositionAndVisibility()
		{
		if (ivUpArrow != null)
			{
			// The order sets priority: when several items are selected, the arrow goes under the
			// first in this list.
			View[] activeToolbarIcons =
				{ mActionItemShareScreenshot, mActionItemSearch, mActionItemMapPOIs, };

			int i = 0;
			while (i < activeToolbarIcons.length)
				{
				View v = activeToolbarIcons[i];
				if (v != null && v.isSelected())
					{
					break;
					}
				i++;
				}
			if (i < activeToolbarIcons.length)
				{
				View viewBelowArrow = activeToolbarIcons[i];
				placeUpArrowBelowView(viewBelowArrow);
				ivUpArrow.setVisibility(View.VISIBLE);
				}
			else
				{
				// INVISIBLE rather than GONE keeps the arrow measured, so its width is still known
				// when it is placed again.
				ivUpArrow.setVisibility(View.INVISIBLE);
				}
			}
		}

	private void placeUpArrowBelowView(View viewBelowArrow)
		{
		if (viewBelowArrow != null && ivUpArrow != null)
			{
			int[] toolbarIconPosInWindow = new int[2];
			viewBelowArrow.getLocationInWindow(toolbarIconPosInWindow);
			// Centres the arrow under the icon. Example: an icon at window x 200 and 48 wide gives
			// centre 224; a 20 pixel arrow is placed at x 214.
			int centerX = toolbarIconPosInWindow[0] + viewBelowArrow.getWidth() / 2;
			ivUpArrow.setX(centerX - ivUpArrow.getWidth() / 2);
			}
		}

	public void actionStopFollowTour(View btnStopFollowTour)
		{
		Utils.setVisibilityWithNullCheck(btnStopFollowTour, View.GONE);

		// Following a track and following a shape are stopped independently, so both blocks can
		// run in one call; each clears the selection and the highlighting and then refreshes the
		// UI.
		final int trackId = ScarpedApp.getCurrentlyFollowedTrack();
		if (trackId != TrackManagerAPI.getInvalidTrackId())
			{
			ScarpedApp.stopFollowingTrack();
			if (this instanceof RMTopoMap)
				{
				((RMTopoMap) this).selectTrack(trackId, false);
				}
			ScarpedApp.setSelectedShapeIDs(null);
			if (this instanceof RMMapView)
				{
				((RMMapView) this).mScarpedRendererAPI.unhighlightShapeRenderables();
				}

			ScarpedApp.confirmSelectedShapesHighlighting();

			updateUI();
			}

		// The followed shape is compared with the invalid shape id marker.
		if (!ScarpedApp.getCurrentlyFollowedShape().equals(PreferenceKeys.InvalidShapeID))
			{
			ScarpedApp.stopFollowingShape();
			if (this instanceof RMTopoMap)
				{
				((RMTopoMap) this).updateHighlightingOfPermanentlySelectedShape();
				}
			ScarpedApp.setSelectedShapeIDs(null);
			if (this instanceof RMMapView)
				{
				((RMMapView) this).mScarpedRendererAPI.unhighlightShapeRenderables();
				}

			ScarpedApp.confirmSelectedShapesHighlighting();

			updateUI();
			}

		// If a recording is running, the user is asked whether to stop it too; "Yes" opens the
		// tracking screen with a stop request in the extra bundle, and "No" just closes the
		// dialog.
		if (RMTrackingService.isRecording())
			{
			final Builder dialog = new Builder(this);
			dialog.setTitle(CommonUtils.translateString("ActivityTracking"));
			dialog.setMessage(CommonUtils.translateString("dialog_follow_tour_end_tracking_message"));
			dialog.setPositiveButton(CommonUtils.translateString("Yes"), new DialogInterface.OnClickListener()
				{
				@Override
				public void onClick(DialogInterface dialog, int whichButton)
					{
					Bundle qlAdditionalBundle = new Bundle();
					qlAdditionalBundle.putBoolean("STOP_TRACKING", true);

					QuickLinkFactory.startActivity(thisActivity, QuickLinkFactory.IntentActionTracking, "", qlAdditionalBundle);
					} }
					);
			dialog.setNegativeButton(CommonUtils.translateString("No"), null);
			dialog.show();

			}
		}

	protected void updatePathConditionsViews()
		{

		if (mBtnPathConditions != null)
			{
			// The button is hidden in the Berchtesgaden and Rhoen configs and when no path
			// conditions are loaded; its selected state mirrors whether path-condition rendering
			// is active.
			mBtnPathConditions
					.setVisibility(Config.BERCHTESGADEN || Config.RHOEN || mShapeDatabaseAPI.getPathConditions().size() == 0 ?
							View.GONE :
							View.VISIBLE);
			mBtnPathConditions.setSelected(mShapeDatabaseAPI.getPathRenderingStyle().equals(ShapeDatabaseAPI.PathRenderStyle.path_condition));
			}

		if (mTvPathConditionsUpdatedOn != null)
			{
			// The update date shows only in path-condition rendering; INVISIBLE keeps its space in
			// the layout.
			mTvPathConditionsUpdatedOn.setVisibility(
					mShapeDatabaseAPI.getPathRenderingStyle().equals(ShapeDatabaseAPI.PathRenderStyle.path_condition) ?
							View.VISIBLE :
							View.INVISIBLE);
			mTvPathConditionsUpdatedOn
					.setText(String.format(CommonUtils.translateString("path_conditions_updated_on_format_mapview"),
							BerchtesgadenUtils.lastUpdateString()));
			}
		}

	//
	// interface ICallbackFollowUserPos
	//

	@Override
	public void onFollowUserPosFailedUserPosInvalid()
		{
		// Both an invalid position and activation move the map to the user position.
		goToUserPos();
		}

	@Override
	public void onFollowUserPosFailedNoGPS()
		{
		RMGenericMapActivity thisActivity = this;
		CommonUtils.showStyledToast(thisActivity, CommonUtils.translateString("followUserPosNoPosition"), Toast.LENGTH_LONG);
		}

	@Override
	public void onRequestingUserPos()
		{
		}

	@Override
	public void onFollowUserPosActivated()
		{
		goToUserPos();
		}

	@Override
	public void onFollowUserPosDeactivated()
		{
		}

	public void actionRecord(View btnRecord)
		{
		// Also used by the record tab, which passes null because the view is not read.
		QuickLinkFactory.startActivity(this.thisActivity, QuickLinkFactory.IntentActionTracking, "");
		}

	public void actionTourBook(View irrelevant)
		{
		QuickLinkFactory.startActivity(this.thisActivity, QuickLinkFactory.IntentActionSelectToursType, "LauncherToursTitle");
		}

	public void actionVisitorTips(View view)
		{
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionCategorySearch, null, "visitortips", null);
		}

	//
	// interface IBerchtesgadenServerRequestsCallback
	//

	@Override
	public void onPathConditionsUpdated()
		{
		// Called both by the server listener and at the end of actionPathConditions so the button
		// and date follow the new state.
		updatePathConditionsViews();
		}

	public void actionPathConditions(View btnEnablePathNis)
		{

		// Switching off restores the layer visibility saved when the mode was switched on.
		// Path-net layers are enabled or disabled to match the saved set and saved tour layers are
		// enabled again.
		if (mShapeDatabaseAPI.getPathRenderingStyle().equals(ShapeDatabaseAPI.PathRenderStyle.path_condition))
			{
			// disable path conditions
			mShapeDatabaseAPI.setPathRenderingStyle(ShapeDatabaseAPI.PathRenderStyle.normal);

			for (Long lid : getPathNetShapeLayerIDs())
				{
				long l = lid;
				if (sActivePathLayers.contains(l))
					mShapeLayerAPI.enableShapeRendering(l);
				else
					mShapeLayerAPI.disableShapeRendering(l);
				}

			for (Long lid : sActiveTourLayers)
				{
				long l = lid;
				mShapeLayerAPI.enableShapeRendering(l);
				}

			if (this instanceof RMMapView)
				{
				// On the map view the last tapped POI is re-enabled and highlighted again.
				BigInteger poID = ((RMMapView) this).getGLView().getLastPOIid();
				if (poID != null)
					{
					BigInteger shapeID = mShapeDatabaseAPI.getShapeRenderableIDFromShapeID(poID);
					mScarpedRendererAPI.enableShapeRenderable(shapeID);
					mScarpedRendererAPI.highlightShapeRenderable(shapeID);
					}
				}
			}
		else
			{
			// enable path conditions

			ScarpedApp.testShowPathConditionOfflineWarning();

			mShapeDatabaseAPI.setPathRenderingStyle(ShapeDatabaseAPI.PathRenderStyle.path_condition);

			sActiveTourLayers.clear();
			for (Long lid : getTourShapeLayerIDs())
				{
				long l = lid;
				if (mShapeLayerAPI.isRenderingEnabled(l))
					sActiveTourLayers.add(l);
				mShapeLayerAPI.disableShapeRendering(l);
				}
			// All path-net layers are enabled for the condition colouring, after noting which ones
			// were already on.
			sActivePathLayers.clear();
			for (Long lid : getPathNetShapeLayerIDs())
				{
				long l = lid;
				if (mShapeLayerAPI.isRenderingEnabled(l))
					sActivePathLayers.add(l);
				mShapeLayerAPI.enableShapeRendering(l);
				}
			}

		onPathConditionsUpdated();
		}

	protected Set<Long> getTourShapeLayerIDs()
		{
		Set<Long> ids = new HashSet<Long>();

		// Collects the ids of layers containing shapes of the "tours" category; the set removes
		// duplicate ids.
		SizeTypeArray lids = mShapeLayerAPI.listShapeLayerIDsContainingShapeFromCategory("tours");
		for (int i = 0; i < lids.size(); ++i)
			{
			long lid = lids.get(i);
			ids.add(lid);
			}

		return ids;
		}

	protected Set<Long> getPathNetShapeLayerIDs()
		{
		Set<Long> ids = new HashSet<Long>();

		// Single-entry class list so only layers containing "waysnet" shapes are returned.
		StringArray classList = new StringArray();
		classList.add("waysnet");

		SizeTypeArray lids = mShapeLayerAPI.listShapeLayerIDsContainingShapeFromClassList(classList);
		for (int i = 0; i < lids.size(); ++i)
			{
			long lid = lids.get(i);
			ids.add(lid);
			}

		return ids;
		}

	//
	// interface ITrackChangeCallback
	//

	@Override
	public void onTrackAdded(int trackId)
		{
		}

	@Override
	public void onTrackMetaDataChanged(int trackId)
		{
		}

	@Override
	public void onTracksImageRenderingChanged()
		{
		}

	@Override
	public void onTracksChanged()
		{
		}

	@Override
	public void onTrackRemoved(int trackId)
		{
		// A removed track may be the one being followed, so the UI refresh updates the stop-follow
		// button.
		updateUI();
		}

	@Override
	public void onTrackSamplesAdded(int trackId, TrackSamplesArray samples)
		{
		}

	@Override
	public void onTrackSampleAdded(int trackId, TrackSample sample)
		{
		}

	@Override
	public void onEventsUpdated()
		{
		}

	}
