package de.jalmetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Menu;
import android.widget.ListView;
import androidx.appcompat.widget.Toolbar;
import de.jalmetix.main.RMPreferenceFragmentActivity;
import de.jalmetix.main.RMPurchase;
import de.jalmetix.main.RMRootView;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.SimpleImageTextAdapter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The drawer, a screen's quick links from the engine's menus and the link dispatcher's rules. */
@RunWith(FreshProcess.class)
public class QuickLinksTest {
    @Test
    public void theDrawerOffersTheAppsLinksAndOpensTheChosenScreen() throws Exception {
        RMRootView root = StartTest.home();
        ListView drawer = root.findViewById(R.id.drawer_list);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            labels.add(((SimpleImageTextAdapter.Item) drawer.getAdapter().getItem(i)).text);
        }
        // the engine names no "drawer" menu, so the app's own list is shown (no tips pages: the manual)
        assertEquals(Arrays.asList("Home", "3D map", "2D map", "Topo map", "Record track", "My tracks", "Community", "Search",
                "Offline maps", "Settings", "Manual", "Imprint"), labels);

        drawer.performItemClick(null, labels.indexOf("Settings"), 0);

        assertEquals(RMPreferenceFragmentActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aScreensQuickLinksOpenTheirScreenOrTheirWebPage() throws Exception {
        RMRootView root = StartTest.home();
        // the engine's quick link menu "mainmenu" (the home screen's link type)
        Menu menu = ((Toolbar) root.findViewById(R.id.toolbar)).getMenu();
        assertEquals("Settings", menu.findItem(R.id.options).getTitle().toString());

        assertTrue(root.onOptionsItemSelected(menu.findItem(R.id.options)));
        assertEquals(RMPreferenceFragmentActivity.class.getName(), next().getComponent().getClassName());

        root.onOptionsItemSelected(menu.findItem(R.id.ACTION_VIEW));
        Intent web = next();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://localhost:8089/news.html", web.getDataString());
    }

    @Test
    public void aLockedLinkLeadsToThePurchaseScreenAndAnUnknownLinkOpensNothing() throws Exception {
        RMRootView root = StartTest.home();
        // billing answers unpaid: "tracking" needs the full feature level
        QuickLinkFactory.startActivity(root, "tracking");
        Intent purchase = next();
        assertEquals(RMPurchase.class.getName(), purchase.getComponent().getClassName());
        assertTrue(purchase.getBooleanExtra("FEATURE_NOT_IN_DEMO", false));
        assertEquals("purchases_implicit", purchase.getStringExtra("LINK_TYPE"));

        // no class of that name in the app's package: no intent, and the menu item fallback knows no such id
        QuickLinkFactory.startActivity(root, "no_such_screen");
        assertNull(AppStart.awaitNextActivity(Duration.ofMillis(500)));
        assertFalse(root.isFinishing());
    }

    private static Intent next() {
        Intent next = AppStart.awaitNextActivity(Duration.ofSeconds(5));
        if (next == null) throw new AssertionError("no activity was started");
        return next;
    }
}
