package de.jalmetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.gridlayout.widget.GridLayout;
import de.jalmetix.main.RMRootView;
import de.jalmetix.package_placeholder.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1 launch and J2 home menu: from the launcher through the engine's start to the menu the engine's data names. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherReachesTheHomeMenuOfTheEngine() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);

        GridLayout grid = root.findViewById(R.id.menuGrid);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels.add(((TextView) grid.getChildAt(i).findViewById(R.id.mainlabel_noimage)).getText().toString());
        }
        assertEquals("3D map", labels.get(0));
        assertEquals("Topo map", labels.get(1));
        // billing answers unpaid, so the edition is lite and the engine's "lite:" tile is shown
        assertTrue(labels.contains("Pro version"));
        assertEquals(24, labels.size());
    }
}
