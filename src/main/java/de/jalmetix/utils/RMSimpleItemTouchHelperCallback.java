/*
 * Sets up ItemTouchHelper for up-and-down dragging with long-press and swipe turned off, so a drag
 * begins only when code starts it. Each move goes to the adapter as a pair of positions. When a
 * drag ends, a route adapter recomputes its route and the whole list is redrawn.
 */
package de.jalmetix.utils;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class RMSimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final RMItemTouchHelperAdapter mAdapter;

    public RMSimpleItemTouchHelperCallback(RMItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // Always reports the move as done, whether or not the adapter applied it.
        return true;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // The route is recomputed once, after the drop, not on each swap during the drag.
        if (adapter instanceof RMRoutingManageRouteAdapter) {
            ((RMRoutingManageRouteAdapter) adapter).updateRoute();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }




}
