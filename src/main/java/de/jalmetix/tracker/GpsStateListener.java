/*
 * Callbacks for when a GPS signal is gained and when it is lost.
 */
package de.jalmetix.tracker;

public interface GpsStateListener {
    void onGpsSignalFound();

    void onGpsSignalLost();
}
