package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for MPAndroidChart 3.x (not served by the registry): the x axis with its limit lines. */
public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private final List<LimitLine> mLimitLines = new ArrayList<>();

    public void setPosition(XAxisPosition position) { mPosition = position; }

    public XAxisPosition getPosition() { return mPosition; }

    public void addLimitLine(LimitLine line) { mLimitLines.add(line); }

    public void removeAllLimitLines() { mLimitLines.clear(); }

    public List<LimitLine> getLimitLines() { return mLimitLines; }
}
