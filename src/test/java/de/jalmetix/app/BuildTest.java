package de.jalmetix.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import de.jalmetix.package_placeholder.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The build end to end: the app's manifest and resources load under Robolectric through the generated R. */
@RunWith(FreshProcess.class)
public class BuildTest {
    @Test
    public void appResourcesLoadThroughR() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("de.jalmetix.isargeschichten", app.getPackageName());
        assertEquals("Isargeschichten", app.getString(R.string.app_name));
    }
}
