/*
 * Single callback that receives each new Android Location.
 */
package de.jalmetix.tracker;

import android.location.Location;

public interface IRMLocationListener {
    void onNewLocation(final Location pLocation);
}
