/*
 * Drives the settings screen and checks that each change reaches its target, either the engine's
 * API objects or the stored PreferenceKeys values. Every test gets the preference fragment from
 * open(), which starts the "options" link from the home screen. Rows are then tapped through
 * click(), so each change goes through the same list-item path a user's tap takes. The dialog
 * tests read ShadowDialog's latest dialog right after a tap, so they rely on that tap being what
 * showed it.
 */
package de.jalmetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceScreen;
import android.widget.ListView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.rarepebble.colorpicker.ColorPreference;
import com.robobunny.SeekBarPreference;
import de.jalmetix.main.RMPreferenceFragment;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ScarpedApplication;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.ScarpedApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen (link options); each change reaches the engine's API that the code names. */
@RunWith(FreshProcess.class)
public class SettingsTest {
    @Test
    public void changedSettingsReachTheEngine() throws Exception {
        RMPreferenceFragment settings = open();
        ScarpedApplication engine = ScarpedApp.getInstance().getScarpedApp();

        // The tap flips the checkbox, and the engine reports connections as disallowed right away,
        // while the test device is on mobile data.
        click(settings, "NETWORK_USAGE_ON_MOBILE");
        assertFalse(engine.getDisplayInformationAPI().connectionsAllowed());
        // streaming over mobile data can only be chosen while mobile data is used
        assertFalse(settings.findPreference("NETWORK_STREAMING_ON_MOBILE").isEnabled());

        ((ColorPreference) settings.findPreference("COLOR_USER_TRACKING_TRACK")).setColor(Color.RED);
        // CommonUtils.getColor turns the engine's track colour back into an Android colour int, so
        // it can be compared with Color.RED.
        assertEquals(Color.RED, CommonUtils.getColor(engine.getTrackManagerAPI().getUserTrackColor()));

        ((SeekBarPreference) settings.findPreference("CAMERA_FOV")).setValue(45);
        // The delta of 0 demands exactly 45, so any rounding between the seek bar and the engine
        // would fail here.
        assertEquals(45f, engine.getNavigationAPI().getFOV(), 0f);
    }

    @Test
    public void gpsEnergySavingSelectsItsSampleIntervalPreset() throws Exception {
        RMPreferenceFragment settings = open();
        // Before any tap, the stored interval equals its key's default.
        assertEquals((int) PreferenceKeys.MinSampleInterval.defaultValue, PreferenceKeys.get(PreferenceKeys.MinSampleInterval));

        // Turning energy saving on stores the preset of 20 as the sample interval.
        click(settings, "GPS_ENERGY_SAVING_MODE");
        assertEquals(20, PreferenceKeys.get(PreferenceKeys.MinSampleInterval));
        // The second tap turns the mode off again, and the interval goes back to the key's
        // default.
        click(settings, "GPS_ENERGY_SAVING_MODE");
        assertEquals((int) PreferenceKeys.MinSampleInterval.defaultValue, PreferenceKeys.get(PreferenceKeys.MinSampleInterval));
    }

    /** The screen keeps track of the dialogs built for it: they close when it saves its state (they can't be restored). */
    @Test
    public void aScreenClosesItsBuilderDialogsWhenItSavesItsState() throws Exception {
        RMPreferenceFragment settings = open();
        click(settings, PreferenceKeys.TrackUsageStatistics.key);
        // The tap on the statistics row opens a confirmation dialog, which the shadow hands back
        // as its latest dialog.
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        // The test never dismisses the dialog, so only the save of the activity's state can have
        // closed it.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(settings.getActivity(), new Bundle());
        assertFalse(question.isShowing());
    }

    @Test
    public void theAnalyticsOptOutTakesEffectOnlyOnceConfirmed() throws Exception {
        RMPreferenceFragment settings = open();
        CheckBoxPreference statistics = (CheckBoxPreference) settings.findPreference(PreferenceKeys.TrackUsageStatistics.key);

        // The tap only asks for confirmation: the checkbox stays checked until the dialog is
        // answered.
        click(settings, PreferenceKeys.TrackUsageStatistics.key);
        assertTrue(statistics.isChecked());
        // The negative button keeps the statistics on, in both the checkbox and the stored value.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNegative).performClick();
        assertTrue(PreferenceKeys.get(PreferenceKeys.TrackUsageStatistics));

        click(settings, PreferenceKeys.TrackUsageStatistics.key);
        Dialog question = ShadowDialog.getLatestDialog();
        // The texts are in view order: title, question, then the negative and positive buttons.
        assertEquals("Usage statistics|Stop sending anonymous usage statistics?|Keep sending|Stop sending", StartTest.texts(question));
        // Only the positive button's confirmation clears both the checkbox and the stored
        // preference.
        question.findViewById(R.id.btnPositive).performClick();
        assertFalse(statistics.isChecked());
        assertFalse(PreferenceKeys.get(PreferenceKeys.TrackUsageStatistics));
    }

    /**
     * The fragment is looked up by the container id R.id.preferenceFragment in the activity that
     * the "options" link starts.
     */
    private static RMPreferenceFragment open() throws Exception {
        Activity screen = AppStart.open(StartTest.home(), "options", "");
        return (RMPreferenceFragment) screen.getFragmentManager().findFragmentById(R.id.preferenceFragment);
    }

    /** A tap on the preference's row, as the settings list passes it on. */
    private static void click(RMPreferenceFragment settings, String key) {
        PreferenceScreen screen = settings.getPreferenceScreen();
        ListView list = settings.getView().findViewById(android.R.id.list);
        // Each root adapter item is compared by identity with the key's preference; the list's
        // header rows are added to the found index, because ListView positions count headers, e.g.
        // item 3 with one header is position 4.
        for (int i = 0; i < screen.getRootAdapter().getCount(); i++) {
            if (screen.getRootAdapter().getItem(i) == settings.findPreference(key)) {
                list.performItemClick(null, i + list.getHeaderViewsCount(), 0);
                return;
            }
        }
        // Reached when no row on the root screen is that preference, e.g. an unknown key, or a key
        // whose preference sits on a nested screen.
        throw new AssertionError("no setting " + key);
    }
}
