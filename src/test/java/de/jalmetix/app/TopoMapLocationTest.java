package de.jalmetix.app;

import static de.jalmetix.app.TopoMapTest.idle;
import static de.jalmetix.app.TopoMapTest.map;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import de.jalmetix.main.RMRootView;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

/**
 * The topo map's location permission, in a process of its own: only the map's first style load sets up the location,
 * and TopoMapTest's tests load it with the permission granted.
 */
@RunWith(FreshProcess.class)
public class TopoMapLocationTest {
    @Test
    public void topoMapWithoutLocationPermissionAsksForItAndShowsTheLocationOnceGranted() throws Exception {
        Application app = AppStart.device();
        Activity topo = AppStart.open(AppStart.start(RMRootView.class), "osm", "");
        idle(150);
        ShadowActivity.PermissionsRequest asked = shadowOf(topo).getLastRequestedPermission();
        assertNotNull(asked);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        topo.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        idle(5);
        assertTrue(map().getLocationComponent().isLocationComponentActivated());
    }
}
