package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AChartEngine 1.2 (not served by the registry): the series of a chart, by index. */
public class XYMultipleSeriesDataset {
    private final List<XYSeries> mSeries = new ArrayList<>();

    public synchronized void addSeries(int index, XYSeries series) { mSeries.add(index, series); }

    public synchronized void removeSeries(int index) { mSeries.remove(index); }

    public synchronized int getSeriesCount() { return mSeries.size(); }

    public synchronized XYSeries getSeriesAt(int index) { return mSeries.get(index); }
}
