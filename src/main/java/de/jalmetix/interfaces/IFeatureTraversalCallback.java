package de.jalmetix.interfaces;

import android.graphics.RectF;

import com.cocoahero.android.geojson.Feature;

import java.io.File;

/**
 * provides result and error feedback information while a list of {@link Feature}s, described as geojson, are added to the kml output file.
 */
public interface IFeatureTraversalCallback
{
	/**
	 * called when handling a {@link Feature} is completed
	 * @param o:{@link Feature} the feature that has to be added
	 * @param name:String the name of the region the geometry belongs to
	 * @return returns a data rectangle containing all data elements added as GPS coordinates (latitude, longitude); null if no data has been added
	 */
	public RectF addFeatureForRegion(Feature o, String name);
	
	/**
	 * increases the size of the provided rectangle according to the threshold parameter
	 * @param o:{@link RectF} the rectangle that has to be expanded
	 * @param threshold: float describes the multiplication factor for the sides. 0.2f adds 20% of the original rectangle size on each side
	 * @return returns an expanded data rectangle
	 */
	public RectF expandLatLonRect(RectF o, float threshold);
	
	/**
	 * callback for when the hierarchically organized list of Point and LineString data has been added to the export file
	 * @param out:File the file reference that describes the file the kml output has been attached to
	 */
	public void traversalDone(File out);
}
