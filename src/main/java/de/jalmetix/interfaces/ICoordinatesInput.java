package de.jalmetix.interfaces;

import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * One part of the coordinates input.
 * The current values on the active option are retrieved through the
 * getInputCoordinate call.
 *
 */
public interface ICoordinatesInput {

    /**
     * Gets the currently entered input coordinate.
     *
     * Returns a LatLng with the geodetic coordinate in WGS84.
     *
     * @return The geodetic coordinate in WGS84
     */
    public LatLng getInputCoordinate();

}
