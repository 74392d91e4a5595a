/*
 * Four side values: left, top, right and bottom.
 */
package de.jalmetix.main;

public enum ToolTipPosition {
    LEFT, TOP, RIGHT, BOTTOM
}
