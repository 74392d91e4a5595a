/*
 * Layout callback that moves the tracking activity's drawer indicator so it sits just above the
 * visible start or stop button, keeping its height. It measures the button in screen coordinates
 * and converts back into the indicator's layout coordinates by subtracting the offset between its
 * screen and layout tops.
 */
package de.jalmetix.tracker;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import de.jalmetix.utils.CommonUtils;

class RMTrackingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final RMTracking tracking;
    
    RMTrackingLayoutListener(RMTracking tracking) {
        this.tracking = tracking;
    }
    
    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        /* Move the drawer indicator to the upper edge of the currently visible button */
        int parentRelativeYTop = (tracking.drawerIndicator.getBottom() - tracking.drawerIndicator.getTop());
        int paddingBottom = (int)CommonUtils.convertDpToPixel(5);
        
        Rect relativeToScreen = new Rect();
        tracking.drawerIndicator.getGlobalVisibleRect(relativeToScreen);
        
        Rect buttonPosition = new Rect();
        tracking.btnStart.getGlobalVisibleRect(buttonPosition);
        // Uses the stop button when start is hidden or has no visible area.
        if(buttonPosition.isEmpty() || tracking.btnStart.getVisibility() != View.VISIBLE) {
            tracking.btnStop.getGlobalVisibleRect(buttonPosition);
        }
        
        // Offset between the indicator's screen position and its layout position, used to turn
        // screen coordinates into layout ones.
        int layoutCompensation = relativeToScreen.top - tracking.drawerIndicator.getTop();
        // Example: button top 800, padding 10, compensation 100 and height 40 give bottom 690 and
        // top 650.
        tracking.drawerIndicator.setBottom(buttonPosition.top - paddingBottom - layoutCompensation);
        tracking.drawerIndicator.setTop(buttonPosition.top - paddingBottom - parentRelativeYTop - layoutCompensation);
    }
}
