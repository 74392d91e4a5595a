/*
 * Linear layout manager whose smooth scrolls to a position run at a fixed time per inch of screen
 * distance. Each request builds a new scroller, which asks this manager for the direction to the
 * target, and then starts it.
 */
package de.jalmetix.main;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class RMCustomLinearLayoutManager extends LinearLayoutManager {
    public RMCustomLinearLayoutManager(Context context) {
        super(context);
    }

    public RMCustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public RMCustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {

                    // 150 ms per inch. Divided by densityDpi below, a 480 dpi screen spends 150 /
                    // 480 = 0.3125 ms per pixel.
                    private static final float MILLISECONDS_PER_INCH = 150f;


                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Delegates to the layout manager so the direction follows its orientation
                        // and reverse layout setting.
                        return RMCustomLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                    }

                    // Larger values make scrolling slower
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                    }

        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);

    }
}
