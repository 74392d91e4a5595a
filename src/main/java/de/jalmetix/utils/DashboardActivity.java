/*
 * Abstract base activity that copies its title into a chosen TextView and returns false for down
 * and fling gestures, so those events stay unhandled.
 */
package de.jalmetix.utils;

import android.view.MotionEvent;
import android.widget.TextView;

import de.jalmetix.main.RMActivity;

public abstract class DashboardActivity extends RMActivity {
    public void setTitleFromActivityLabel(int textViewId) {
        TextView tv = findViewById(textViewId);
        if (tv != null) {
            tv.setText(getTitle());
        }
    }

    public boolean onDown(android.view.MotionEvent motionEvent) {
        return false;
    }

    public boolean onFling(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
        return false;
    }
}
