package de.jalmetix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class WrappingListView extends ListView {

    /**
     * @see android.widget.ListView#ListView(android.content.Context)
     */
    public WrappingListView(Context context) {
        super(context);
    }

    /**
     * @see android.widget.ListView#ListView(android.content.Context, AttributeSet)
     */
    public WrappingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @see android.widget.ListView#ListView(android.content.Context, android.util.AttributeSet, int)
     */
    public WrappingListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @see android.widget.ListView#ListView(android.content.Context, android.util.AttributeSet, int, int)
     */
    public WrappingListView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    /**
     * Measures the height with a very large AT_MOST limit so the list wraps all of its items.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size is shifted down to fit the
        // remaining 30. AT_MOST with this bound lets the list measure to the full height of its
        // items.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }

}
