/*
 * Drives the app's HTML screens and start prompts through AppStart and checks which file URL each
 * WebView last loaded, against paths that html() builds from the app's persistents folder. The
 * @Before hook turns off the start tips and the disclaimer in the default shared preferences, so
 * only tests that clear or set those keys see a prompt. Dialogs are looked up through dialog(),
 * which runs the main loop first so that the fragment transaction adding the dialog has executed.
 * Helpers from SearchTest, PurchaseTest and AppStart do the idling, tile lookup and screen
 * opening.
 */
package de.jalmetix.app;

import static de.jalmetix.app.SearchTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;
import de.jalmetix.main.PagerWebview;
import de.jalmetix.main.RMRootView;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.ScarpedApp;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The manual, imprint, safety notes and info pages, the tips, the disclaimer and privacy prompts and the
 * HTML pager, from the pages the engine syncs into the persistents folder. The app shows the disclaimer once a
 * process, so these tests run in a sandbox of their own.
 */
@RunWith(FreshProcess.class)
@Config(instrumentedPackages = "variant.pages")
public class HtmlPagesTest {
    /**
     * commit() writes synchronously, so both flags are stored before AppStart launches the root
     * activity in each test.
     */
    @Before
    public void pagesRead() {
        // the user asked for no tips at the start and has read the disclaimer
        prefs().edit().putBoolean("SHOW_HINTS_VIEW_ON_STARTUP", false).putBoolean("SHOW_DISCLAIMER", false).commit();
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Reads the URL from the Robolectric shadow of the screen's WebView, so no page has to be
     * rendered for the check.
     */
    static String page(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.rm_webview)).getLastLoadedUrl();
    }

    static String html(String name) {
        return "file://" + ScarpedApp.getInstance().getPersistentsPath() + "html/" + name;
    }

    /**
     * Runs the main loop before the lookup so a pending fragment transaction has run; the result
     * is null when no fragment carries the tag.
     */
    static DialogFragment dialog(RMRootView root, String tag) {
        idle(5);
        return (DialogFragment) root.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void theManualAndTheInfoPagesShowTheirPageInTheDevicesLanguage() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        assertEquals(html("manual.html"), page(AppStart.open(root, "manual", "")));
        assertEquals(html("safety_notes.html"), page(AppStart.open(root, "safety_notes", "")));
        assertEquals(html("3d.html"), page(AppStart.open(root, "info_pages", "")));
        assertEquals(html("impressum.html"), page(AppStart.open(root, "impressum", "")));
        assertEquals(html("privacy.html"), page(AppStart.open(root, "privacy", "")));
        // The device locale is saved and restored in finally because Locale.setDefault is JVM-wide
        // and would otherwise carry over into later tests in this sandbox.
        Locale device = Locale.getDefault();
        try {
            Locale.setDefault(Locale.GERMAN);
            assertEquals(html("manual_de.html"), page(AppStart.open(root, "manual", "")));
            // no German imprint: the general one
            assertEquals(html("impressum.html"), page(AppStart.open(root, "impressum", "")));
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void theTipsShowTheirPagesInADialog() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        PurchaseTest.tile(root, CommonUtils.translateString("menu.tips")).performClick();
        DialogFragment tips = dialog(root, "tips");
        ViewPager pager = tips.getDialog().findViewById(R.id.hints_dialog);
        // The tips set must hold three pages; only the pager's first child is checked, against
        // tips_0.html.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(html("tips_0.html"), shadowOf((WebView) pager.getChildAt(0).findViewById(R.id.webView)).getLastLoadedUrl());
        tips.getDialog().findViewById(R.id.bt_close_simple).performClick();
        idle(5);
        // A dialog already released after closing counts as closed, as well as one that is no
        // longer showing.
        assertFalse(tips.getDialog() != null && tips.getDialog().isShowing());
    }

    @Test
    public void theDisclaimerShowsAtTheStartUntilTheUserSaysNoMore() throws Exception {
        // Removing the key, rather than setting it to true, tests the default the app uses when
        // the preference was never written.
        prefs().edit().remove("SHOW_DISCLAIMER").commit();
        RMRootView root = AppStart.start(RMRootView.class);
        DialogFragment disclaimer = dialog(root, "disclaimer");
        assertTrue(disclaimer.getDialog().isShowing());
        // Not cancelable, so back press or an outside touch does not dismiss it; the checkbox is
        // what records the choice.
        assertFalse(disclaimer.isCancelable());
        ((CheckBox) disclaimer.getDialog().findViewById(R.id.checkbox_dont_show_again)).setChecked(true);
        idle(1);
        // Reading with default true means the check passes only if the app actually stored false
        // after the box was ticked.
        assertFalse(prefs().getBoolean("SHOW_DISCLAIMER", true));
    }

    @Test
    public void aChangedPrivacyPolicyIsShownOnceAtTheStart() throws Exception {
        prefs().edit().putBoolean("SHOW_PRIVACY_POLICY_ON_STARTUP", true).commit();
        RMRootView root = AppStart.start(RMRootView.class);
        DialogFragment privacy = dialog(root, "privacy");
        assertTrue(privacy.getDialog().isShowing());
        ViewPager pager = privacy.getDialog().findViewById(R.id.hints_dialog);
        assertEquals(html("privacy.html"), shadowOf((WebView) pager.getChildAt(0).findViewById(R.id.webView)).getLastLoadedUrl());
        // The flag is already cleared while the prompt is showing, with no button pressed, which
        // is what limits the policy to one showing.
        assertFalse(prefs().getBoolean("SHOW_PRIVACY_POLICY_ON_STARTUP", true));
    }

    @Test
    public void thePagerShowsTheNumberedPagesOfItsSetAndClosesWithoutPages() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        PagerWebview pager = (PagerWebview) AppStart.open(root, "htmlview_pager", "tips");
        ViewPager pages = pager.findViewById(R.id.pager);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(View.VISIBLE, pager.findViewById(R.id.pageIndicator).getVisibility());
        // Jumps to the last of the three pages and idles so the pager creates it; the loop then
        // checks every child, since child order need not follow page index.
        pages.setCurrentItem(2);
        idle(5);
        boolean shown = false;
        for (int i = 0; i < pages.getChildCount(); i++)
            shown |= html("tips_2.html").equals(shadowOf((WebView) pages.getChildAt(i).findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(shown);

        // A set with no pages closes the pager at once, so isFinishing is already true when open
        // returns.
        assertTrue(AppStart.open(root, "htmlview_pager", "farewell").isFinishing());
    }
}
