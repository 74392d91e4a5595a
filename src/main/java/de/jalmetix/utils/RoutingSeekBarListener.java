/*
 * Seekbar listener that asks the manager's attached routing overlay to start routing once the user
 * releases the thumb, ignoring drag start and progress changes; an overlay must be attached to the
 * manager.
 */
package de.jalmetix.utils;

import android.widget.SeekBar;

class RoutingSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final RoutingOverlayManager overlayManager;

    RoutingSeekBarListener(RoutingOverlayManager overlayManager) {
        this.overlayManager = overlayManager;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        overlayManager.getRoutingOverlay().startRouting();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }
}
