package de.jalmetix.maputils.geometry

/**
 * Axis-aligned bounds in map coordinates (x = longitude, y = latitude). An empty box that is to
 * grow by min/max starts with each minimum at Double.MAX_VALUE and each maximum at its lowest value.
 */
class Bounds(val minX: Double, val maxX: Double, val minY: Double, val maxY: Double)
