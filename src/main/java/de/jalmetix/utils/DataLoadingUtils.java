/*
 * Converts one GeoJSON feature into Mapbox annotation objects that are built but not yet added to
 * any map. Points become markers; line strings, polygon rings and their multi forms all go through
 * createPolyline. The mixed result list holds both kinds, so callers must check each element's
 * type.
 */
package de.jalmetix.utils;

import com.cocoahero.android.geojson.Feature;
import com.cocoahero.android.geojson.Geometry;
import com.cocoahero.android.geojson.LineString;
import com.cocoahero.android.geojson.MultiLineString;
import com.cocoahero.android.geojson.MultiPolygon;
import com.cocoahero.android.geojson.Point;
import com.cocoahero.android.geojson.Polygon;
import com.cocoahero.android.geojson.Position;
import com.cocoahero.android.geojson.Ring;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns GeoJSON data into map annotations.
 */
public class DataLoadingUtils {
	private DataLoadingUtils() {
		throw new AssertionError();
	}

	/**
	 * One Marker per point, titled with the feature's "Name" property, and one Polyline per line
	 * string or polygon ring (polygons become their outlines). Other geometry types give nothing.
	 *
	 * @param markerIcon icon of the markers; null for the map's default marker
	 */
	public static ArrayList<Object> createUIObjectsFromFeature(Feature feature, Icon markerIcon) {
		ArrayList<Object> uiObjects = new ArrayList<>();
		String name = feature.getProperties() != null ? feature.getProperties().optString("Name") : "";
		Geometry geometry = feature.getGeometry();
		if (geometry instanceof Point) {
			Position p = ((Point) geometry).getPosition();
			// GeoJSON stores longitude first, but LatLng takes latitude first, so the position is
			// read through its named getters, not by index.
			uiObjects.add(new MarkerOptions().position(new LatLng(p.getLatitude(), p.getLongitude())).title(name).icon(markerIcon).getMarker());
		} else if (geometry instanceof LineString) {
			uiObjects.add(createPolyline(((LineString) geometry).getPositions()));
		} else if (geometry instanceof MultiLineString) {
			// Each member line becomes its own polyline, so a MultiLineString with three parts
			// adds three entries.
			for (LineString lineString : ((MultiLineString) geometry).getLineStrings())
				uiObjects.add(createPolyline(lineString.getPositions()));
		} else if (geometry instanceof Polygon) {
			// Outer ring and holes are drawn alike as separate outlines; nothing is filled.
			for (Ring ring : ((Polygon) geometry).getRings())
				uiObjects.add(createPolyline(ring.getPositions()));
		} else if (geometry instanceof MultiPolygon) {
			for (Polygon polygon : ((MultiPolygon) geometry).getPolygons())
				for (Ring ring : polygon.getRings())
					uiObjects.add(createPolyline(ring.getPositions()));
		}
		// A null geometry fails every instanceof test and also yields an empty list.
		return uiObjects;
	}

	private static Object createPolyline(List<Position> positions) {
		PolylineOptions options = new PolylineOptions();
		// Points keep their GeoJSON order, which sets the drawing order of the line.
		for (Position p : positions)
			options.add(new LatLng(p.getLatitude(), p.getLongitude()));
		return options.getPolyline();
	}
}
