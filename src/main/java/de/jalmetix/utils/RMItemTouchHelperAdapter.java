/*
 * Callbacks through which drag and swipe handling reports item moves and dismissals by adapter
 * position.
 */
package de.jalmetix.utils;

public interface RMItemTouchHelperAdapter {

    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
