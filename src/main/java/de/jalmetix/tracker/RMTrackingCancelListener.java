/*
 * Finishes the given tracking activity when the dialog this listener is attached to is cancelled.
 */
package de.jalmetix.tracker;

import android.content.DialogInterface;

class RMTrackingCancelListener implements DialogInterface.OnCancelListener {

    final RMTracking tracking;

    RMTrackingCancelListener(RMTracking tracking) {
        this.tracking = tracking;
    }
    
    public void onCancel(DialogInterface dialog) {
        tracking.finish();
    }
    
}
