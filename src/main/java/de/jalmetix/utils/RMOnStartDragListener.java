package de.jalmetix.utils;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Listener for button that initiates drag and drop for a RecyclerView item.
 *
 */
public interface RMOnStartDragListener {

    /**
     * Starts the drag and drop
     * @param viewHolder the item to drag
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);

}
