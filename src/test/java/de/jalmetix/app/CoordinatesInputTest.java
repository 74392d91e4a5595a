/*
 * Opens the coordinates input from the root screen and types positions in UTM, decimal degrees,
 * degrees and minutes, degrees, minutes and seconds, and Gauss-Krueger. It then checks the
 * position ScarpedApp's fly-to info holds and which map screen starts next. The field input holds
 * the input screen last opened: type, click and tab act on it, and each reopening through
 * AppStart.open replaces it. Refused input is recognised by no screen starting within 300 ms and
 * by an error dialog naming the coordinate invalid.
 */
package de.jalmetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import de.jalmetix.main.RMMapView;
import de.jalmetix.main.RMRootView;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.GeodCoordFloat;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;
import java.time.Duration;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** Coordinates input: a typed position is converted by the engine's geography, pinned and flown to. */
@RunWith(FreshProcess.class)
public class CoordinatesInputTest {
    /**
     * Reassigned whenever the input is opened again, so helpers always act on the screen opened
     * last.
     */
    private Activity input;

    @After
    public void leave() {
        // Runs after each test so the screens it finished don't carry over into the next test.
        AppStart.destroyFinished(true);
    }

    private Activity open() throws Exception {
        input = AppStart.open(AppStart.start(RMRootView.class), "coordinates_input", "");
        idle();
        // the start may leave a second start of the home screen behind
        while (shadowOf(input.getApplication()).getNextStartedActivity() != null) {}
        return input;
    }

    private static void idle() {
        // Ten main-looper frames, with no real-time sleep in between.
        for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(AppStart.FRAME);
    }

    private void type(int id, String text) {
        ((TextView) input.findViewById(id)).setText(text);
    }

    private void click(int id) {
        input.findViewById(id).performClick();
        idle();
    }

    /** The tab of a method; the tabs are tagged with the ids R.id.UTM ... R.id.GK. */
    private void tab(int id) {
        ViewGroup tabs = input.findViewById(R.id.grpTabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // The tag is unboxed for the comparison, so every child of grpTabs must carry an
            // Integer tag; a null tag would throw NullPointerException.
            if (((Integer) tabs.getChildAt(i).getTag()) == id) tabs.getChildAt(i).performClick();
        }
        idle();
    }

    private GeodCoordFloat flyTarget() {
        return ScarpedApp.getInstance().getFlyToInfo().getTargetPosition();
    }

    @Test
    public void utmPositionIsPinnedAndFlownToIn3D() throws Exception {
        open();
        type(R.id.etUtmZone, "32");
        type(R.id.etUtmX, "650000");
        type(R.id.etUtmY, "5254000");
        click(R.id.btnFlyToCoordinate);

        // The map screen must start next, with the fly target set to the converted position.
        Intent next = AppStart.awaitNextActivity(Duration.ofSeconds(10));
        assertEquals(RMMapView.class.getName(), next.getComponent().getClassName());
        // UTM 32N 650000/5254000 is 47.422193 N, 10.988774 E
        assertEquals(47.422193, flyTarget().getLat(), 1e-5);
        assertEquals(10.988774, flyTarget().getLon(), 1e-5);
        assertNull("the input closes", input.findViewById(R.id.btnFlyToCoordinate));

        // opened again, the input offers to remove the pin, and removes it
        input = AppStart.open(input, "coordinates_input", "");
        idle();
        // With a pin set the remove button is enabled; after removing, the input opened again
        // disables it.
        assertTrue(input.findViewById(R.id.btnRemoveMarker).isEnabled());
        click(R.id.btnRemoveMarker);
        input = AppStart.open(input, "coordinates_input", "");
        idle();
        assertFalse(input.findViewById(R.id.btnRemoveMarker).isEnabled());
    }

    @Test
    public void aPointChosenOnTheMapShowsItsCoordinates() throws Exception {
        open();
        click(R.id.btnChooseOnMap);
        RMMapView map = (RMMapView) AppStart.follow(AppStart.awaitNextActivity(Duration.ofSeconds(10))).get();
        Map3dTest.await("frame", () -> map.getGLView().getRenderer().isRendering());
        assertEquals(View.VISIBLE, map.findViewById(R.id.ivCrosshair).getVisibility());

        View gl = map.getGLView();
        // The map centre's latitude and longitude are read before the tap lands at the middle of
        // the GL view.
        double[] tapped = Map3dTest.centre(map);
        Map3dTest.touch(gl, gl.getWidth() / 2f, gl.getHeight() / 2f);
        TextView coordinates = map.findViewById(R.id.tvCoords);
        Map3dTest.await("coordinates", coordinates::isShown);
        // Locale.US keeps the decimal point fixed, so the shown text is compared with six decimals
        // on each of its two lines.
        assertEquals(String.format(Locale.US, "%.6f' N\n%.6f' E", tapped[0], tapped[1]), coordinates.getText().toString());
    }

    private String flyAndNextScreen() {
        click(R.id.btnFlyToCoordinate);
        // Nothing started within ten seconds makes getComponent throw NullPointerException on the
        // null intent.
        return AppStart.awaitNextActivity(Duration.ofSeconds(10)).getComponent().getClassName();
    }

    @Test
    public void degreesMinutesSecondsAndGaussKruegerAreConverted() throws Exception {
        open();
        tab(R.id.G);
        type(R.id.etLat, "47.5");
        type(R.id.etLon, "11.25");
        flyAndNextScreen();
        // Decimal degrees pass through unchanged.
        assertEquals(47.5, flyTarget().getLat(), 1e-6);
        assertEquals(11.25, flyTarget().getLon(), 1e-6);

        // the sign is the degrees' ("-0" 30' is 0.5 S); off the 3D terrain the topo map flies there
        input = AppStart.open(input, "coordinates_input", "");
        tab(R.id.GM);
        type(R.id.etLatDeg, "-0");
        type(R.id.etLatMin, "30");
        type(R.id.etLonDeg, "11");
        type(R.id.etLonMin, "15");
        assertEquals("de.jalmetix.main.RMTopoMap", flyAndNextScreen());
        // 30 minutes make 0.5, negated by the degrees' sign to -0.5, and 11 degrees 15 minutes
        // give 11 + 15/60 = 11.25.
        assertEquals(-0.5, flyTarget().getLat(), 1e-6);
        assertEquals(11.25, flyTarget().getLon(), 1e-6);

        input = AppStart.open(input, "coordinates_input", "");
        tab(R.id.GMS);
        type(R.id.etLatDeg, "47");
        type(R.id.etLatMin, "25");
        type(R.id.etLatSec, "30");
        type(R.id.etLonDeg, "10");
        type(R.id.etLonMin, "59");
        type(R.id.etLonSec, "15");
        flyAndNextScreen();
        // 47 + 25/60 + 30/3600 = 47.425 and 10 + 59/60 + 15/3600 = 10.9875.
        assertEquals(47.425, flyTarget().getLat(), 1e-6);
        assertEquals(10.9875, flyTarget().getLon(), 1e-6);

        // Gauss-Krueger strip 4 (12 E, Bessel ellipsoid)
        input = AppStart.open(input, "coordinates_input", "");
        tab(R.id.GK);
        type(R.id.etGkX, "4432000");
        type(R.id.etGkY, "5254000");
        flyAndNextScreen();
        assertEquals(47.421806, flyTarget().getLat(), 1e-5);
        assertEquals(11.098692, flyTarget().getLon(), 1e-5);
    }

    private void assertRefused() {
        click(R.id.btnFlyToCoordinate);
        // No screen starting within 300 ms is taken as the fly being refused.
        assertNull(AppStart.awaitNextActivity(Duration.ofMillis(300)));
        assertTrue(dialogTexts().contains("The coordinate is invalid."));
        ShadowDialog.getLatestDialog().dismiss();
        // After the error dialog is dismissed the input must still show its fly button.
        assertTrue("the input stays open", input.findViewById(R.id.btnFlyToCoordinate).isShown());
    }

    private static String dialogTexts() {
        StringBuilder texts = new StringBuilder();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collect(View v, StringBuilder texts) {
        // Each TextView's text, buttons' labels included, is appended with a newline, walking the
        // tree depth first.
        if (v instanceof TextView) texts.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }

    @Test
    public void malformedAndOutOfRangeInputIsRefused() throws Exception {
        open();
        tab(R.id.UTM);
        type(R.id.etUtmZone, "32");
        type(R.id.etUtmY, "5254000");
        // an emptied field reads 0
        type(R.id.etUtmX, "");
        // setText with an empty string reads back as 0, so the field is never left empty.
        assertEquals("0", ((TextView) input.findViewById(R.id.etUtmX)).getText().toString());
        // The letter O in place of a zero makes the easting unreadable.
        type(R.id.etUtmX, "65O000");
        assertRefused();
        // the engine knows no UTM zone 61
        type(R.id.etUtmX, "650000");
        type(R.id.etUtmZone, "61");
        assertRefused();

        tab(R.id.G);
        // Latitude 91 lies beyond the pole.
        type(R.id.etLat, "91");
        type(R.id.etLon, "11");
        assertRefused();
    }

    /** A western or southern coordinate is shown without a minus sign: the letter tells the side. */
    @Test
    public void westernAndSouthernCoordinatesShowNoMinusSign() throws Exception {
        AppStart.start(RMRootView.class);
        // -11.5 gives 11.500000' W, 11 degrees 30.000' W, and -33.25 gives 33 degrees 15' 0.00''
        // S; the expectations use String.format without a locale, as the shown text is built in
        // the default locale.
        assertEquals(String.format("%.6f' W", 11.5), Utils.getCoordInGFormat(-11.5, false));
        assertEquals(String.format("11\u00B0 %.3f' W", 30.0), Utils.getCoordInGMFormat(-11.5, false));
        assertEquals(String.format("33\u00B0 15' %.2f'' S", 0.0), Utils.getCoordInGMSFormat(-33.25, true));
    }
}
