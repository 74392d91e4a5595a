/*
 * Checks the webcam and weather screens, a shape's web details page and how the app's web views
 * route links. Each test starts the app, opens screens through links and follows the activities
 * the app starts. SearchTest supplies looper idling, waiting, tapping and reading list shapes, and
 * AppStart opens and follows screens. next() takes the next started intent, texts() collects every
 * text under a view, and loaded() reads the URL last loaded into a page's web view. The tests
 * assert on the intents the screens start, the URLs the pages load, and what the JavaScript bridge
 * and the WebViewClient do.
 */
package de.jalmetix.app;

import static de.jalmetix.app.SearchTest.await;
import static de.jalmetix.app.SearchTest.idle;
import static de.jalmetix.app.SearchTest.resultList;
import static de.jalmetix.app.SearchTest.shapes;
import static de.jalmetix.app.SearchTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import de.jalmetix.main.RMMapView;
import de.jalmetix.main.RMRootView;
import de.jalmetix.main.RMSkiAmadeWeatherWeather;
import de.jalmetix.main.RMWebCamView;
import de.jalmetix.main.RMWebView;
import de.jalmetix.main.RMWebcam;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.ScarpedApp;
import java.math.BigInteger;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Webcams and weather, the details page of a shape and the app's web pages with their links. */
@RunWith(FreshProcess.class)
public class WebPagesTest {

    static Intent next() {
        // Waits up to 20 seconds for the app to start an activity and fails if it starts none. The
        // intent is returned without its screen being shown.
        Intent next = AppStart.awaitNextActivity(Duration.ofSeconds(20));
        assertTrue("no activity started", next != null);
        return next;
    }

    /** The texts a view shows. */
    static List<String> texts(View v) {
        List<String> texts = new java.util.ArrayList<>();
        // Depth-first in child order, each view's own text before its children's. Every TextView
        // counts, including buttons and empty ones.
        if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) texts.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return texts;
    }

    static String loaded(Activity page) {
        // Reads the WebView with id rm_webview; its shadow records the last URL passed to it for
        // loading.
        return shadowOf((WebView) page.findViewById(R.id.rm_webview)).getLastLoadedUrl();
    }

    @Test
    public void webcamListShowsTheCamsOneByOneAndFliesToTheShownCam() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        // The list link for the 'webcam' category opens its cams, listed in this order.
        RMWebcam cams = (RMWebcam) AppStart.open(root, "webcam_list", "webcam");
        assertEquals(List.of("Webcam Zugspitze", "Webcam Eibsee", "Webcam Königssee"), shapes(cams.findViewById(android.R.id.list)));
        // Tapping a row opens its detail panel on the same screen.
        tap(cams.findViewById(android.R.id.list), "Webcam Eibsee");
        assertEquals(View.VISIBLE, cams.findViewById(R.id.vg_webcam_detail).getVisibility());
        assertEquals("Webcam Eibsee", ((TextView) cams.findViewById(R.id.tv_webcam_title)).getText().toString());
        // Next steps to the following cam in list order.
        cams.actionNext(null);
        assertEquals("Webcam Königssee", ((TextView) cams.findViewById(R.id.tv_webcam_title)).getText().toString());
        // Fly-to acts on the cam shown now, not the one that was tapped, and starts the map with
        // that cam's shape id.
        cams.actionFlyTo(null);
        Intent map = next();
        assertEquals(RMMapView.class.getName(), map.getComponent().getClassName());
        assertEquals(BigInteger.valueOf(1003), map.getSerializableExtra("SHAPE_ID"));
    }

    @Test
    public void weatherLinksShowTheWeatherStationsAndTheActiveRegionsWeatherPage() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        RMWebcam stations = (RMWebcam) AppStart.open(root, "weather_list", "weather");
        assertEquals(List.of("Wetterstation Zugspitze", "Wetterstation Watzmannhaus"), shapes(stations.findViewById(android.R.id.list)));

        // An empty argument loads the weather page of the active region.
        assertEquals("http://localhost:8089/weather/zugspitze.html", loaded(AppStart.open(root, "weather", "")));
        // a link's own page wins over the region's
        assertEquals("http://localhost:8089/weather/alps.html", loaded(AppStart.open(root, "weather", "http://localhost:8089/weather/alps.html")));
    }

    /** The SkiAmade variant's own weather screen, for the ski region the user picked. */
    @Test
    @Config(qualifiers = "mcc001-mnc02", instrumentedPackages = "variant.mnc02") // own sandbox: Config's flags are static
    public void theSkiRegionsWeatherShowsTodayPerAltitudeAndTheNextDays() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        Activity regions = AppStart.open(root, "region_selection", "");
        RecyclerView list = regions.findViewById(R.id.recyclerView);
        // Rows are bound asynchronously, so the test waits until more than one is present.
        await(() -> list.getChildCount() > 1);
        // Clicks every bound row that shows that region name; only rows already created are
        // searched.
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains("Zugspitze Winter")) list.getChildAt(i).performClick();
        // The screen that the pick starts is shown before the test goes on.
        AppStart.follow(next());

        RMSkiAmadeWeatherWeather weather = (RMSkiAmadeWeatherWeather) AppStart.open(root, "weather_internal", "");
        TextView mountain = weather.findViewById(R.id.tvTemperatureMountain);
        // The weather data loads asynchronously. Once the mountain temperature shows, the other
        // fields are checked.
        await(() -> mountain.getText().length() > 0);
        assertEquals("-1°", ((TextView) weather.findViewById(R.id.tvTemperatureValley)).getText().toString());
        assertEquals("-11°", mountain.getText().toString());
        assertEquals("310cm", ((TextView) weather.findViewById(R.id.tvSnowMountain)).getText().toString());
        // the days after today
        assertEquals("2°", ((TextView) weather.findViewById(R.id.tvForecastMax1)).getText().toString());
        // The numbered fields count the days after today: Max1 is the first day, Min3 the third.
        assertEquals("-15°", ((TextView) weather.findViewById(R.id.tvForecastMin3)).getText().toString());
    }

    @Test
    public void aWebcamLinkShowsTheCamAndFliesToIt() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        // The link carries the id, title and image URL; the webcam screen loads the image URL into
        // its web view.
        QuickLinkFactory.showWebcam(root, BigInteger.valueOf(1001), "Webcam Zugspitze", "http://localhost:8089/webcams/zugspitze.jpg");
        RMWebCamView cam = (RMWebCamView) AppStart.follow(next()).get();
        assertEquals("http://localhost:8089/webcams/zugspitze.jpg", shadowOf((WebView) cam.findViewById(R.id.webview)).getLastLoadedUrl());
        cam.actionFlyTo(null);
        // Fly-to sends the same id that the link carried.
        assertEquals(BigInteger.valueOf(1001), next().getSerializableExtra("SHAPE_ID"));
    }

    @Test
    public void theDetailsPageOfAHutShowsItsPageWithTheBridgeAndShowsItInTheMap() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        // A category search for huts, whose results come in asynchronously.
        Activity huts = AppStart.open(root, "category_search", "huts");
        await(() -> shapes(resultList(huts)).contains("Kärlingerhaus"));
        tap(resultList(huts), "Kärlingerhaus");
        RMWebView details = (RMWebView) AppStart.follow(next()).get();
        // Five frames let the page load before its URL is read.
        idle(5);
        // The page comes from the app's local persistents html dir, not from the server.
        assertTrue(loaded(details).endsWith("/persistents/html/kaerlingerhaus.html"));
        // The subtitle shows the category of the shape.
        assertEquals("Huts", details.getSupportActionBar().getSubtitle().toString());

        WebView page = details.findViewById(R.id.rm_webview);
        // The object registered with the page under the name AndroidAPI.
        RMWebView.JavaScriptInterface bridge = (RMWebView.JavaScriptInterface) shadowOf(page).getJavascriptInterface("AndroidAPI");
        // the page reaches only the methods marked for JavaScript
        for (java.lang.reflect.Method m : RMWebView.JavaScriptInterface.class.getDeclaredMethods())
            if (java.lang.reflect.Modifier.isPublic(m.getModifiers()) && !m.isSynthetic())
                assertTrue(m.getName(), m.isAnnotationPresent(android.webkit.JavascriptInterface.class));
        assertEquals("en", bridge.getLocale());
        // The page reporting ready removes the loading overlay from the layout.
        bridge.ready("loaded");
        idle(2);
        assertTrue(details.findViewById(R.id.webview_overlay) == null);

        assertEquals(View.VISIBLE, details.findViewById(R.id.vgShowInMap).getVisibility());
        // Show in map starts the map with the hut's shape id.
        details.findViewById(R.id.btnShowInMap).performClick();
        Intent map = next();
        assertEquals(RMMapView.class.getName(), map.getComponent().getClassName());
        assertEquals(BigInteger.valueOf(1202), map.getSerializableExtra("SHAPE_ID"));

        // its share item shares the hut
        shadowOf(details).clickMenuItem(R.id.shareButton);
        ((android.widget.ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvItems)).performItemClick(null, 0, 0);
        // Choosing the first share entry starts an activity with the same shape id.
        assertEquals(BigInteger.valueOf(1202), next().getSerializableExtra("SHAPE_ID"));
    }

    @Test
    public void theDetailsOfARoutableTourOfferTheRouteAlongIt() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        QuickLinkFactory.showShapeDetails(root, "Tours", "tour_partnachklamm.html", BigInteger.valueOf(1301));
        RMWebView details = (RMWebView) AppStart.follow(next()).get();
        // A routable shape shows the route button in place of show-in-map.
        assertEquals(View.VISIBLE, details.findViewById(R.id.vgFlyToStart).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.vgShowInMap).getVisibility());
        assertEquals("Show route on the map", ((TextView) details.findViewById(R.id.btnFlyToStart)).getText().toString());
        // Selecting the tour stores its id as the app's selected shape.
        details.findViewById(R.id.btnSelectTour).performClick();
        assertEquals(BigInteger.valueOf(1301), ScarpedApp.getSelectedShapeID());
        // The route button starts the map in routing mode, routing along the tour.
        details.findViewById(R.id.btnFlyToStart).performClick();
        Intent routing = next();
        assertEquals(RMMapView.class.getName(), routing.getComponent().getClassName());
        assertTrue(routing.getBooleanExtra(PreferenceKeys.MapViewRoutingMode.key, false));
        assertEquals(BigInteger.valueOf(1301), ScarpedApp.getRouteAlongShape());
    }

    @Test
    public void aPageNotInThePersistentsComesFromTheHtmlServerAndTellsWhenOffline() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        QuickLinkFactory.showShapeDetails(root, "Huts", "huts/news.html", BigInteger.valueOf(1202));
        // A page not in the persistents is loaded from the html server under html/ plus its
        // relative path.
        assertEquals("http://localhost:8089/html/huts/news.html", loaded(AppStart.follow(next()).get()));

        ConnectivityManager cm = (ConnectivityManager) root.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removes the active network; the broadcast then lets the app notice the change.
        shadowOf(cm).setActiveNetworkInfo(null);
        root.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(2);
        QuickLinkFactory.showShapeDetails(root, "Huts", "huts/news.html", BigInteger.valueOf(1202));
        AppStart.follow(next());
        idle(2);
        // Any of the shown dialogs may hold the message, so all of them are searched.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> texts(d.getWindow().getDecorView()).contains("This page needs an internet connection.")));
    }

    @Test
    public void linksThePageCantShowGoToTheAppsThatCan() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        // Opened with the external variant of the html view; the internal variant below serves for
        // comparison.
        Activity external = AppStart.open(root, "htmlview", "file://" + ScarpedApp.getInstance().getPersistentsPath() + "html/apps.html");
        Activity internal = AppStart.open(root, "htmlview_internal", "http://localhost:8089/html/news.html");
        WebView page = external.findViewById(R.id.rm_webview);
        // The client decides for each URL whether the WebView loads it or the URL goes to another
        // app.
        WebViewClient client = shadowOf(page).getWebViewClient();

        // Each link paired with the intent action it must produce: the mail link is sent to, and
        // every other scheme listed is viewed.
        String[][] links = {{"mailto:info@example.org", Intent.ACTION_SENDTO}, {"tel:+4988212905", Intent.ACTION_VIEW},
                {"market://details?id=x", Intent.ACTION_VIEW}, {"https://example.org/", Intent.ACTION_VIEW}, {"rmdss:route?id=3", Intent.ACTION_VIEW}};
        for (String[] link : links) {
            // true means the page does not load the URL itself; the started intent carries the URL
            // unchanged as its data.
            assertTrue(link[0], client.shouldOverrideUrlLoading(page, link[0]));
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(link[1], intent.getAction());
            assertEquals(link[0], intent.getDataString());
        }
        // an internal page keeps web links in itself, but hands a PDF to a viewer
        WebView internalPage = internal.findViewById(R.id.rm_webview);
        WebViewClient internalClient = shadowOf(internalPage).getWebViewClient();
        // false: the internal page loads the web link itself.
        assertFalse(internalClient.shouldOverrideUrlLoading(internalPage, "https://example.org/"));
        Uri guide = Uri.parse("http://localhost:8089/html/guide.pdf");
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "pdf.viewer";
        viewer.activityInfo.name = "pdf.viewer.View";
        // Registers a PDF viewer for this URI and type, so the handover can be resolved.
        shadowOf(root.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW).setDataAndType(guide, "application/pdf"), viewer);
        // The PDF is handed over with its URI and the application/pdf type.
        assertTrue(internalClient.shouldOverrideUrlLoading(internalPage, guide.toString()));
        Intent pdf = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(guide, pdf.getData());
        assertEquals("application/pdf", pdf.getType());
    }
}
