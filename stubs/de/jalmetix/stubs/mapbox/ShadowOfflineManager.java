// Stand-in for Mapbox's native offline database (OfflineManager, OfflineRegion): regions, their state and download status kept in memory.
package de.jalmetix.stubs.mapbox;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.offline.OfflineManager;
import com.mapbox.mapboxsdk.offline.OfflineRegion;
import com.mapbox.mapboxsdk.offline.OfflineRegionDefinition;
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus;
import com.mapbox.mapboxsdk.storage.FileSource;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

/**
 * Regions live for the process. Mapbox's Java code hands every answer on to the main thread itself, so the
 * answers are given at once. A region's resources are its tiles: the Web-Mercator tiles of its bounds at
 * each whole zoom from its minimum to its maximum (at most 22, a tile source's default). As no tile is
 * fetched or drawn, a region set active counts as downloaded at once and tells its observer so.
 */
@Implements(value = OfflineManager.class, isInAndroidSdk = false)
public class ShadowOfflineManager {
    private static final List<OfflineRegion> REGIONS = new ArrayList<>();
    private static long lastId;

    @Resetter
    public static void reset() {
        REGIONS.clear();
        lastId = 0;
    }

    @Implementation
    protected void listOfflineRegions(FileSource fileSource, OfflineManager.ListOfflineRegionsCallback callback) {
        callback.onList(REGIONS.toArray(new OfflineRegion[0]));
    }

    @Implementation
    protected void createOfflineRegion(FileSource fileSource, OfflineRegionDefinition definition, byte[] metadata,
                                       OfflineManager.CreateOfflineRegionCallback callback) {
        OfflineRegion region = make(OfflineRegion.class, new Class<?>[] {long.class, FileSource.class, long.class,
                OfflineRegionDefinition.class, byte[].class}, ++lastId, fileSource, lastId, definition, metadata);
        REGIONS.add(region);
        callback.onCreate(region);
    }

    private static <T> T make(Class<T> type, Class<?>[] parameters, Object... args) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor(parameters);
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implements(value = OfflineRegion.class, isInAndroidSdk = false)
    public static class Region {
        @RealObject OfflineRegion region;
        private OfflineRegion.OfflineRegionObserver observer;
        private int state = OfflineRegion.STATE_INACTIVE;
        private boolean downloaded;

        @Implementation
        protected void setOfflineRegionObserver(OfflineRegion.OfflineRegionObserver regionObserver) {
            observer = regionObserver;
        }

        @Implementation
        protected void setOfflineRegionDownloadState(int downloadState) {
            state = downloadState;
            if (state == OfflineRegion.STATE_ACTIVE) {
                downloaded = true;
                if (observer != null) observer.onStatusChanged(status());
            }
        }

        @Implementation
        protected void getOfflineRegionStatus(OfflineRegion.OfflineRegionStatusCallback callback) {
            callback.onStatus(status());
        }

        @Implementation
        protected void deleteOfflineRegion(OfflineRegion.OfflineRegionDeleteCallback callback) {
            REGIONS.remove(region);
            callback.onDelete();
        }

        private OfflineRegionStatus status() {
            long tiles = tileCount(region.getDefinition());
            long done = downloaded ? tiles : 0;
            return make(OfflineRegionStatus.class, new Class<?>[] {int.class, long.class, long.class, long.class,
                    long.class, long.class, boolean.class}, state, done, 0L, done, 0L, tiles, true);
        }

        private static long tileCount(OfflineRegionDefinition definition) {
            LatLngBounds bounds = definition.getBounds();
            long count = 0;
            for (int z = (int) definition.getMinZoom(); z <= Math.min(definition.getMaxZoom(), 22); z++) {
                count += (tile(bounds.getLonEast(), true, z) - tile(bounds.getLonWest(), true, z) + 1)
                        * (tile(bounds.getLatSouth(), false, z) - tile(bounds.getLatNorth(), false, z) + 1);
            }
            return count;
        }

        /** The column (of a longitude) or row (of a latitude) of the Web-Mercator tile at zoom z. */
        private static long tile(double degrees, boolean column, int z) {
            double phi = Math.toRadians(Math.max(-85.051128779806604, Math.min(85.051128779806604, degrees)));
            double share = column ? (degrees + 180) / 360
                    : (1 - Math.log(Math.tan(Math.PI / 4 + phi / 2)) / Math.PI) / 2;
            return Math.max(0, Math.min((1L << z) - 1, (long) Math.floor(share * (1L << z))));
        }
    }
}
