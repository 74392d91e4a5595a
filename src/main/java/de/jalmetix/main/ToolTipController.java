/*
 * Declares a single call for hiding a tool tip.
 */
package de.jalmetix.main;

public interface ToolTipController {

    public void hideToolTip();
}
