package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AChartEngine 1.2 (not served by the registry): colour, width, points and fills of one series. */
public class XYSeriesRenderer {
    /** An area filled between the line and the chart's bottom edge. */
    public static class FillOutsideLine {
        public enum Type { BOUNDS_ALL }

        private final Type mType;
        private int mColor = Color.argb(125, 0, 0, 200);

        public FillOutsideLine(Type type) { mType = type; }

        public Type getType() { return mType; }

        public void setColor(int color) { mColor = color; }

        public int getColor() { return mColor; }
    }

    int mColor = Color.BLUE;
    float mLineWidth = 1f;
    PointStyle mPointStyle = PointStyle.POINT;
    boolean mFillPoints;
    final List<FillOutsideLine> mFills = new ArrayList<>();

    public void setColor(int color) { mColor = color; }

    public int getColor() { return mColor; }

    public void setLineWidth(float width) { mLineWidth = width; }

    public void setPointStyle(PointStyle style) { mPointStyle = style; }

    public void setFillPoints(boolean fill) { mFillPoints = fill; }

    public void addFillOutsideLine(FillOutsideLine fill) { mFills.add(fill); }

    /** true adds a fill below the whole line in the series colour, false removes all fills. */
    public void setFillBelowLine(boolean fill) {
        mFills.clear();
        if (fill) {
            FillOutsideLine below = new FillOutsideLine(FillOutsideLine.Type.BOUNDS_ALL);
            below.setColor(mColor);
            mFills.add(below);
        }
    }
}
