package de.jalmetix.utils;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.List;

/**
 * One batch of marker changes for a map, to be run on the UI thread: the old markers are removed,
 * then the new ones added.
 */
public class AddRemoveMarkersRunnable implements Runnable {
	private final MapboxMap mMap;
	private final List<Marker> mMarkersToRemove;
	private final List<MarkerOptions> mMarkersToAdd;

	public AddRemoveMarkersRunnable(MapboxMap map, List<Marker> markersToRemove, List<MarkerOptions> markersToAdd) {
		mMap = map;
		mMarkersToRemove = markersToRemove;
		mMarkersToAdd = markersToAdd;
	}

	@Override
	public void run() {
		mMap.removeAnnotations(mMarkersToRemove);
		mMap.addMarkers(mMarkersToAdd);
	}
}
