package de.jalmetix.utils;

import android.graphics.RectF;

import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Plane geometry on map coordinates, with longitude as x and latitude as y.
 */
public class MapViewUtils {
	private static final double METERS_PER_DEGREE_LATITUDE = 111320.0;

	private MapViewUtils() {
		throw new AssertionError();
	}

	/**
	 * Grows a rectangle (x = longitude, y = latitude, either orientation of top and bottom) by the
	 * given distance on each side. A degree of longitude is shorter away from the equator, so the
	 * rectangle's middle latitude sets how many degrees that distance is.
	 */
	public static RectF expandLatLonRect(RectF rect, float expansionMeters) {
		float south = Math.min(rect.top, rect.bottom);
		float north = Math.max(rect.top, rect.bottom);
		double dLat = expansionMeters / METERS_PER_DEGREE_LATITUDE;
		double dLon = expansionMeters / (METERS_PER_DEGREE_LATITUDE * Math.max(Math.cos(Math.toRadians((south + north) / 2)), 0.01));
		return new RectF((float) (Math.min(rect.left, rect.right) - dLon), (float) (south - dLat),
				(float) (Math.max(rect.left, rect.right) + dLon), (float) (north + dLat));
	}

	/**
	 * Intersects segment a1-a2 with segment b1-b2.
	 *
	 * @param intersection set to the crossing point, or to the start of the shared part
	 * @param colinearOverlap set to the end of the shared part when the segments overlap on one line
	 * @return 0 if the segments do not meet, 1 if they cross in one point, 2 if they overlap on
	 *         one line
	 */
	public static int segment_segment_intersection(LatLng a1, LatLng a2, LatLng b1, LatLng b2, LatLng intersection, LatLng colinearOverlap) {
		double rx = a2.getLongitude() - a1.getLongitude(), ry = a2.getLatitude() - a1.getLatitude();
		double qx = b2.getLongitude() - b1.getLongitude(), qy = b2.getLatitude() - b1.getLatitude();
		double wx = b1.getLongitude() - a1.getLongitude(), wy = b1.getLatitude() - a1.getLatitude();
		double denom = rx * qy - ry * qx;
		if (denom == 0) {
			// parallel: they meet only if b1 lies on the line through a and the projections overlap
			double len2 = rx * rx + ry * ry;
			if (wx * ry - wy * rx != 0 || len2 == 0)
				return 0;
			double t0 = (wx * rx + wy * ry) / len2;
			double t1 = ((wx + qx) * rx + (wy + qy) * ry) / len2;
			double from = Math.max(0, Math.min(t0, t1)), to = Math.min(1, Math.max(t0, t1));
			if (from > to)
				return 0;
			setOnSegment(intersection, a1, rx, ry, from);
			setOnSegment(colinearOverlap, a1, rx, ry, to);
			return 2;
		}
		double s = (wx * qy - wy * qx) / denom; // position on a
		double t = (wx * ry - wy * rx) / denom; // position on b
		if (s < 0 || s > 1 || t < 0 || t > 1)
			return 0;
		setOnSegment(intersection, a1, rx, ry, s);
		return 1;
	}

	private static void setOnSegment(LatLng out, LatLng start, double dx, double dy, double f) {
		out.setLatitude(start.getLatitude() + f * dy);
		out.setLongitude(start.getLongitude() + f * dx);
	}
}
