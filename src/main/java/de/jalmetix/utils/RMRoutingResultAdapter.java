/*
 * Lists the parts of a combined route as rows, leaving out the first and the last part. Each row
 * shows the name, icon and open-state icon of the part's first shape, its length and, for lift
 * categories, its duration. Row i maps to route part i + 1 in both getItem and getView, so a route
 * of five parts gives three rows for parts 1 to 3. The shape database supplies each shape's object
 * and open status. Both totals loop over the same rows, so they also exclude the first and last
 * parts.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.CombinedRoutePart;
import de.jalmetix.scarpedAPI.CombinedRoutePartArray;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.ShapeObject;

public class RMRoutingResultAdapter extends BaseAdapter {

    private final CombinedRoutePartArray route;
    private final RMLayoutInflater               inflater;
    private final Context                      context;
    private final ShapeDatabaseAPI shapeDatabaseAPI;


    public RMRoutingResultAdapter(final Context context, final CombinedRoutePartArray combinedRoutePartArray) {
        this.context = context;
        this.route = combinedRoutePartArray;
        this.inflater = RMLayoutInflater.from(context);
        this.shapeDatabaseAPI = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();
    }

    @Override
    public int getCount() {
        long ret;
        // A null route, or one with fewer than three parts, yields no rows. For example, two parts
        // give max(0, 0) = 0.
        if (route == null)
            ret = 0;
        else
            ret = Math.max(0, (route.size() - 2));

        return (int) ret;
    }


    @Override
    public CombinedRoutePart getItem(final int position) {

        return route.get(position + 1);
    }


    public Long getTravelTimeLiftsOnlyMinutes() {
        long totalDuration = 0;

        for (int i = 0; i < getCount(); i++) {
            CombinedRoutePart part = getItem(i);
            // Adds only parts whose shape class is exactly lift; every other part contributes
            // nothing.
            if ("lift".equals(part.getShapeClass())) {
                totalDuration += part.getDuration();
            }
        }

        return totalDuration;
    }


    public Long getTotalDistance() {
        long length = 0;
        for (int i = 0; i < getCount(); i++) {
            final CombinedRoutePart part = getItem(i);
            length += part.getLength();
        }
        return length;

    }

    @Override
    public long getItemId(final int position) {
        // Rows have no stable IDs, so every position reports 0.
        return 0;
    }

    @Override
    public View getView(final int position, final View reusedView, final ViewGroup parent) {

        View view = reusedView;
        ViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.rm_routing_result_row, null);

            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();

        }

        // Update row data
        final CombinedRoutePart part = route.get(position + 1);
        holder.update(part);

        return view;
    }

    private class ViewHolder {

        private final ImageView ivIconBase;
        private final ImageView ivIconState;
        private final TextView  tvName;
        private final TextView  tvLength;
        private final TextView  tvUnitLength;
        private final TextView  tvDuration;
        private final TextView  tvUnitDuration;
        private final View      grpLength;
        private final View      grpDuration;

        ViewHolder(final View itemView) {
            this.ivIconBase = itemView.findViewById(R.id.IconBase);
            this.ivIconState = itemView.findViewById(R.id.IconOpenState);
            this.tvName = itemView.findViewById(R.id.TextName);
            this.tvLength = itemView.findViewById(R.id.TextLength);
            this.tvUnitLength = itemView.findViewById(R.id.TextUnitLength);
            this.tvDuration = itemView.findViewById(R.id.TextDuration);
            this.tvUnitDuration = itemView.findViewById(R.id.TextUnitDuration);
            this.grpLength = itemView.findViewById(R.id.GrpLength);
            this.grpDuration = itemView.findViewById(R.id.GrpDuration);

        }

        public void update(final CombinedRoutePart part) {

            ShapeIDArray shapeIDArray = part.getShapes();
            // Icons and the length group are reset on each bind because the holder is reused.
            // Without this, a recycled row whose shape is missing or invalid would keep the
            // previous part's icons and length.
            ivIconState.setImageResource(0);
            ivIconBase.setImageResource(0);
            grpLength.setVisibility(View.GONE);

            // Only the part's first shape is shown. An empty shape list or an invalid first ID
            // gets a placeholder name and leaves the length hidden.
            if (shapeIDArray.size() == 0)
                tvName.setText("No shapes for this part");
            else if (shapeIDArray.get(0).equals(PreferenceKeys.InvalidShapeID))
                tvName.setText("ShapeID is invalid");
            else {
                ShapeObject pShapeObject = shapeDatabaseAPI.getShapeObject(shapeIDArray.get(0));
                grpLength.setVisibility(View.VISIBLE);
                tvName.setText(pShapeObject.getName());
                Utils.loadImage(this.ivIconBase, pShapeObject.getAttributeValue("icon"));
                Utils.loadIconStatusImage(this.ivIconState, shapeDatabaseAPI.getOpenStatus(shapeIDArray.get(0)));

                String shapeClass = pShapeObject.getCategory();
                // The duration group is shown only for these three category names. The comparison
                // is case-sensitive, which is why both lifts and Lifts are listed.
                if (shapeClass.equals("lifts") || shapeClass.equals("Bergbahnen") || shapeClass.equals("Lifts"))
                    Utils.setVisibilityWithNullCheck(grpDuration, View.VISIBLE);
                else
                    Utils.setVisibilityWithNullCheck(grpDuration, View.GONE);

                final String lengthStr;
                final String durationStr;

                // durations below one are treated as zero
                final Long durationSec;
                // For example, a duration of 0.4 becomes 0 and is later shown as "< 1", while 2.6
                // rounds to 3.
                if (part.getDuration() >= 1.0)
                    durationSec = Math.round(part.getDuration());
                else
                    durationSec = 0l;


                // The length is rounded to a whole number, e.g. 152.5 becomes 153.
                lengthStr = Long.valueOf(Math.round(part.getLength())).toString();
                // avoid zero values, show special char instead
                if (durationSec == 0)
                    durationStr = "< 1";
                else
                    durationStr = durationSec.toString();


                this.tvLength.setText(lengthStr);
                this.tvDuration.setText(durationStr);
                // Unit labels come from string resources and are set again on every bind.
                this.tvUnitLength.setText(context.getString(R.string.unit_meter));
                this.tvUnitDuration.setText(context.getString(R.string.unit_minute));
            }

        }
    }

}
