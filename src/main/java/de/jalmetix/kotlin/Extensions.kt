/*
 * Gives native array wrappers an iterator operator, so for loops walk them through ArrayIterator
 * using each wrapper's own size and get.
 */
package de.jalmetix.kotlin

import de.jalmetix.scarpedAPI.FlightPlanPoints
import de.jalmetix.scarpedAPI.FlightPlannerAPI
import de.jalmetix.scarpedAPI.FloatArray
import de.jalmetix.scarpedAPI.SizeTypeArray

/**
 * Size is read again on every hasNext call, so a wrapper that changes during a loop moves the
 * loop's end.
 */
internal operator fun FlightPlanPoints.iterator() = ArrayIterator<FlightPlanPoints, FlightPlannerAPI.FlightPlan.Point>(this, { it.size() }, { receiver, i -> receiver.get(i) })

internal operator fun FloatArray.iterator() = ArrayIterator<FloatArray, Float>(this, { it.size() }, { receiver, i -> receiver.get(i) })

internal operator fun SizeTypeArray.iterator() = ArrayIterator<SizeTypeArray, Long>(this, { it.size() }, { receiver, i -> receiver.get(i) })
