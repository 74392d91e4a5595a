/*
 * Builds and drives the app's root launcher screen: a grid of menu buttons defined by a
 * MenuListing from MenuStructureAPI, plus a map preview, season toggles, a webcam strip and a news
 * entry. createMenu clears the grid, fetches the listing for the current orientation, sizes the
 * GridLayout from the largest row and column indices, and creates one view per entry, tagging each
 * with a ButtonViewHolder whose entryIndex lets onClickFeature look the entry up again. The grid
 * is rebuilt in onResume when onStop has cleared it or the active region changed, and on a changed
 * configuration. createMenu relies on the content view, preferences and mMenuAPI that initialize
 * sets up.
 */
package de.jalmetix.main;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.FilterExpression;
import de.jalmetix.scarpedAPI.MenuEntry;
import de.jalmetix.scarpedAPI.MenuListing;
import de.jalmetix.scarpedAPI.MenuStructureAPI;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.Vector4f;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

public class RMRootView extends RMActivity implements AdapterView.OnItemSelectedListener {

    public final String TAG = "RMRootView";
    /**
     * Static, so the info dialog appears at most once per process even if the activity is
     * recreated; the SHOW_INFO_DIALOG preference decides whether it may appear at all.
     */
    private static boolean mInfoDialogShown = false;
    /**
     * Image paths are built by appending "images/" directly, so this value must end with a path
     * separator for the lookups in createButton to resolve.
     */
    private String persistentPath;
    private SharedPreferences mPrefs;
    /**
     * Each bitmap in this list is recycled in clearGrid and in onDestroy.
     */
    private ArrayList<Bitmap> mBitmaps = new ArrayList<Bitmap>();
    /**
     * Null means no grid is built; onResume treats that as the signal to call createMenu.
     */
    protected GridLayout mMenuGrid = null;

    /**
     * Region index the grid was last built for; onResume compares the active region against it to
     * decide whether to rebuild.
     */
    private long mRegionIndex = DynamicRegionsAPI.getInvalidRegionIndex();
    /**
     * Last configuration seen, so a callback carrying an equal configuration does not rebuild the
     * grid.
     */
    private Configuration mOldConfig = null;

/**
 * Shared by every icon load: the icon view is hidden when loading fails, is cancelled, or
 * completes for an empty URI, so a button without an icon takes no space; it is made visible only
 * after a successful load of a real URI.
 */
private static ImageLoadingListener sGoneOnFailOperator = new ImageLoadingListener() {
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if(view != null)
            view.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if(view != null)
            if(imageUri.isEmpty()) {
                view.setVisibility(View.GONE);
            } else
                view.setVisibility(View.VISIBLE);    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if(view != null)
            view.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }
};
    private MenuStructureAPI mMenuAPI;
    /**
     * Listing the current buttons were built from; onClickFeature resolves a holder's entryIndex
     * against it, so it is replaced only together with the grid in createMenu.
     */
    private MenuListing mMenuListing;

    /**
     * Workaround to align the drawer indicator with the label bar of the first menu entry
     */
    private static ViewTreeObserver.OnGlobalLayoutListener hackyBerchtesgadenDrawerIndicatorAlignment = null;

    public RMRootView() {
        super();
    }

    /**
     * Removes all button views and nulls mMenuGrid, which makes the next onResume rebuild the
     * menu; bitmaps are recycled and the list emptied so none is recycled twice.
     */
    private void clearGrid() {
        if (mMenuGrid != null) mMenuGrid.removeAllViews();
        mMenuGrid = null;
        for (Bitmap bitmap : mBitmaps) bitmap.recycle();
        mBitmaps.clear();
    }

    @Override
    public void onConfigurationChanged (Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // A rotation changes the orientation, so createMenu then fetches the landscape listing and
        // looks up landscape background images.
        if (!newConfig.equals(mOldConfig)) {
            mOldConfig = newConfig;
            createMenu();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // For this one package name only, " Pro" is appended to the subtitle of pro users; the
        // endsWith check keeps repeated focus changes from appending it again.
        if ("de.jalmetix.everest".equals(getApplicationContext().getPackageName()) && getSupportActionBar() != null) {
            ActionBar ab = getSupportActionBar();
            String subtitle = (String)ab.getSubtitle();
            if (ScarpedApp.getInstance().isPro() && subtitle != null && !subtitle.endsWith(" Pro"))
                ab.setSubtitle(subtitle + " Pro");
        }
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        // Set before super.initialize so the base sees a root-menu link type; an existing
        // LINK_TYPE extra is left untouched.
        if (!getIntent().hasExtra("LINK_TYPE"))
            getIntent().putExtra("LINK_TYPE", QuickLinkFactory.IntentActionRootMenu);

        super.initialize(savedInstanceState);

        if (toolbar != null)
            toolbar.setVisibility(Config.SHOW_ACTIONBAR_IN_ROOTVIEW ? View.VISIBLE : View.GONE);

        Log.d(TAG, "initialize()");
        if (ScarpedApp.shouldNotSupportLandscapeOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.rm_root_view);

        // show navigation drawer button
        if (drawerIndicator != null)
            drawerIndicator.setVisibility(View.VISIBLE);

        // When the layout provides an action bar image, it replaces the title text.
        View actionbarImage = findViewById(R.id.actionbar_root_view_image);
        if (actionbarImage != null) {
            // hide text
            actionbarImage.setVisibility(View.VISIBLE);
            Utils.setVisibilityWithNullCheck((TextView)findViewById(R.id.title), View.GONE);
        }

        // get persistent path
        persistentPath = ScarpedApp.getInstance().getScarpedApp().getPersistentsPath();

        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        mMenuAPI = ScarpedApp.getInstance().getScarpedApp().getMenuStructureAPI();

        // popup dialog
        if (mPrefs.getBoolean("SHOW_INFO_DIALOG", true)) {
            // Shown only if the preference still allows it, it was not shown earlier in this
            // process, and no region is available yet.
            if (!mInfoDialogShown && !ScarpedApp.getInstance().isAnyRegionAvailable()) {
                mInfoDialogShown = true;
                // inflate the info dialog layout
                RMLayoutInflater inflater = RMLayoutInflater.from(this);
                final View infoDialogLayout = inflater.inflate(R.layout.info_dialog, (ViewGroup) findViewById(R.id.info_dialog));
                Builder alertDialogBuilder = new Builder(this);
                alertDialogBuilder.setMessage(CommonUtils.translateString("info_popup"))
                        .setView(infoDialogLayout)
                        .setCancelable(true)
                        .setTitle(CommonUtils.translateString("dialog_hint"))
                        .setNeutralButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Show or hide dialog on startup
                                boolean checked = ((CheckBox) infoDialogLayout.findViewById(R.id.info_not_show_again)).isChecked();
                                // Only a checked box writes the preference; commit writes it
                                // synchronously. Leaving it unchecked keeps the dialog eligible
                                // for a later process.
                                if (checked) {
                                    SharedPreferences.Editor prefsEditor = mPrefs.edit();
                                    prefsEditor.putBoolean("SHOW_INFO_DIALOG", false);
                                    prefsEditor.commit();
                                }
                            }
                        });
                alertDialogBuilder.show();
            }
        }

        // The last known location is dereferenced without a check, so hasUserPosition must imply
        // that a location is available.
        if (ScarpedApp.getInstance().hasUserPosition()) {
            // init home point
            Location loc = ScarpedApp.getInstance().getLastKnownLocation();
            ScarpedApp.setUserPosition(loc.getLatitude(), loc.getLongitude(), loc.getAltitude());
        }

        // These views are optional in the layout; every later use checks them for null.
        this.recyclerViewWebcams = (RecyclerView) findViewById(R.id.recyclerViewWebcams);

        ivMapPreview = (ImageView)findViewById(R.id.iv_map_preview);
        grpSummerSeason = findViewById(R.id.grpSummerSeason);
        grpWinterSeason = findViewById(R.id.grpWinterSeason);
        ivWinterBackground = (View)findViewById(R.id.ivWinterBackground);

        // The news group stays visible only when the translated news URL starts with "http", the
        // same test actionNews applies before opening it.
        if (!CommonUtils.translateString("newsExternalURL").startsWith("http")) {
            Utils.setVisibilityWithNullCheck(findViewById(R.id.grpNews), View.GONE);
        }
    }

    /**
     * Falls back to the labelBarColor resource when CommonUtils.isColor rejects the entry's colour
     * vector.
     */
    private int getLabelBarColor(MenuEntry entry) {
        Vector4f vector = entry.getLabelBarColor();
        if (CommonUtils.isColor(vector))
            return CommonUtils.getColor(vector);
        return getResources().getColor(R.color.labelBarColor);
    }

    /**
     * Inflates rm_menu_button and fills one of its two layouts: the image layout (background plus
     * label bar) when a background source exists, otherwise the no-image layout (icon beside the
     * labels). The background is looked up under persistentPath/images, region-specific names
     * first, then names with a winter suffix, then plain names, each trying the landscape variant
     * first in landscape orientation.
     */
    private View createButton(int entryIndex, String linkType, String label, String sublabel, String icon, String image, int labelBarColor, String gravity, int icon_size_px, float label_size, float sublabel_size) {
        int sGravity = Utils.parseGravityString(gravity);
        View result = RMLayoutInflater.from(this).inflate(R.layout.rm_menu_button, null, false);
        ButtonViewHolder vh = new ButtonViewHolder(result, entryIndex);
        result.setTag(vh);
        vh.setGravity(sGravity);
        vh.setLabelBarColor(labelBarColor);

        // register onclick listener
        if (!linkType.isEmpty())
            result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickFeature(view);
                }
            });

        // load background image
        String iconSource = "";
        String backgroundSource = "";
        boolean backgroundImageFound = false;
        try {
            if (image.length() != 0) {
                String basename, extension;
                // Splits at the last dot: "menu_map.jpg" gives basename "menu_map" and extension
                // ".jpg"; "menu_map" with no dot keeps the whole name and an empty extension.
                int i = image.lastIndexOf(".");
                if (i != -1) {
                    basename = image.substring(0, i);
                    extension = image.substring(i);
                } else {
                    basename = image;
                    extension = "";
                }

                // lookup region specific images
                long regionIndex = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI().getActiveRegion();
                // With active region R in landscape this tries images/menu_map_R_landscape.jpg,
                // then images/menu_map_R.jpg. The assignment inside the File constructor leaves
                // backgroundSource at the last path tried even when it does not exist.
                if (regionIndex != DynamicRegionsAPI.getInvalidRegionIndex()) {
                    String regionName = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI().getName(regionIndex);

                    // first lookup landscape images
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        backgroundImageFound = new File(backgroundSource = persistentPath.toString() + "images/" + basename + "_" + regionName + "_landscape" + extension).exists();
                    }

                    // then lookup standard images...
                    if (!backgroundImageFound)
                        backgroundImageFound = new File(backgroundSource = persistentPath.toString() + "images/" + basename + "_" + regionName + extension).exists();
                }
                if (!backgroundImageFound) {
                    String appendString = "";

                    // if there is an active region and its parent is winter...
                    long regionIndex2 = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI().getActiveRegion();
                    if (regionIndex2 != DynamicRegionsAPI.getInvalidRegionIndex())
                    {
                        long surroundingRegionIndex = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI().getSurroundingRegion(regionIndex2);
                        if (surroundingRegionIndex != DynamicRegionsAPI.getInvalidRegionIndex()) {
                            String surroundingRegionName = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI().getName(surroundingRegionIndex);
                            // Only a surrounding region whose name ends in "_winter" adds the
                            // winter suffix; with no active or surrounding region the suffix stays
                            // empty.
                            if (surroundingRegionName.endsWith("_winter"))
                                appendString += "_winter";
                        }
                    }

                    // then lookup landscape images
                    for ( ; ; ) {
                        // Runs at most twice: once with "_winter" if set, then once with no
                        // suffix. Example in landscape: menu_map_winter_landscape.jpg,
                        // menu_map_winter.jpg, menu_map_landscape.jpg, menu_map.jpg, stopping at
                        // the first that exists.
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            backgroundImageFound = new File(backgroundSource = persistentPath.toString() + "images/" + basename + appendString + "_landscape" + extension).exists();
                        }

                        // then lookup portrait images
                        if (!backgroundImageFound)
                            backgroundImageFound = new File(backgroundSource = persistentPath.toString() + "images/" + basename + appendString + extension).exists();

                        // then we assume that there is no corresponding winter image or we already tried
                        if (backgroundImageFound || appendString.isEmpty())
                            break;
                        appendString = "";
                    }
                }

                // The prefix is added even when no file was found, so backgroundSource is
                // non-empty for any non-empty image name and the image layout is chosen;
                // backgroundImageFound then tells that branch that no picture exists.
                backgroundSource = "file://" + backgroundSource;
            }
        } catch (Exception e) {
            // Any failure during lookup empties the source, which sends the button to the no-image
            // layout.
            backgroundSource = "";
            e.printStackTrace();
            Log.i(TAG, "image " + image + " not found.");
        }
        // load icon image
        if (!icon.isEmpty()) {
            iconSource = Utils.imageFileStringToUri(icon);
        }
        // use (label bar + background)
        if (!backgroundSource.isEmpty()) {
            // init IconView
            ImageView iconImage = vh.iconImage;
            // Icons are forced square at icon_size_px, as computed in createMenu from the
            // listing's icon size.
            ViewGroup.LayoutParams params = iconImage.getLayoutParams();
            params.height = icon_size_px;
            params.width = icon_size_px;
            iconImage.setLayoutParams(params);

            // init BackgroundView
            ImageView backgroundImage = vh.background;
            // The background load has no listener, so a missing file leaves the view as inflated;
            // only the icon is hidden on failure.
            CommonUtils.getImageLoader().displayImage(backgroundSource, backgroundImage);
            CommonUtils.getImageLoader().displayImage(iconSource, iconImage, sGoneOnFailOperator);
            // init visibility of views
            vh.groupImage.setVisibility(View.VISIBLE);
            vh.groupNoImage.setVisibility(View.GONE);
            vh.iconNoImage.setVisibility(View.GONE);
            (result.findViewById(R.id.leftBar)).setVisibility(View.GONE);
            vh.labelNoImage.setVisibility(View.GONE);
            LinearLayout labelImage = vh.labelImage;
            // An empty label hides the whole label block, sublabel included.
            if (label.length() == 0)
                labelImage.setVisibility(View.GONE);
            else {

                // With no picture behind it, the label group is stretched to fill the button
                // instead of keeping its layout height.
                if (!backgroundImageFound) {
                    ViewGroup.LayoutParams old_params = vh.groupImage.getLayoutParams();
                    old_params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    vh.groupImage.setLayoutParams(old_params);
                }

                // init main label
                TextView tv;
                tv = vh.mainLabelImage;

                // Under this flag the 3D view entry gets a label twice as large, e.g. 6pt becomes
                // 12pt, plus a black shadow.
                if (Config.GRAUBUENDEN && linkType.equals(QuickLinkFactory.IntentAction3DView)) {
                    label_size *= 2;
                    tv.setShadowLayer(5.0f, 5.0f, 5.0f, getResources().getColor(R.color.black));
                }
                // Sizes are in points, matching the listing's text size unit used in createMenu.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PT, label_size);
                tv.setText(label);

                // init sublabel
                tv = vh.subLabelImage;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PT, sublabel_size);
                // An empty sublabel hides its view rather than leaving an empty line.
                if (sublabel.length() != 0)
                    tv.setText(sublabel);
                else {
                    tv.setVisibility(View.GONE);
                }
            }
        } else {
            // init IconView

            ImageView image_icon = vh.iconNoImage;
            // No-image layout: the icon sits beside the labels and the image-layout views are
            // hidden.
            ViewGroup.LayoutParams image_params = image_icon.getLayoutParams();
            image_params.height = icon_size_px;
            image_params.width = icon_size_px;
            image_icon.setLayoutParams(image_params);
            CommonUtils.getImageLoader().displayImage(iconSource, image_icon, sGoneOnFailOperator);
            vh.groupImage.setVisibility(View.GONE);
            vh.groupNoImage.setVisibility(View.VISIBLE);
            vh.iconImage.setVisibility(View.GONE);
            vh.labelImage.setVisibility(View.GONE);
            TextView tv;
            tv = vh.mainLabelNoImage;
            TextView tv2 = vh.subLabelNoImage;
            // init main label
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PT, label_size);
            tv.setText(label);
            // init sublabel
            tv2.setTextSize(TypedValue.COMPLEX_UNIT_PT, sublabel_size);
            if (sublabel.length() != 0)
                tv2.setText(sublabel);
            else {
                tv2.setVisibility(View.GONE);
            }
        }
        // These record what was requested, not what loaded: hasImage is true even when no
        // background file was found.
        vh.hasIcon = !iconSource.isEmpty();
        vh.hasImage = !backgroundSource.isEmpty();
        return result;
    }

    /**
     * Caches the child views of one rm_menu_button and its entry index. An instance is the tag of
     * every grid view, DS_ views included, which is how onClickFeature and updateMenuSizes reach
     * the entry and views. A field is null when the inflated layout lacks that id.
     */
    protected static class ButtonViewHolder {
        public final int entryIndex;
        public final ImageView iconImage;
        public final LinearLayout labelImage;
        public final TextView mainLabelImage;
        public final TextView subLabelImage;
        public final ImageView iconNoImage;
        public final LinearLayout labelNoImage;
        public final TextView mainLabelNoImage;
        public final TextView subLabelNoImage;
        public final ImageView background;
        private final View leftBar;
        public final View groupImage;
        public final View groupNoImage;
        public final RelativeLayout gravityImage;
        public final RelativeLayout gravityNoImage;

        public boolean hasImage = false;
        public boolean hasIcon = false;

        public ButtonViewHolder(View view, int entry_index) {
            entryIndex = entry_index;
            iconImage = (ImageView) view.findViewById(R.id.icon_image);
            labelImage = (LinearLayout) view.findViewById(R.id.label_image);
            mainLabelImage = (TextView) view.findViewById(R.id.mainlabel_image);
            subLabelImage = (TextView) view.findViewById(R.id.sublabel_image);
            iconNoImage = (ImageView) view.findViewById(R.id.icon_noimage);
            labelNoImage = (LinearLayout) view.findViewById(R.id.label_noimage);
            mainLabelNoImage = (TextView) view.findViewById(R.id.mainlabel_noimage);
            subLabelNoImage = (TextView) view.findViewById(R.id.sublabel_noimage);
            background = (ImageView) view.findViewById(R.id.background);
            leftBar = view.findViewById(R.id.leftBar);

            groupImage = view.findViewById(R.id.GroupImage);
            groupNoImage = view.findViewById(R.id.GroupNoImage);

            gravityImage = (RelativeLayout) view.findViewById(R.id.gravityImage);
            gravityNoImage = (RelativeLayout) view.findViewById(R.id.gravityNoImage);
        }

        /**
         * Gravity 0 means none was given and layout defaults are kept. The gravity containers are
         * preferred; without them each label gets the gravity directly.
         */
        public void setGravity(int gravity) {
            // image
            if (gravity!=0){
                if (gravityImage != null) {
                    gravityImage.setGravity(gravity);
                } else {
                    if (mainLabelImage != null)
                        mainLabelImage.setGravity(gravity);
                    if (subLabelImage != null)
                        subLabelImage.setGravity(gravity);
                }

                // no image
                if (gravityNoImage != null) {
                    gravityNoImage.setGravity(gravity);
                } else {
                    if (mainLabelNoImage != null)
                        mainLabelNoImage.setGravity(gravity);
                    if (subLabelNoImage != null)
                        subLabelNoImage.setGravity(gravity);
                }
            }

        }

        /**
         * The label bar colour goes on the gravity container if present, else on the image group,
         * and on the left bar when the layout has one.
         */
        public void setLabelBarColor(int labelBarColor) {
            if (gravityImage != null) {
                gravityImage.setBackgroundColor(labelBarColor);
            } else if (groupImage != null)
                groupImage.setBackgroundColor(labelBarColor);
            if (leftBar != null) leftBar.setBackgroundColor(labelBarColor);
        }
    }

    @Override
    protected void onDestroy() {
        for (Bitmap bitmap : mBitmaps) bitmap.recycle();
        super.onDestroy();
    }

    /**
     * Must run after mMenuGrid is set, which createMenu ensures. Only the first grid child is
     * used: its label bar is the reference the drawer indicator is resized and moved to match. The
     * previously stored listener is removed from this observer before a new one is added.
     */
    protected void updateMenuSizes() {
        if (mMenuGrid.getChildCount() <= 0) {
            return;
        }

        // fix for Berchtesgaden drawer indicator alignment        
        ButtonViewHolder vh = (ButtonViewHolder)mMenuGrid.getChildAt(0).getTag();
        if (!Config.HACKY_BERCHTESGADEN_STUFF || drawerIndicator == null)
            return;
        vh.labelImage.getViewTreeObserver().removeGlobalOnLayoutListener(hackyBerchtesgadenDrawerIndicatorAlignment);
        hackyBerchtesgadenDrawerIndicatorAlignment = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Until the indicator has been measured there is nothing to scale; the listener
                // simply waits for a later layout pass.
                if (drawerIndicator.getHeight() == 0 || drawerIndicator.getWidth() == 0)
                    return;

                float labelHeight = (float)vh.labelImage.getHeight();
                if (labelHeight <= 0)
                    return;

                // Adding 5 DiP padding
                int padding = (int) CommonUtils.convertDpToPixel(5);
                // Example at 2 px per dp: padding 10, label 100 → labelHeight 120. Indicator 60×50
                // gives heightScale 2 and widthScale 2 + 10/50 = 2.2, so it becomes 110 wide and
                // 120 high.
                labelHeight += 2 * padding;
                float heightScale = labelHeight / (float)(drawerIndicator.getHeight());
                float widthScale;
                // When the heights already match, the scale is about 1 and the width is left
                // unchanged.
                if (Math.abs(heightScale - 1.0) > Float.MIN_NORMAL) {
                    widthScale = heightScale + ((float)padding / (float)drawerIndicator.getWidth());
                } else {
                    widthScale = 1.0f;
                }

                ViewGroup.LayoutParams p = drawerIndicator.getLayoutParams();
                p.height = Math.round(labelHeight);
                p.width = Math.round(widthScale * (float)drawerIndicator.getWidth());
                drawerIndicator.setLayoutParams(p);

                // Moving only the left edge keeps the right edge fixed, so the indicator grows
                // leftwards.
                drawerIndicator.setLeft(Math.round(drawerIndicator.getRight() - widthScale * drawerIndicator.getWidth()));
                // figure out the top of the container:
                Rect rect = new Rect();
                ((View)drawerIndicator.getParent()).getGlobalVisibleRect(rect);
                int odParentTop = rect.top;
                // figure out the top and bottom of the label image:
                rect = new Rect();
                vh.labelImage.getGlobalVisibleRect(rect);
                // Global coordinates are turned into parent-relative ones by subtracting the
                // parent's global top, then extended by the padding on both sides to match the
                // padded height.
                drawerIndicator.setTop(rect.top - odParentTop - padding);
                drawerIndicator.setBottom(rect.bottom - odParentTop + padding);
                // Add some padding and compensate for the increased width:
                drawerIndicator.setPadding(Math.round((float)drawerIndicator.getPaddingLeft() * widthScale), padding, 0, padding);
            }
        };
        vh.labelImage.getViewTreeObserver().addOnGlobalLayoutListener(hackyBerchtesgadenDrawerIndicatorAlignment);
    }

    /**
     * Rebuilds the whole grid from the listing for the current orientation, then hands off to
     * updateMenuSizes.
     */
    private void createMenu() {
        clearGrid();

        float margin = PreferenceKeys.getDimensionFromResources(R.dimen.standard_margin);
        // Each side gets half the standard margin, so two neighbours add up to one full margin
        // between them; 15 becomes 8, since 7.5 rounds up.
        margin = Math.round(margin / 2);

        mMenuGrid = (GridLayout)findViewById(R.id.menuGrid);

        mMenuListing = mMenuAPI.getMainMenu(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);

        int maxRow = 0, maxCol = 0;

        float text_zoom_scale = PreferenceKeys.getFloatFromResources(R.dimen.text_zoom_scale);

        // Icon and text sizes are both scaled by text_zoom_scale, so a zoomed text setting
        // enlarges icons as well.
        int icon_size_px = Math.round(CommonUtils.convertDpToPixel(mMenuListing.getIconSizeDiP() * text_zoom_scale));
        float text_size = mMenuListing.getTextSizePt() * text_zoom_scale;
        // Sublabels are two thirds of the label size, e.g. 9pt gives 6pt.
        float subtext_size = 2.0f * text_size / 3.0f;

        // Grid size is taken from every entry, including ones skipped below for lite or pro, so
        // the layout does not depend on pro status.
        for (int i = 0; i < mMenuListing.getMenuEntryCount(); ++i) {
            MenuEntry entry = mMenuListing.getMenuEntry(i);
            if (entry.getMaxRow() > maxRow)
                maxRow = (int) entry.getMaxRow();
            if (entry.getMaxCol() > maxCol)
                maxCol = (int) entry.getMaxCol();
        }
        // Indices are zero-based, so the count is the largest index plus one.
        mMenuGrid.setColumnCount(maxCol + 1);
        mMenuGrid.setRowCount(maxRow + 1);

        boolean isPro = ScarpedApp.getInstance().isPro();

        for (int entryIndex = 0; entryIndex < mMenuListing.getMenuEntryCount(); ++entryIndex) {
            MenuEntry entry = mMenuListing.getMenuEntry(entryIndex);

            // "lite:" entries are hidden from pro users and "pro:" entries from others;
            // onClickFeature strips this prefix before launching.
            String linkType = entry.getLinkType();
            
            // check for lite or pro only features
            if ((linkType.startsWith("lite:") && isPro) || (linkType.startsWith("pro:") && !isPro))
                continue;

            // Spans are inclusive: minCol 1 and maxCol 2 give colspan 2. The span is also the
            // weight, so with zero width and height cells share space in proportion to their
            // spans.
            int colspan = (int) (entry.getMaxCol() - entry.getMinCol() + 1);
            int rowspan = (int) (entry.getMaxRow() - entry.getMinRow() + 1);
            GridLayout.Spec cols = GridLayout.spec((int) (entry.getMinCol()), colspan, GridLayout.FILL, colspan);
            GridLayout.Spec rows = GridLayout.spec((int) (entry.getMinRow()), rowspan, GridLayout.FILL, rowspan);

            View view = null;

            String type = entry.getType();
            // Only RM_Button produces a view here; any other RM_ type stays null and is logged
            // below.
            if (type.startsWith("RM_")) {
                if (type.equals("RM_Button")) {
                    view = createButton(entryIndex, entry.getLinkType(), CommonUtils.translateString(entry.getLabel()),
                            CommonUtils.translateString(entry.getSubLabel()),
                            entry.getIconBaseName(), entry.getImageBaseName(),
                            getLabelBarColor(entry), entry.getGravity(),
                            icon_size_px, text_size, subtext_size);
                }
            } else if (type.startsWith("DS_")) {
                // DS_ views get a holder only for the entry index; their child view fields are
                // whatever ids the view contains.
                view = createDSMenuEntryView(entry);
                if (view != null)
                    view.setTag(new ButtonViewHolder(view, entryIndex));
            }

            if (view != null) {
                GridLayout.LayoutParams gridParams = new GridLayout.LayoutParams(rows, cols);
                // Zero size lets the spec weights set each cell's size.
                gridParams.width = 0;
                gridParams.height = 0;

                // Padding is dropped on the grid's outer edges: with maxCol 2, a column-0 entry
                // gets no left padding and a column-2 entry no right padding.
                view.setPadding((int) (entry.getMinCol() == 0 ? 0 : margin),
                        (int) (entry.getMinRow() == 0 ? 0 : margin),
                        (int) (entry.getMaxCol() == maxCol ? 0 : margin),
                        (int) (entry.getMaxRow() == maxRow ? 0 : margin));

                mMenuGrid.addView(view, gridParams);
            } else {
                Log.e(TAG, "Unknown ENTRY_TYPE \"" + type + "\" was used for entry " + entryIndex + " !");
            }
        }
        updateMenuSizes();
    }

    @Override
    protected void onResume() {
        // Without an active region the title falls back to the label this activity resolves to.
        DynamicRegionsAPI dyn_reg = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();
        long regionIndex = dyn_reg.getActiveRegion();
        if (regionIndex != DynamicRegionsAPI.getInvalidRegionIndex())
            getIntent().putExtra("ACTIVITY_TITLE", dyn_reg.getRegionTitle(regionIndex));
        else
            getIntent().putExtra("ACTIVITY_TITLE", getPackageManager().resolveActivity(getIntent(),0).loadLabel(getPackageManager()));

        // onStop nulls the grid, so any return from the background rebuilds it; a change of active
        // region does as well.
        if (mMenuGrid == null || regionIndex != mRegionIndex)
            createMenu();
        mRegionIndex = regionIndex;

        if (ivMapPreview != null) {

            // A season-specific preview such as map_preview_winter.jpg is preferred, falling back
            // to map_preview.jpg.
            String identifier = ScarpedApp.getCurrentRegionSeasonIdentifier();

            String imagepath = CommonUtils.getImagesDir() + "map_preview_" + identifier + ".jpg";
            if (new File(imagepath).exists())
                CommonUtils.getImageLoader().displayImage("file://"+imagepath, ivMapPreview);
            else {
                imagepath = CommonUtils.getImagesDir() + "map_preview.jpg";
                CommonUtils.getImageLoader().displayImage("file://"+imagepath, ivMapPreview);
            }
        }

        // The toggle for the other season is enabled: in winter the summer group is enabled and
        // the winter group disabled, and the winter background is shown.
        if (Config.BERCHTESGADEN) {
            boolean takeWinter = ScarpedApp.getCurrentRegionSeasonIdentifier().equals("winter");

            if (grpSummerSeason != null)
                grpSummerSeason.setEnabled(takeWinter);
            if (grpWinterSeason != null)
                grpWinterSeason.setEnabled(!takeWinter);

            Utils.setVisibilityWithNullCheck(ivWinterBackground, takeWinter ? View.VISIBLE : View.GONE);

        } else{

            Utils.setVisibilityWithNullCheck(grpSummerSeason, View.GONE);
            Utils.setVisibilityWithNullCheck(grpWinterSeason, View.GONE);
            Utils.setVisibilityWithNullCheck(ivWinterBackground, View.GONE);
        }

        // The webcam list is re-queried and its adapter replaced on every resume.
        setupRecyclerViewWebcams();

    	super.onResume();
    }

	/**
	 * Protected so a subclass can supply views for DS_ entries; returning null here makes
	 * createMenu log the entry as an unknown type.
	 */
	protected View createDSMenuEntryView(MenuEntry entry) {
		
		return null;
	}

	/**
	 * Shows the download coverage alert when requested, then removes the extra so it is not shown
	 * again on later resumes.
	 */
	@Override
    protected void onPostResume() {
        super.onPostResume();

        if (this.getIntent().hasExtra("SHOW_DOWNLOAD_COVERAGE_NOW_ALERT")) {
            // The alert also needs an active region; otherwise the request is dropped silently.
            if (getIntent().getBooleanExtra("SHOW_DOWNLOAD_COVERAGE_NOW_ALERT", false)) {
                long active_index = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI().getActiveRegion();
                if (active_index != DynamicRegionsAPI.getInvalidRegionIndex())
                    ScarpedApp.showDownloadCoverageNowAlert(this, active_index);
            }
            this.getIntent().removeExtra("SHOW_DOWNLOAD_COVERAGE_NOW_ALERT");
        }

        ScarpedApp.getInstance().showDisclaimerIfNotAlreadyShown(this);
    }

    /**
     * Launches the entry behind the clicked button via QuickLinkFactory. Everything up to the
     * first colon is stripped: "pro:map" becomes "map", and a link type without a colon is kept
     * whole because indexOf returns -1.
     */
    public void onClickFeature(View view) {
        ButtonViewHolder vh = (ButtonViewHolder)view.getTag();
        int entryIndex = vh.entryIndex;

        MenuEntry entry = mMenuListing.getMenuEntry(entryIndex);
        // A missing entry is ignored rather than starting anything.
        if (entry == null)
            return;

        String linkType = entry.getLinkType();
        linkType = linkType.substring(linkType.indexOf(":") + 1);

        QuickLinkFactory.startActivity(this, linkType,
                CommonUtils.translateString(entry.getLabel()),
                entry.getLinkData(), null);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing the grid here is what makes the next onResume rebuild it.
        clearGrid();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

	/**
	 * Opens the map view with the translated launcher title.
	 */
	public void actionMap(View view) {
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionMapView, CommonUtils.translateString("LauncherMapTitle"));
    }

    /**
     * Optional views from initialize; each is null when the layout lacks it.
     */
    private ImageView ivMapPreview = null;
    private View grpSummerSeason = null;
    private View grpWinterSeason = null;
    private View ivWinterBackground = null;

    private RecyclerView recyclerViewWebcams = null;
    private LinearLayoutManager lm;
    private RMWebcamAdapterSmall webcamAdapter;
    private Timer clock;
    private ShapeIDArray camIds;

    /**
     * Collects every shape whose class name is "webcam" and shows them in a horizontal list with a
     * fresh adapter. Returns early when the layout has no webcam list.
     */
    private void setupRecyclerViewWebcams() {

        if (recyclerViewWebcams == null)
            return;

        FilterExpression filterWebcams = shapeDatabaseAPI.filterByClassNameEquals("webcam");
        camIds = shapeDatabaseAPI.filterShapes(filterWebcams);

        lm = new RMCustomLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewWebcams.setLayoutManager(lm);

        // create adapter for the webcams
        webcamAdapter = new RMWebcamAdapterSmall(this, camIds);

        // link adapter with the view
        recyclerViewWebcams.setAdapter(webcamAdapter);

        // Will integrate the collections into the recyclerview
        webcamAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the bundled nationalpark_info.html in the internal HTML view.
     */
    public void actionAboutThePark(View view) {
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionHTMLViewInternal, CommonUtils.translateString("LauncherAboutparkTitle"), "nationalpark_info.html", null);
	}

	@Override
	public void onSeasonChanged(boolean winterMode) {
		super.onSeasonChanged(winterMode);
    	// onResume is called directly to refresh the map preview, season toggles and webcam list
    	// for the new season.
    	onResume();
	}
	
	public void actionNews(View view) {
		String newsURL = CommonUtils.translateString("newsExternalURL");
		// Same "http" test as in initialize, where the news group is hidden if it fails.
		if (newsURL.startsWith("http")) {
			// url not empty
			QuickLinkFactory.showWebView(this, CommonUtils.translateString("LauncherNewsTitle"), Uri.parse(newsURL).toString(), true);
		}
	}


}
