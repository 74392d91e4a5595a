/*
 * Shows HTML either in one WebView or, for a URL starting "multipage_", in a ViewPager of
 * WebViews, and adds map, route and tour buttons when the intent sets HAS_BUTTON. onResume picks
 * the layout, splits the intent's URL into a page count and a base URL, and passes each WebView to
 * configureWebView. configureWebView installs the nested clients and the JavaScript bridge, then
 * loads inline CONTENT, a localized local file or a remote URL. The file-upload flow runs through
 * onShowFileChooser, onRequestPermissionsResult and onActivityResult, and the static mDontReload
 * and waitingForFileUpload flags coordinate it so that returning from the chooser does not reload
 * the page. Screenshots are polled every 100 ms until the view can be drawn, and the login page
 * closes itself once a login callback reports success.
 */
package de.jalmetix.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Switch;
import android.widget.ToggleButton;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.IconPagerAdapter;
import com.viewpagerindicator.PageIndicator;

import de.jalmetix.interfaces.IRequestCallbackListener;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ActionResponse;
import de.jalmetix.scarpedAPI.ActionResult;
import de.jalmetix.scarpedAPI.FilterExpression;
import de.jalmetix.scarpedAPI.GetSharesResponse;
import de.jalmetix.scarpedAPI.GroupActionResponse;
import de.jalmetix.scarpedAPI.GroupsActionResponse;
import de.jalmetix.scarpedAPI.LoggedInState;
import de.jalmetix.scarpedAPI.LoginResult;
import de.jalmetix.scarpedAPI.RegistrationResult;
import de.jalmetix.scarpedAPI.ResetResult;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.ShapeObject;
import de.jalmetix.scarpedAPI.scarpedAPI;
import de.jalmetix.scarpedAPI.ShareActionResponse;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.scarpedAPI.UIDActionResponse;
import de.jalmetix.scarpedAPI.UpdateShareActionResponse;
import de.jalmetix.scarpedAPI.Vector3fArray;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.RMNetworkReceiver;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;
import de.jalmetix.utils.XLContentUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Activity to show a WebView
 *
 */
public class RMWebView extends RMActivity implements MenuItem.OnMenuItemClickListener, IRequestCallbackListener {

    private static final String TAG = RMWebView.class.getName();

    /**
     * When false, RMWebViewClient hands http and https links to an external app instead of loading
     * them in the WebView; onResume re-reads it from LOAD_HTTP_INTERNALLY only when the layout was
     * just inflated.
     */
    private boolean mLoadInternally;

    /**
     * Static, so every instance shares it: once set, the next configureWebView skips loadUrl and
     * keeps the page that is waiting for a file upload result.
     */
    public static boolean mDontReload = false;

    /**
     * True from onShowFileChooser until onActivityResult receives the chooser request code; while
     * it is true, configureWebView leaves mDontReload set.
     */
    public static boolean waitingForFileUpload = false;

    /**
     * Layout resource last passed to setContentView, or 0 before the first onResume, so a layout
     * is inflated only when HAS_BUTTON switches between the plain and extended layouts.
     */
    private int currentContentViewRes = 0;

    private Button btnShowInMap, btnFlyToStart;
    private View vgShowInMap, vgFlyToStart;
    private View vgSwitchOption;
    private ToggleButton tbtnSelectTour;
    private View vgSelectTour;
    private Switch switchOption;

    /**
     * Read in initialize from the CURRENT_MAP_MODE preference, defaulting to true.
     */
    private boolean currMapMode;

    private View mRootView;
    private Intent mIntent;

    private ShapeDatabaseAPI shapeDatabaseAPI;

    /**
     * Two-step gate for takeScreenshot: a poll that finds the view drawable sets it, and only the
     * next poll captures, so the view must stay drawable across one 100 ms interval.
     */
    private boolean readyForScreenshot = false;

    private ViewGroup webViewFrame;

    private RMWebChromeClient mWebChromeClient;

    /**
     * Number of pager pages: 1 for inline content, parsed from a multipage URL, or 0 if parsing
     * that URL fails.
     */
    private int mPageCount = 1;
    /**
     * URL from the intent with any multipage prefix stripped; it may contain ##N##, which
     * configureWebView replaces with the page index.
     */
    private String mBaseURL;
    private WebViewPagerAdapter mAdapter;
    /**
     * Pager position saved in onPause, where the adapter is dropped, and reapplied after onResume
     * builds a new adapter.
     */
    private int mCurrentItemAtOnPause = 0;

    /**
     * User agent applied to every configured WebView and to popup windows; static, so all
     * instances share one value.
     */
    public static String USER_AGENT_FAKE;

    /**
     * Single-page variant: page index 0, so a ##N## in the base URL becomes "0".
     */
    private void configureWebView(WebView webView) {
        configureWebView(webView, 0);
    }

    // url for multipage views is expected to be in the following format
    // "multipage_Y:###".
    // Y is the number of pages, ### is an URL part in which
    // "##N##" is replaced by the viewpager index
    private void configureWebView(WebView webView, int pageNumber) {
        // Looked up on every call; the chrome client created below adds popup windows to this
        // frame, or shows them in a dialog when the layout has no such frame.
        webViewFrame = (ViewGroup) findViewById(R.id.webview_frame);
        // Zoom stays on unless the intent passes ENABLE_ZOOM as false, and the wide viewport
        // follows the same flag.
        boolean enableZoom = mIntent.getBooleanExtra("ENABLE_ZOOM", true);

        webView.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new RMWebViewClient(this, mLoadInternally, mRootView));
        mWebChromeClient = new RMWebChromeClient(this, webViewFrame);
        webView.setWebChromeClient(mWebChromeClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(enableZoom);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(enableZoom);
        // Text zoom is a percentage taken from a dimension resource, e.g. a scale of 1.15 gives
        // setTextZoom(115).
        webView.getSettings().setTextZoom(Math.round(PreferenceKeys.getFloatFromResources(R.dimen.text_zoom_scale) * 100));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.getSettings().setDisplayZoomControls(false);
        }
        // Page scripts reach JavaScriptInterface under the name AndroidAPI; its root is the
        // WebView's parent, which is where ready() looks for the loading overlay.
        webView.addJavascriptInterface(new JavaScriptInterface(this, (View) webView.getParent(), getIntent()), "AndroidAPI");
        final String cachePath = ScarpedApp.getInstance().getExternalFilesDir("webcache").toString();
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCachePath(cachePath);
        webView.getSettings().setAppCacheEnabled(Config.WEBVIEW_CACHE_ENABLED);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setUserAgentString(USER_AGENT_FAKE);
        // Third-party cookie control exists from API 21 onwards, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        // Inline HTML takes precedence over any URL. An empty CONTENT string calls finish(), which
        // only takes effect after this method returns, so loadData still runs in this call.
        String content = mIntent.getStringExtra("CONTENT");
        if (null != content) {
            if (content.isEmpty())
                finish();
            webView.loadData(content, "text/html; charset=UTF-8", null);
        } else {
            if (mBaseURL != null) {
                // For page 2 of "multipage_3:tips##N##.html", the base URL is "tips##N##.html" and
                // the result is "tips2.html".
                String url = mBaseURL.replace("##N##", Integer.toString(pageNumber));

                // A URL without one of these four schemes is treated as a relative name: a
                // localized copy under the persistent html directory is used if one exists,
                // otherwise the remote HTML base URL is prefixed.
                if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("file://") && !url.startsWith("content://")) {
                    // The language is passed lower-cased, e.g. "de"; the returned path is checked
                    // for existence below because it may not point to a real file.
                    String localizedFilePath = ScarpedApp.getInstance().getScarpedApp().getInternationalizationAPI().findBestFittingFileLocalization(
                            ScarpedApp.getInstance().getPersistentsPath() + "html/" + url, Locale.getDefault().getLanguage().toLowerCase());

                    if (new File(localizedFilePath).exists()) {
                        url = "file://" + localizedFilePath;
                    } else {
                        url = ScarpedApp.getInstance().getScarpedApp().getHtmlBaseUrl() + url;

                        // When the remote fallback is used while offline, only a message is shown;
                        // the load itself still goes ahead.
                        if (ScarpedApp.getCurrentNetworkState() == RMNetworkReceiver.STATE.DISCONNECTED) {
                            CommonUtils.presentMessage(CommonUtils.translateString("webview_poi_offline_message"), false);
                        }
                    }
                }
                // Local PDF files open in a PDF viewer and this activity closes, instead of
                // loading them into the WebView.
                if (url.startsWith("file://") && url.endsWith(".pdf")) {
                    ScarpedApp.openPDF(this, Uri.parse(url));
                    finish();
                } else {
                    Log.i(TAG, "Open URL: " + url);

                    // Fresh clients are installed again before each load, so per-client state such
                    // as isFirstPage, loadingFailed and overrideHandled starts over for the new
                    // URL.
                    if (!mDontReload) {

                        mWebChromeClient = new RMWebChromeClient(this, webViewFrame);
                        webView.setWebChromeClient(mWebChromeClient);
                        webView.setWebViewClient(new RMWebViewClient(this, mLoadInternally, mRootView));
                        webView.loadUrl(url);

                    } else if (!waitingForFileUpload) // do not reload while mDontReload is set,
                        mDontReload = false; // but reset it unless a file upload is pending

                    // TAKE_SCREENSHOT starts the polling capture 100 ms later on the main thread;
                    // a successful capture removes the extra, so later resumes do not capture
                    // again.
                    if (mIntent.getBooleanExtra("TAKE_SCREENSHOT", false)) {
                        CommonUtils.runOnMainThread(new Runnable() {

                            @Override
                            public void run() {
                                takeScreenshotAction(null);
                            }
                        }, 100);
                    }
                }
            }
        }

        // Transparency defaults to true, which lets the layout behind the WebView show through.
        if (mIntent.getBooleanExtra("Transparency", true)) {
            webView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
    }

    /**
     * Initialize the activity from an intent
     *
     * @param savedInstanceState
     */
    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        // Keeps the launch intent; onNewIntent replaces it, and the saved extras below are written
        // back into it.
        mIntent = getIntent();

        if (savedInstanceState != null) {
            // restore extras from the saved state
            mIntent.putExtra("HAS_BUTTON", savedInstanceState.getBoolean("HAS_BUTTON"));
            // The saved ID is a serialized BigInteger; onSaveInstanceState stores 0 when none was
            // present, so the value written back here is never null.
            mIntent.putExtra("SHAPE_RENDERABLE_ID", (BigInteger) savedInstanceState.get("SHAPE_RENDERABLE_ID"));
            mIntent.putExtra("ENABLE_ZOOM", savedInstanceState.getBoolean("ENABLE_ZOOM"));
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        currMapMode = prefs.getBoolean("CURRENT_MAP_MODE", true);

        // Shape database used by onResume to build the subtitle, check geometry and read shape
        // attributes.
        shapeDatabaseAPI = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only these three extras are persisted; initialize and onRestoreInstanceState copy them
        // back into the intent.
        outState.putBoolean("HAS_BUTTON", mIntent.getBooleanExtra("HAS_BUTTON", false));
        BigInteger shapeRenderableID = null;
        // Any failure while reading the extra, such as a missing extras bundle or a value of
        // another type, is logged and leaves the ID null.
        try {
            shapeRenderableID = (BigInteger) ((BigInteger) mIntent.getExtras().get("SHAPE_RENDERABLE_ID"));
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        // A missing ID is stored as BigInteger 0, so the restored extra is always a BigInteger.
        outState.putSerializable("SHAPE_RENDERABLE_ID", shapeRenderableID == null ? new BigInteger("0") : shapeRenderableID);
        outState.putBoolean("ENABLE_ZOOM", mIntent.getBooleanExtra("ENABLE_ZOOM", true));

        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        // Restore UI state from the savedInstanceState.

        if (savedInstanceState != null) {
            // Performs the same writes as initialize, so the intent matches the saved state
            // whichever of the two paths runs.
            mIntent.putExtra("HAS_BUTTON", savedInstanceState.getBoolean("HAS_BUTTON"));
            mIntent.putExtra("SHAPE_RENDERABLE_ID", (BigInteger) savedInstanceState.get("SHAPE_RENDERABLE_ID"));
            mIntent.putExtra("ENABLE_ZOOM", savedInstanceState.getBoolean("ENABLE_ZOOM"));
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the options menu each time the activity returns to the foreground.
        invalidateOptionsMenu();
        // In this configuration, a ticket-shop link hides the profile button.
        if (Config.SKIAMADE && QuickLinkFactory.IntentActionTicketShop.equals(getIntent().getStringExtra("LINK_TYPE"))) {
            Utils.setVisibilityWithNullCheck(findViewById(R.id.ivProfileButton), View.GONE);
        }

        // The plain layout is the default; HAS_BUTTON switches to the extended layout with map,
        // route and tour controls.
        int contentViewRes = R.layout.rm_webview;
        boolean contentViewChanged = false;

        // The title comes from ACTIVITY_TITLE, translated; when it is empty, the extended layout
        // builds a subtitle from the shape's search categories instead.
        subtitle = CommonUtils.translateString(mIntent.getStringExtra("ACTIVITY_TITLE"));
        boolean hasSubTitle = subtitle != null && !subtitle.isEmpty();
        boolean hasMultiPartShape = false;

        final boolean routable;
        final BigInteger shapeID;
        final ShapeObject mainShapeObject;

        if (mIntent.getBooleanExtra("HAS_BUTTON", false)) {
            contentViewRes = R.layout.rm_extended_webview;
            shapeID = (BigInteger) mIntent.getExtras().get("SHAPE_ID");

            if (null != shapeID) {
                StringArray list = shapeDatabaseAPI.listSearchCategoriesContainingShape(shapeID);
                if (!hasSubTitle)
                    subtitle = "";

                // Each category adds its translated name, e.g. two categories give "Hiking,
                // Cycling". The geometry query does not depend on the category, so it repeats on
                // each pass until a multi-part result is found, and it never runs when the list is
                // empty.
                for (int i = 0; i < list.size(); i++) {
                    String cat = list.get(i);

                    if (!hasSubTitle)
                        subtitle += ((i > 0) ? ", " : "") + shapeDatabaseAPI.translateSearchCategoryName(cat);

                    if (!hasMultiPartShape) {
                        Vector3fArray geometry = new Vector3fArray();
                        shapeDatabaseAPI.getShapeGeometry(shapeID, geometry);

                        // More than one vector counts as multi-part, which shows the tour toggle
                        // and the fly-to-start group instead of the show-in-map group.
                        if (geometry.size() > 1) hasMultiPartShape = true;
                    }
                }
            }

            // Listeners are attached only when the layout is inflated. A resume with the same
            // layout reuses them; they read SHAPE_ID from mIntent at click time, but routable and
            // mainShapeObject stay as captured here.
            if (currentContentViewRes != contentViewRes) {
                setContentView(contentViewRes);
                mRootView = findViewById(R.id.rm_root_layout);
                currentContentViewRes = contentViewRes;

                vgShowInMap = findViewById(R.id.vgShowInMap);
                btnShowInMap = (Button) findViewById(R.id.btnShowInMap);
                if (btnShowInMap != null) {
                    btnShowInMap.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            ScarpedApp.getInstance().setLastShapeObject((BigInteger) mIntent.getExtras().get("SHAPE_RENDERABLE_ID"));
                            ScarpedApp.flyToShape(RMWebView.this, (BigInteger) mIntent.getExtras().get("SHAPE_ID"), null);
                        }
                    });
                }

                vgFlyToStart = findViewById(R.id.vgFlyToStart);
                btnFlyToStart = (Button) findViewById(R.id.btnFlyToStart);
                // Stays hidden until setVisibilityFlyToStart shows it for single-part shapes.
                if (vgShowInMap != null)
                    vgShowInMap.setVisibility(View.GONE);
                vgSwitchOption = findViewById(R.id.vgSwitchOption);
                switchOption = (Switch) findViewById(R.id.switchOption);

                if (btnFlyToStart != null) {
                    mainShapeObject = shapeDatabaseAPI.getShapeObject((BigInteger) mIntent.getExtras().get("SHAPE_ID"));
                    // The attribute must equal exactly "True" for the button to start routing; any
                    // other value makes it fly to the shape.
                    routable = mainShapeObject.getAttributeValue("routable").equals("True");

                    if (routable) {
                        btnFlyToStart.setText(CommonUtils.translateString("show_route_in_map"));
                        if (vgSwitchOption != null && switchOption != null)
                            vgSwitchOption.setVisibility(View.VISIBLE);
                    }

                    btnFlyToStart.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (routable) {
                                ScarpedApp.setRouteAlongShape((BigInteger) mIntent.getExtras().get("SHAPE_ID"));
                                // The switch state decides whether the route starts at the user's
                                // position.
                                ScarpedApp.setRouteAlongShapeFromUserPos(switchOption.isChecked());
                                QuickLinkFactory.startActivity(RMWebView.this, QuickLinkFactory.IntentActionRouting, CommonUtils.translateString("LauncherRoutingTitle"));
                            } else {
                                ScarpedApp.getInstance().setLastShapeObject((BigInteger) mIntent.getExtras().get("SHAPE_RENDERABLE_ID"));

                                // assoc_shps holds comma-separated fu_db_id values, e.g. "12,15"
                                // ORs two equality filters onto the initial expression, and the
                                // matching shapes are then selected together with the main shape.
                                if (mainShapeObject.hasAttribute("assoc_shps")) {
                                    StringTokenizer st = new StringTokenizer(mainShapeObject.getAttributeValue("assoc_shps"), ",");
                                    FilterExpression filter = new FilterExpression(false);
                                    for (; st.hasMoreTokens(); ) {
                                        final String nextToken = st.nextToken();
                                        filter = filter.FilterOr(shapeDatabaseAPI.filterByAttributeValueEquals("fu_db_id", nextToken));
                                    }
                                    ShapeIDArray associatedShapes = shapeDatabaseAPI.filterShapes(filter);
                                    ArrayList<BigInteger> shapeList = new ArrayList<>();
                                    for (int i = 0; i < associatedShapes.size(); i++)
                                        shapeList.add(associatedShapes.get(i));
                                    shapeList.add((BigInteger) mIntent.getExtras().get("SHAPE_ID")); // also add the main shape

                                    ScarpedApp.setPermanentlySelectedShapeIDs(shapeList);
                                }
                                ScarpedApp.flyToShape(RMWebView.this, (BigInteger) mIntent.getExtras().get("SHAPE_ID"), null, true);
                            }
                        }
                    });
                }
                // Makes the code below re-read LOAD_HTTP_INTERNALLY for the new layout.
                contentViewChanged = true;
            }

            // Looked up on every resume, unlike the buttons above, so the tour visibility and
            // toggle state follow the current shape.
            vgSelectTour = findViewById(R.id.vgSelectTour);
            tbtnSelectTour = (ToggleButton) findViewById(R.id.btnSelectTour);
            if (vgSelectTour != null) {
                // show only if multiparts exist
                if (hasMultiPartShape && Config.ENABLED_SELECT_TOUR)
                    vgSelectTour.setVisibility(View.VISIBLE);
                else
                    vgSelectTour.setVisibility(View.GONE);
            }
            if (tbtnSelectTour != null) {
                // Checked only when this shape is the globally selected one; a null shapeID leaves
                // the toggle unchecked.
                tbtnSelectTour.setChecked(shapeID != null && shapeID.equals(ScarpedApp.getSelectedShapeID()));
                tbtnSelectTour.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        BigInteger shapeID = (BigInteger) mIntent.getExtras().get("SHAPE_ID");
                        if (tbtnSelectTour.isChecked()) {
                            ScarpedApp.setSelectedShapeID(shapeID);
                        } else {
                            ScarpedApp.setSelectedShapeID(null);
                        }
                    }
                });
            }
        } else {
            if (currentContentViewRes != contentViewRes) {
                setContentView(contentViewRes);
                mRootView = findViewById(R.id.rm_root_layout);
                currentContentViewRes = contentViewRes;
                contentViewChanged = true;
            }
        }

        // LOAD_HTTP_INTERNALLY defaults to true; it is read from getIntent(), which onNewIntent
        // keeps equal to mIntent.
        if (contentViewChanged)
            mLoadInternally = getIntent().getBooleanExtra("LOAD_HTTP_INTERNALLY", true);

        // Restores stored cookies before any WebView loads; onPause writes them back, except on
        // the login page.
        XLContentUtils.readCookies();

        if (mIntent.getStringExtra("CONTENT") != null) {
            mPageCount = 1;
        } else {
            mBaseURL = getURL();

            // multipage views are requested by an URL of the form "multipage_Y:###",
            // where Y is the number of pages and ### is the URL part
            if (mBaseURL != null && mBaseURL.startsWith("multipage_")) {
                // Reset to 0 first, so a malformed prefix leaves a pager with no pages.
                mPageCount = 0;
                try {
                    int index = mBaseURL.indexOf(':');
                    // 10 is the length of "multipage_", so "multipage_3:tip##N##.html" gives 3
                    // pages and the base "tip##N##.html". Without a colon, indexOf returns -1,
                    // substring throws, and the exception is logged.
                    mPageCount = Integer.parseInt(mBaseURL.substring(10, index));
                    mBaseURL = mBaseURL.substring(index + 1);
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
        }

        // The layout decides the mode: a ViewPager with id hints_dialog means several pages,
        // otherwise there is a single rm_webview.
        ViewPager pager = (ViewPager) findViewById(R.id.hints_dialog);
        if (pager == null) {
            final WebView webView = (WebView) findViewById(R.id.rm_webview);
            this.configureWebView(webView);
        } else {
            // The adapter attaches itself to the pager, and each page configures its own WebView
            // when the pager instantiates it.
            mAdapter = new WebViewPagerAdapter(this, pager);
            pager.setCurrentItem(mCurrentItemAtOnPause);
            final View indicator = findViewById(R.id.pageIndicator);
            if (indicator != null) {
                ((PageIndicator) indicator).setViewPager(pager);
                // The indicator appears only when the page count is not exactly 1.
                indicator.setVisibility(mPageCount != 1 ? View.VISIBLE : View.GONE);
            }
        }

        // Shows fly-to-start for multi-part shapes and show-in-map otherwise; groups absent from
        // the layout are skipped.
        setVisibilityFlyToStart(hasMultiPartShape);

        adjustActionBar();

        // Listens for login callbacks only while showing the login URL; onStop unregisters.
        if (isLoginWebView())
            scarpedApp.registerRequestCallbackListener(this);
    }

    /**
     * Exact string comparison with the app's login URL; onSuccess acts only when this is true.
     */
    protected boolean isLoginWebView() {
        return mBaseURL != null && mBaseURL.equals(scarpedApp.getScarpedApp().getLoginUrl());
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Hides the side borders when the configuration disables them; either view may be absent
        // from the layout.
        if (!Config.USE_BORDER) {
            if (mVBorderLeft != null)
                mVBorderLeft.setVisibility(View.GONE);

            if (mVBorderRight != null)
                mVBorderRight.setVisibility(View.GONE);
        }
    }

    /**
     * In pager mode, returns the current page's WebView, which is null if that page is not
     * instantiated yet or its weak reference was cleared.
     */
    WebView getWebView() {
        WebView result;
        if (mAdapter == null)
            result = (WebView) findViewById(R.id.rm_webview);
        else
            result = mAdapter.getWebView(mAdapter.mViewPager.getCurrentItem());
        return result;
    }

    /**
     * Multi-part shapes get the fly-to-start group and single-part shapes the show-in-map group; a
     * true argument never hides show-in-map.
     */
    protected void setVisibilityFlyToStart(boolean isVisible) {
        if (vgFlyToStart != null)
            vgFlyToStart.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // always visible if the ShapeObject is not a multipart
        if (!isVisible && vgShowInMap != null)
            vgShowInMap.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onPause() {
        // Cookies are saved when leaving, except on the login page or when no URL was set.
        if (null != mBaseURL && !mBaseURL.equals(scarpedApp.getScarpedApp().getLoginUrl())) {
            XLContentUtils.dumpCookies();
        }
        ViewPager pager = (ViewPager) findViewById(R.id.hints_dialog);
        if (pager == null) {
            final WebView webView = (WebView) findViewById(R.id.rm_webview);
        } else {
            final View indicator = findViewById(R.id.pageIndicator);
            // The current page index is kept and the adapter is detached, so onResume builds a
            // fresh one and returns to the same page.
            mCurrentItemAtOnPause = pager.getCurrentItem();
            mAdapter = null;
            pager.setAdapter(mAdapter);
        }
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Both fields are updated so getIntent() and mIntent agree; the new extras take effect in
        // the onResume that follows.
        setIntent(intent);
        mIntent = intent;
        super.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Pairs with the registration in onResume.
        scarpedApp.unregisterRequestCallbackListener(this);
        super.onStop();
    }

    // draws the current WebView into a PNG file and shares it;
    // retries every 100 ms until the WebView is ready to be drawn
    public boolean takeScreenshot(final Intent turnedIntent) {

        WebView webview = getWebView();
        // Captures only when the view has a size, needs no redraw, and the previous poll already
        // found it in that state.
        if (webview != null && webview.getWidth() != 0 && webview.getHeight() != 0 && !webview.isDirty() && readyForScreenshot) {

            // Full-size ARGB_8888 bitmap at 4 bytes per pixel, e.g. 1080x1920 needs about 8.3 MB.
            Bitmap bitmap = Bitmap.createBitmap(webview.getWidth(), webview.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            webview.draw(canvas);

            // Uses a fixed file name in the external cache, so each screenshot overwrites the
            // previous one.
            String path = ScarpedApp.getInstance().getExternalCacheDir() + "/temp";
            String filename = ScarpedApp.getInstance().getExternalCacheDir() + "/temp/description.png";
            try {
                File screenshotTempDirectory = new File(path);
                screenshotTempDirectory.mkdirs();
                File file = new File(filename);
                file.createNewFile();
                FileOutputStream fileStream = new FileOutputStream(file);
                BufferedOutputStream bos = new BufferedOutputStream(fileStream, 8192);
                // PNG is lossless, so the compressor ignores the quality value.
                bitmap.compress(Bitmap.CompressFormat.PNG, 92, bos);
                bos.flush();
                bos.close();
                fileStream.close();

            } catch (IOException e) {
                // The bitmap is still recycled before reporting failure, and no retry is scheduled
                // on this path.
                e.printStackTrace();
                bitmap.recycle();
                return false;
            }

            bitmap.recycle();
            ArrayList<String> filepathArray = new ArrayList<String>();
            filepathArray.add(filename);
            // The share activity reads the file list from this extra; TAKE_SCREENSHOT is removed
            // so a later configureWebView does not capture again.
            mIntent.putStringArrayListExtra("DESCRIPTION_FILEPATH_STRING_ARRAY", filepathArray);
            mIntent.removeExtra("TAKE_SCREENSHOT");

            readyForScreenshot = false;

            // Without a target intent, the current intent is shared; otherwise the file list is
            // added to the given intent before it starts.
            if (null == turnedIntent) {
                QuickLinkFactory.startShareActivity(RMWebView.this, mIntent);
            } else {
                turnedIntent.putStringArrayListExtra("DESCRIPTION_FILEPATH_STRING_ARRAY", filepathArray);
                startActivity(turnedIntent);
            }
            return true;

        } else {
            // Arms the gate for the next poll only if the view can be drawn now; any other state
            // disarms it.
            if (webview != null && webview.getWidth() != 0 && webview.getHeight() != 0 && !webview.isDirty())
                readyForScreenshot = true;
            else
                readyForScreenshot = false;

            // Polling continues every 100 ms until a capture succeeds or fails with an
            // IOException.
            CommonUtils.runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    takeScreenshot(turnedIntent);
                }
            }, 100);
            return false;
        }
    }

    /**
     * Has the click-handler signature and ignores the View; configureWebView also calls it with
     * null.
     */
    public void takeScreenshotAction(View v) {
        takeScreenshot(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean handled = false;

        // Share shows a list with one entry; choosing it builds a share intent for this shape with
        // ADD_SCREENSHOT set.
        if (item.getItemId() == R.id.shareButton) {
            Builder alertBuilder = new Builder(RMWebView.this);
            ArrayList<String> titleCollector = new ArrayList<String>();

            titleCollector.add(CommonUtils.translateString("MapView"));

            alertBuilder.setTitle(CommonUtils.translateString("ShareOnFacebook"));
            alertBuilder.setItems(titleCollector.toArray(new CharSequence[]{}), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        Intent shareIntent = QuickLinkFactory.generateShareShapeIntent(RMWebView.this, getShapeRenderableID(), getTitleFromIntent(), getURL());
                        shareIntent.putExtra("ADD_SCREENSHOT", true);
                        startActivity(shareIntent);
                    }
                }
            });

            alertBuilder.show();
            handled = true;
        } else
            handled = super.onMenuItemClick(item);

        return handled;
    }

    /**
     * Reads SHAPE_RENDERABLE_ID; when it is absent or invalid, derives it from SHAPE_ID through
     * the shape database, and returns null when neither is available.
     */
    private BigInteger getShapeRenderableID() {
        BigInteger shapeRenderableID = null;
        try {
            shapeRenderableID = (BigInteger) ((BigInteger) mIntent.getSerializableExtra("SHAPE_RENDERABLE_ID"));
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        // a restored state holds the invalid ID when the intent had none
        if (null == shapeRenderableID || scarpedAPI.getInvalidShapeRenderableID().equals(shapeRenderableID)) {
            BigInteger shapeID = getShapeId();
            if (null != shapeID)
                shapeRenderableID = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI().getShapeRenderableIDFromShapeID(shapeID);
        }
        return shapeRenderableID;

    }

    /**
     * Returns the SHAPE_ID extra or null; a value of another type raises ClassCastException, which
     * is logged and yields null.
     */
    private BigInteger getShapeId() {
        BigInteger shapeId = null;
        try {
            shapeId = (BigInteger) ((BigInteger) mIntent.getSerializableExtra("SHAPE_ID"));
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return shapeId;
    }

    private String getURL() {
        return mIntent.getStringExtra("URL");
    }

    private String getTitleFromIntent() {
        return mIntent.getStringExtra("ACTIVITY_TITLE");
    }

    @Override
    public void onBackPressed() {
        // Steps back within the page history first; onPageFinished clears the history on the first
        // page, so Back from that page leaves the activity.
        final WebView webView = getWebView();
        if (null != webView && webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 4 is the file chooser request code
        if (requestCode == PreferenceKeys.REQUEST_CHOOSE_FILE) {
            // Cleared for every result of this request, including a cancel, so configureWebView
            // may reset mDontReload again.
            waitingForFileUpload = false;

            // Without a pending page callback, the result goes to the superclass.
            if (null == mWebChromeClient)
                super.onActivityResult(requestCode, resultCode, intent);
            else if (mWebChromeClient.mUploadMessages == null)
                super.onActivityResult(requestCode, resultCode, intent);
            else {
                // parseResult returns null when no data came back; together with RESULT_OK, that
                // means the camera wrote to the file whose path was stored in preferences.
                Uri[] result = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                if (null == result && resultCode == Activity.RESULT_OK) {
                    // use camera result
                    String cameraFilepath = PreferenceKeys.getStringPreference(PreferenceKeys.RequestTakePhotoFilepath);
                    Uri cameraUri = Uri.parse("file://" + cameraFilepath);
                    // Each page callback is answered once and then cleared; on a cancel, null is
                    // passed to it.
                    mWebChromeClient.mUploadMessages.onReceiveValue(new Uri[]{cameraUri});
                    mWebChromeClient.mUploadMessages = null;
                } else {
                    mWebChromeClient.mUploadMessages.onReceiveValue(result);
                    mWebChromeClient.mUploadMessages = null;
                }
                // onResume runs after this result, and the flag makes it keep the page so it
                // receives the upload instead of reloading.
                mDontReload = true;
            }

        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == PreferenceKeys.REQUEST_CHOOSE_FILE) {
            // Only a granted storage permission for the chooser request opens the chooser and
            // consumes the result; any other outcome goes to the superclass.
            for (int i = 0; i < permissions.length; i++) {

                if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        if (null != mWebChromeClient)
                            mWebChromeClient.submitUploadFileIntent();
                        return;
                    }
                }
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * IRequestCallbackListener requires these callbacks; apart from the two login results, they
     * are ignored here.
     */
    @Override
    public void onRegistrationResult(RegistrationResult registrationResult) {
    }

    @Override
    public void onLoginResult(LoginResult loginResult) {
        // Either success state calls onSuccess, which only acts on the login page.
        if (loginResult.equals(LoginResult.LOGIN_OKAY) || loginResult.equals(LoginResult.ALREADY_LOGGED_IN))
            onSuccess();
    }

    @Override
    public void onLoggedInResult(LoggedInState loggedin) {
        if (loggedin.equals(LoggedInState.LoggedIn))
            onSuccess();
    }

    @Override
    public void onLogoutResult(ActionResult logoutResult) {
    }

    @Override
    public void onResetResult(ResetResult resetResult) {
    }

    @Override
    public void onTrackRemovalResponse(ActionResult result) {
    }

    @Override
    public void onUIDActionResponse(UIDActionResponse response) {
    }

    @Override
    public void onSendPositionResponse(ActionResponse response) {
    }

    @Override
    public void onUpdatePositionsResponse(long value) {
    }

    @Override
    public void onGroupsActionResponse(GroupsActionResponse response) {
    }

    @Override
    public void onGroupActionResponse(GroupActionResponse response) {
    }

    @Override
    public void onShareTrackResponse(ShareActionResponse response) {
    }

    @Override
    public void onRetrieveSharesResponse(GetSharesResponse response) {
    }

    @Override
    public void onUpdateShareResponse(UpdateShareActionResponse response) {
    }

    /**
     * In the DSS configuration on the login page, starts ON_SUCCESS_INTENT if present, removing it
     * so it cannot start twice, then closes the activity.
     */
    private void onSuccess() {
        if (Config.DSS && isLoginWebView()) {
            Intent onSuccessIntent = getIntent().getParcelableExtra("ON_SUCCESS_INTENT");
            if (null != onSuccessIntent) {
                getIntent().removeExtra("ON_SUCCESS_INTENT");
                startActivity(onSuccessIntent);
            }
            finish();

        }
    }

    /**
     * ViewPager creates pages on demand; weak references let getWebView find a live page without
     * keeping destroyed ones, and the list is pre-filled to mPageCount so set(position) stays in
     * range.
     */
    protected class WebViewPagerAdapter extends PagerAdapter implements IconPagerAdapter {

        private ArrayList<WeakReference<WebView>> mWebViews = new ArrayList<>(mPageCount);
        private Activity mContext;
        private ViewPager mViewPager;

        /**
         * Must be built after mPageCount is parsed, since the number of slots is fixed here.
         */
        public WebViewPagerAdapter(FragmentActivity context, ViewPager viewPager) {
            mContext = context;
            for (int i = 0; i < mPageCount; i++) {
                mWebViews.add(new WeakReference<WebView>(null));
            }
            mViewPager = viewPager;
            // Registering with the pager lets it instantiate pages, and each instantiated page
            // calls configureWebView.
            mViewPager.setAdapter(this);
        }

        /**
         * Removes the page view; its weak slot keeps pointing at it until the reference is cleared
         * or the page is recreated.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == ((View) obj);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final RMLayoutInflater inflater = RMLayoutInflater.from(container.getContext());
            // Each page is a fresh layout whose WebView is configured with its index as page
            // number, e.g. position 0 replaces ##N## with "0".
            View v = inflater.inflate(R.layout.webview_pageview, container, false);
            container.addView(v);
            WebView webView = (WebView) v.findViewById(R.id.rm_webview);
            mWebViews.set(position, new WeakReference<>(webView));
            RMWebView.this.configureWebView(webView, position);

            return v;
        }

        @Override
        public int getIconResId(int index) {
            // The first and last pages get their own indicator icons; with a single page, index 0
            // gets the first icon.
            return index == 0 ? R.drawable.indicator_icon_selector_first : index == this.getCount() - 1 ? R.drawable.indicator_icon_selector_last : R.drawable.indicator_icon_selector_middle;
        }

        @Override
        public int getCount() {
            return mPageCount;
        }

        public WebView getWebView(int index) {
            // Indexes past the list return null, as does a cleared reference.
            return mWebViews.size() > index ? mWebViews.get(index).get() : null;
        }
    }

    /**
     * Handles popup windows and the file chooser; mUploadMessages holds the page's pending upload
     * callback between onShowFileChooser and the activity's onActivityResult.
     */
    public static class RMWebChromeClient extends WebChromeClient {

        private Activity act;
        private WebView mWebviewPop;
        private AlertDialog builder;
        public ValueCallback<Uri[]> mUploadMessages;
        private ViewGroup mWebViewFrame;

        /**
         * Without a frame, popups are shown in a dialog.
         */
        public RMWebChromeClient(Activity activity) {
            act = activity;
        }

        public RMWebChromeClient(Activity activity, ViewGroup webViewParent) {
            act = activity;
            mWebViewFrame = webViewParent;
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isUserGesture, boolean isDialog, Message resultMsg) {
            // Answers a page's request for a new window with a WebView whose links load
            // internally; only the most recent popup is tracked, so onCloseWindow closes that one.
            mWebviewPop = new WebView(view.getContext());
            mWebviewPop.setWebViewClient(new RMWebViewClient(act, true));
            mWebviewPop.setWebChromeClient(new RMWebChromeClient(act, mWebViewFrame));
            mWebviewPop.getSettings().setJavaScriptEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                CookieManager.getInstance().setAcceptThirdPartyCookies(view, true);
            mWebviewPop.getSettings().setUserAgentString(USER_AGENT_FAKE);

            mWebviewPop.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // Inside the frame, the popup covers the page at full size; without a frame, a dialog
            // shows it.
            if (null != mWebViewFrame) {
                mWebViewFrame.addView(mWebviewPop);
            } else {
                builder = new AlertDialog.Builder(act, R.style.MyAlertDialogTheme).create();
                builder.setTitle("");
                builder.setView(mWebviewPop);
                builder.show();
                // allow keyboard input in the dialog's WebView
                builder.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.setAcceptThirdPartyCookies(mWebviewPop, true);
            }
            // Passing the popup through the WebViewTransport and sending resultMsg connects it to
            // the page, and returning true reports that the window was created.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(mWebviewPop);
            resultMsg.sendToTarget();

            return true;
        }

        /**
         * Each step is wrapped separately so a missing frame, popup or dialog does not stop the
         * others; in either display mode, one of the frame and the dialog is null.
         */
        @Override
        public void onCloseWindow(WebView window) {
            {
                try {
                    mWebViewFrame.removeView(mWebviewPop);
                } catch (Exception e) {
                }
                try {
                    mWebviewPop.destroy();
                    mWebviewPop = null;
                } catch (Exception e) {
                }
                try {
                    builder.dismiss();
                    builder = null;
                } catch (Exception e) {
                }
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Stored before the permission check, so onActivityResult can answer it even when the
            // chooser only opens after a later grant.
            mUploadMessages = filePathCallback;

            // This static flag keeps mDontReload set across configureWebView calls until the
            // chooser result arrives.
            waitingForFileUpload = true;
            // 4 is the file chooser request code
            boolean isPermissionGranted = ScarpedApp.getInstance().checkAndRequestPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    PreferenceKeys.REQUEST_CHOOSE_FILE);
            // While the permission prompt is pending, returns false; on a grant,
            // onRequestPermissionsResult calls submitUploadFileIntent.
            if (!isPermissionGranted) {
                mDontReload = true;
                return false;
            }

            submitUploadFileIntent();

            return true;
        }

        /**
         * Opens a chooser for any openable file, with camera capture and gallery pick as extra
         * entries. The camera's output path is saved in preferences, because with EXTRA_OUTPUT the
         * camera result carries no URI and onActivityResult rebuilds it from that path.
         */
        private void submitUploadFileIntent() {

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = QuickLinkFactory.createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                Log.e(TAG, "Error when creating file  " + photoFile);
            }
            // If the file cannot be created, the camera entry is still offered, but without an
            // output location.
            if (photoFile != null) {
                // FileProvider exposes the file as a content URI under the app's provider
                // authority, so the camera app can write to it.
                Uri photoURI = FileProvider.getUriForFile(act, act.getString(R.string.provider_authority), photoFile);

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                PreferenceKeys.putStringPreference(PreferenceKeys.RequestTakePhotoFilepath, photoFile.getAbsolutePath());
            }

            Intent pickPhoto = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentIntent.setType("*/*");

            Intent chooserIntent = Intent.createChooser(contentIntent, null);

            // The camera and gallery intents appear next to the content picker in one chooser.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{takePictureIntent, pickPhoto});

            // The result reaches the activity's onActivityResult with the chooser request code.
            act.startActivityForResult(chooserIntent, PreferenceKeys.REQUEST_CHOOSE_FILE);
        }
    };

    /**
     * Page scripts call these annotated methods as AndroidAPI methods; the WebView runs them on a
     * background thread, so UI work is posted to the root view.
     */
    static public class JavaScriptInterface {

        private final Intent mIntent;
        View mRootView;

        /**
         * Instantiate the interface
         */
        public JavaScriptInterface(Context c, View rootView, Intent intent) {
            // rootView is the WebView's parent, and the intent supplies the start and end points.
            mRootView = rootView;
            mIntent = intent;
        }

        @JavascriptInterface
        public void log(String message) {
            Log.i(TAG, "Message from Web App: " + message);
        }

        @JavascriptInterface
        public void ready(String message) {
            // Posted to the main thread because this call arrives from the WebView's script
            // thread; it removes the loading overlay from the parent.
            mRootView.post(new Runnable() {
                @Override
                public void run() {
                    final View overlay = mRootView.findViewById(R.id.webview_overlay);
                    ((ViewGroup) mRootView).removeView(overlay);
                }
            });
            Log.i(TAG, message);
        }

        @JavascriptInterface
        public String getLocale() {
            // Uses the same lower-cased language code as the localized file lookup, e.g. "de".
            return Locale.getDefault().getLanguage().toLowerCase();
        }

        /**
         * The route endpoints come from the "start" and "end" extras of the launching intent, or
         * null when they are absent.
         */
        @JavascriptInterface
        public String getStartPoint() {
            return mIntent.getStringExtra("start");
        }

        @JavascriptInterface
        public String getEndPoint() {
            return mIntent.getStringExtra("end");
        }
    }

    /**
     * configureWebView creates a new instance before each loadUrl, so isFirstPage refers to the
     * first page of that load. overriddenProtocols lists the schemes handed to other apps, and
     * http and https join it when internal loading is off.
     */
    public static class RMWebViewClient extends WebViewClient {

        private Activity act;
        private boolean loadingFailed = false;
        private boolean overrideHandled = false;
        private boolean isFirstPage = true;
        private HashSet<String> overriddenProtocols = new HashSet<>();
        private final View mRootView;

        /**
         * Popups use this form; without a root view, the offline text is never touched.
         */
        public RMWebViewClient(Activity activity, boolean loadInternal) {
            this(activity, loadInternal, null);
        }

        public RMWebViewClient(Activity activity, boolean loadInternal, View rootView) {
            act = activity;
            overriddenProtocols.add("mailto:");
            overriddenProtocols.add("market:");
            if (!loadInternal) {
                overriddenProtocols.add("http:");
                overriddenProtocols.add("https:");
            }
            mRootView = rootView;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the loading overlay shown in onPageStarted, looking it up in the whole
            // activity.
            if (null != view.getParent()) {
                View parent = act.findViewById(R.id.webview_overlay);
                if (null != parent) {
                    parent.setVisibility(View.GONE);
                }
            }

            // After a failed load, the WebView stays hidden and the offline text stays as
            // onReceivedError set it.
            if (!loadingFailed) {
                view.setVisibility(View.VISIBLE);
                if (view.getParent() instanceof View && mRootView != null) {
                    View offlineTextView = mRootView.findViewById(R.id.offlinetext);
                    if (offlineTextView != null) {
                        offlineTextView.setVisibility(View.INVISIBLE);
                    }
                }
            }
            // Clearing the history on the first finished page means Back cannot return to earlier
            // entries. If a link was already handed off and this URL has an overridden scheme,
            // such as one starting "market:", the activity closes.
            if (isFirstPage) {
                view.clearHistory();
                // index + 1 keeps the colon, to match entries such as "http:".
                final int index = url.indexOf(':');
                if (overrideHandled) {
                    if (index != -1 && overriddenProtocols.contains(url.substring(0, index + 1)))
                        act.finish();
                }
            }
            isFirstPage = false;
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Reset in onPageStarted; while set, it stops onPageFinished from showing the view
            // again.
            loadingFailed = true;

            // only a failed host lookup shows the offline text
            if (errorCode == ERROR_HOST_LOOKUP) {
                view.setVisibility(View.GONE);
                if (mRootView != null) {
                    View offlineTextView = mRootView.findViewById(R.id.offlinetext);
                    if (offlineTextView != null) {
                        offlineTextView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Each new navigation clears the failure and override flags.
            loadingFailed = false;
            overrideHandled = false;

            // Shows the overlay in the WebView's parent while loading; ready() from JavaScript or
            // onPageFinished hides it again.
            if (null != view.getParent()) {
                View parent = (View) view.getParent();
                View overlay = parent.findViewById(R.id.webview_overlay);
                if (null != overlay) {
                    overlay.setVisibility(View.VISIBLE);
                }
            }

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Marks the load as having passed the override check, which onPageFinished uses on the
            // first page.
            overrideHandled = true;
            // In the DSS configuration, only the OAuth pages of two external sign-in providers are
            // intercepted; instead of loading, they open the login URL in an external app.
            if (Config.DSS) {
                if (url.startsWith("https://accounts.google.com") && url.contains("/oauth")) {
                    // Showcase builds swallow the link without starting anything, but still return
                    // true so the WebView does not load it.
                    if (!Config.SHOWCASE_VERSION) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ScarpedApp.getInstance().getScarpedApp().getLoginUrl()));
                        act.startActivity(intent);
                    }
                    return true;
                } else if (url.startsWith("https://") && url.contains("facebook.com") && url.contains("/oauth")) {
                    if (!Config.SHOWCASE_VERSION) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ScarpedApp.getInstance().getScarpedApp().getLoginUrl()));
                        act.startActivity(intent);
                    }
                    return true;
                }
            } else {
                // Otherwise, the schemes are checked in order; the first match starts an external
                // app and returns true, so the WebView stays on its page.
                if (url.startsWith("mailto:")) {
                    if (!Config.SHOWCASE_VERSION) {
                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        intent.setData(Uri.parse(url));
                        act.startActivity(intent);
                    }
                    return true;
                } else if (url.startsWith("market:")) {
                    if (!Config.SHOWCASE_VERSION) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        act.startActivity(intent);
                    }
                    return true;
                } else if ((url.startsWith("http:") && overriddenProtocols.contains("http:"))
                        || (url.startsWith("https:") && overriddenProtocols.contains("https:"))) {
                    // http and https only go to an external app when internal loading is off, as
                    // recorded in overriddenProtocols.
                    if (!Config.SHOWCASE_VERSION) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        act.startActivity(intent);
                    }
                    return true;
                } else if (url.startsWith("tel:")) {
                    {
                        // Phone links open even in showcase builds.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        act.startActivity(intent);
                    }
                    return true;
                } else if (url.contains("://www.amazon.de/") || url.contains("://itunes.apple.com/") || url.contains("://play.google.com/store/")) {
                    // Store links open outside the WebView in every build type.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    act.startActivity(intent);
                    return true;
                } else if (url.endsWith(".pdf") && act instanceof RMActivity) {
                    // PDF links open in a viewer when the host is an RMActivity; otherwise the
                    // WebView loads the URL itself.
                    ScarpedApp.openPDF((RMActivity) act, Uri.parse(url));
                    return true;
                } else if (url.startsWith("subscribe://")) {
                    String token = url.substring("subscribe://".length());
                    int questionMarkPos = token.indexOf('?');
                    String sku = ScarpedApp.getSubscriptionSKU(questionMarkPos >= 0 ? token.substring(0, questionMarkPos) : token);
                    ScarpedApp.getInstance().purchaseItem(act, sku);
                    return true;
                } else if (url.startsWith("rmdss:")) {
                    // rmdss: links go to whichever app handles that scheme.
                    Intent rmDssIntent = new Intent(Intent.ACTION_VIEW);
                    rmDssIntent.setData(Uri.parse(url));
                    act.startActivity(rmDssIntent);
                    return true;
                }
            }
            // Returning false lets the WebView load the URL itself.
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based overloads delegate to the string versions, so both entry points
            // behave the same.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return shouldInterceptRequest(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Resource requests with the rmdss: scheme also start the external handler; returning
            // null lets the WebView handle the request normally.
            if (url.startsWith("rmdss:")) {
                Intent rmDssIntent = new Intent(Intent.ACTION_VIEW);
                rmDssIntent.setData(Uri.parse(url));
                act.startActivity(rmDssIntent);
                return null;
            }
            return super.shouldInterceptRequest(view, url);
        }
    };
}
