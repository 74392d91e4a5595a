/*
 * Shows the route's waypoint markers as rows with their coordinates. The first row is labelled
 * start, the last one destination, and the rows between are via points numbered by position. Rows
 * come from the marker-options list of RoutingOverlayHelper. Deleting a row, or swapping two
 * neighbouring rows, changes the markers through that helper and refreshes the list. After a
 * delete, updateRoute has the routing overlay recompute the route and redraw it. Dragging starts
 * only from a row's reorder handle, which hands its holder to the drag listener.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.mapboxsdk.annotations.MarkerOptions;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.views.GraphHopperRoutingOverlay;

import java.util.ArrayList;

public class RMRoutingManageRouteAdapter extends RecyclerView.Adapter<RMRoutingManageRouteAdapter.ViewHolder> implements RMItemTouchHelperAdapter {

    // Member Variables
    private final Context context;
    private final GraphHopperRoutingOverlay graphHopperRoutingOverlay;
    private final RMOnStartDragListener onStartDragListener;
    /**
     * Fetched once when the adapter is created. getItemCount and the coordinate text both read
     * this list.
     */
    ArrayList<MarkerOptions> list = RoutingOverlayHelper.INSTANCE.getWpMarkersOptionsList();

    public RMRoutingManageRouteAdapter(GraphHopperRoutingOverlay graphHopperRoutingOverlay, Context context, RMOnStartDragListener onStartDragListener) {
        this.graphHopperRoutingOverlay = graphHopperRoutingOverlay;
        this.context = context;
        this.onStartDragListener = onStartDragListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = RMLayoutInflater.from(context).inflate(R.layout.rm_routing_manage_route_adapter_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // prepare views
        if (position == 0) {
            Utils.setTextWithNullCheck(holder.tvName,CommonUtils.translateString("routing_waypoint_name_start"));
            Utils.loadImage(holder.ivIcon, "icon_routing_marker_start.png");
            Utils.setTextWithNullCheck(holder.tvNumber , "");

        } else if (position < getItemCount() - 1) {
            Utils.setTextWithNullCheck(holder.tvName,CommonUtils.translateString("routing_waypoint_name_via"));
            Utils.loadImage(holder.ivIcon, "icon_routing_marker_via.png");
            // Via points are numbered by position, so the first one after the start shows 1.
            Utils.setTextWithNullCheck(holder.tvNumber , String.valueOf(position));
        } else {
            Utils.setTextWithNullCheck(holder.tvName,CommonUtils.translateString("routing_waypoint_name_dest"));
            Utils.loadImage(holder.ivIcon, "icon_routing_marker_dest.png");
            Utils.setTextWithNullCheck(holder.tvNumber , "");
        }
        // Six decimals each, joined by a comma and two spaces, e.g. 47.123456,  11.654321.
        final String latitudeStr = String.format("%.6f", list.get(position).getPosition().getLatitude());
        final String longitudeStr = String.format("%.6f", list.get(position).getPosition().getLongitude());
        Utils.setTextWithNullCheck(holder.tvCoords, latitudeStr + ",  " + longitudeStr);

        // add delete handler
        Utils.setOnClickListenerWithNullCheck(holder.ivDelete, v -> {
            // Reads the holder's position at click time, because the position bound here goes
            // stale after moves or deletes. NO_POSITION means the row has no current place in the
            // adapter, so the click does nothing.
            final int currentPosition = holder.getAdapterPosition();
            if (currentPosition != RecyclerView.NO_POSITION) {
                deleteWayPoint(currentPosition);
            }
        });

        // start dragging when the reorder handle is touched
        holder.ivReorder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    onStartDragListener.onStartDrag(holder);
                }
                // Returns false so the touch is not consumed and the handle's normal touch
                // handling still runs.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
// you provide access to all the views for a data item in a view holder
    protected class ViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;

        private ImageView ivIcon;
        private TextView tvNumber;
        private TextView tvName;
        private TextView tvCoords;
        private ImageView ivDelete;
        private View ivReorder;

        public ViewHolder(View v) {
            super(v);
            rootView = v;
            ivIcon = rootView.findViewById(R.id.icon);
            tvNumber = rootView.findViewById(R.id.text);
            tvName = rootView.findViewById(R.id.tvName);
            tvCoords = rootView.findViewById(R.id.tvCoords);
            ivDelete = rootView.findViewById(R.id.ivDelete);
            ivReorder = rootView.findViewById(R.id.ivReorder);

        }
    }


    private void deleteWayPoint(int position) {

        RoutingOverlayHelper.INSTANCE.removeMarker(position);

        // A full refresh is needed because removing one row can change the start, via and
        // destination labels of the others.
        notifyDataSetChanged();

        updateRoute();
    }

    public void updateRoute() {
        // force calculation of a new route
        if (graphHopperRoutingOverlay != null) {
            graphHopperRoutingOverlay.updateRoute();
            graphHopperRoutingOverlay.updateUI();
        }
    }

    /**
     * Left empty, so rows are removed only through their delete icon.
     */
    public void onItemDismiss(int position) {

    }

    public void onItemMove(int fromPosition, int toPosition) {
        // Only moves between neighbouring positions are applied, e.g. 2 to 3. A jump such as 1 to
        // 4 leaves the markers and the list as they were.
        if (Math.abs(fromPosition - toPosition) == 1) {
            RoutingOverlayHelper.INSTANCE.swapMarkers(fromPosition,toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }

    }
}
