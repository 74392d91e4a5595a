package org.achartengine.chart;

/** Stand-in for AChartEngine 1.2 (not served by the registry): how the points of a series are marked. */
public enum PointStyle { POINT }
