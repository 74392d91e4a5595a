/*
 * Lists every path condition whose status orders after green, sorted by status severity, then by
 * name, and flies the map to a shape when its row is tapped. ListAdapter rebuilds its sorted set
 * from ShapeDatabaseAPI whenever notifyDataSetChanged or notifyDataSetInvalidated runs, and each
 * rebuild ends by calling updateUI. That keeps the empty-state text and the last-update line in
 * step with the list. The adapter is refreshed in onResume and whenever the server-request
 * listener reports new path conditions; the listener is registered only between onResume and
 * onPause. A ViewHolder draws each row's status icon and either the name text or a grid of name
 * icons.
 */
package de.jalmetix.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.common.collect.SortedMultiset;
import com.google.common.collect.TreeMultiset;

import de.jalmetix.interfaces.IBerchtesgadenServerRequestsCallback;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.PathConditionArray;
import de.jalmetix.scarpedAPI.PathConditionStatus;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeObject;
import de.jalmetix.scarpedAPI.scarpedAPI;
import de.jalmetix.utils.BerchtesgadenUtils;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.math.BigInteger;
import java.util.Date;
import java.util.List;

public class PathConditions extends RMActivity implements IBerchtesgadenServerRequestsCallback {

    private static final String TAG = PathConditions.class.getName();

    /**
     * Assigned in initialize only after the adapter is constructed, so it is still null while the
     * constructor's first rebuild calls updateUI.
     */
    private ListAdapter mListAdapter;
    private TextView mTVNoConditionData;
    private TextView mTVLastUpdate;
    private ListView mListView;
    private Handler mHandler;
    /**
     * Must be set before the adapter is created, because the adapter's constructor reads
     * conditions from it at once.
     */
    private ShapeDatabaseAPI shapeDatabaseAPI;

    /**
     * The adapter's overridden notifyDataSetChanged reloads the conditions from the shape
     * database, not just the views.
     */
    @Override
    public void onPathConditionsUpdated() {
        mListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEventsUpdated() {
    }

    /**
     * Order matters: shapeDatabaseAPI and both text views must exist before the ListAdapter is
     * built, since its constructor loads data and calls updateUI, which writes to
     * mTVNoConditionData and mTVLastUpdate.
     */
    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        this.shapeDatabaseAPI = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();

        setContentView(R.layout.rm_path_conditions);
        mTVNoConditionData = (TextView) findViewById(R.id.tvNoConditionData);
        mTVLastUpdate = (TextView) findViewById(R.id.tvLastUpdate);

        mListView = (ListView) findViewById(R.id.list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is the PathCondition at this position in the adapter's sorted order.
                PathCondition pathCondition = (PathCondition)parent.getItemAtPosition(position);

                Intent intent = new Intent();
                // Same flag that actionShowInMap passes, so the map opens with path conditions
                // switched on.
                intent.putExtra("SWITCH_TO_PATH_CONDITIONS", true);

                ScarpedApp.flyToShape(PathConditions.this, pathCondition.shapeID, intent);
            }
        });

        mListAdapter = new ListAdapter();
        mListView.setAdapter(mListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so server callbacks reach this activity only
        // while it is resumed.
        scarpedApp.registerBerchtesgadenServerRequestsListener(this);
        // Reloads conditions that may have changed while the activity was paused.
        mListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        scarpedApp.unregisterBerchtesgadenServerRequestsListener(this);
        super.onPause();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        ScarpedApp.testShowPathConditionOfflineWarning();
    }

    public void actionShowInMap(final View v) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("SWITCH_TO_PATH_CONDITIONS", true);
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionMapView, "", bundle);
    }

    /**
     * Immutable row model; its compareTo order is the order the adapter's multiset keeps.
     */
    public static class PathCondition implements Comparable<PathCondition> {
        final BigInteger shapeID;
        final String label;
        final PathConditionStatus status;
        final String statusText;
        final List<String> nameIcons;

        public PathCondition(BigInteger shapeID, String label, PathConditionStatus status, String statusText, List<String> nameIcons) {
            this.shapeID = shapeID;
            this.label = label;
            this.status = status;
            this.statusText = statusText;
            this.nameIcons = nameIcons;
        }

        /**
         * Status is compared in reverse enum order, so statuses declared later come first; equal
         * statuses fall back to label, then shape ID. For example, two rows with equal status
         * named "A" and "B" list "A" first. Identical entries compare as 0, and the multiset keeps
         * both.
         */
        @Override
        public int compareTo(PathCondition pathCondition) {
            if (!status.equals(pathCondition.status))
                return status.compareTo(pathCondition.status) * (-1);
            if (!label.equals(pathCondition.label))
                return label.compareTo(pathCondition.label);
            return shapeID.compareTo(pathCondition.shapeID);
        }
    }

    protected class ListAdapter extends BaseAdapter {
        /**
         * A TreeMultiset keeps entries in compareTo order and allows duplicates, so list positions
         * follow that sorted order.
         */
        final SortedMultiset<PathCondition> conditions;
        final String imagesDir;
        final int iconSize;
        final int margin;

        ListAdapter() {
            conditions = TreeMultiset.create();
            // Base URI for row icons; setPathCondition appends "path_icons/" and each icon's name.
            imagesDir = "file://" + scarpedApp.getPersistentsPath() + "images/";
            // Dimensions are rounded to whole pixels and used for the icon grid's cell size and
            // spacing.
            iconSize = Math.round(scarpedApp.getResources().getDimension(R.dimen.icon_list_item_path_condition_name_size));
            margin = Math.round(scarpedApp.getResources().getDimension(R.dimen.standard_margin));

            updatePathConditions();
        }

        /**
         * Rebuilds from scratch. Entries whose renderable ID equals the invalid-shape ID are
         * skipped, and so are those with status green or ordered before it. Each remaining entry
         * is resolved to its shape for the name and icon list, and updateUI runs last so the
         * empty-state text matches the new count.
         */
        private void updatePathConditions() {
            conditions.clear();
            PathConditionArray pathConditions = PathConditions.this.shapeDatabaseAPI.getPathConditions();
            for (int i = 0; i < pathConditions.size(); ++i) {
                ShapeDatabaseAPI.path_condition_t condition = pathConditions.get(i);
                if (!condition.getRenderableID().equals(scarpedAPI.getInvalidShapeRenderableID())) {
                    if (condition.getStatus().compareTo(PathConditionStatus.green) > 0) {
                        BigInteger shapeID = shapeDatabaseAPI.getShapeIDFromShapeRenderableID(condition.getRenderableID());
                        ShapeObject shapeObject = shapeDatabaseAPI.getShapeObject(shapeID);
                        conditions.add(new PathCondition(shapeID,
                                shapeObject.getName(), condition.getStatus(), condition.getStatusText(), CommonUtils.getIconNames(shapeObject)));
                    }
                }
            }
            PathConditions.this.updateUI();
        }

        @Override
        public int getCount() {
            return conditions.size();
        }

        @Override
        public Object getItem(int position) {
            // Copies the multiset into an array on every call, so each lookup costs time linear in
            // the list size.
            return conditions.toArray()[position];
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the ID, so IDs do not stay attached to a condition across
            // rebuilds.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // Recycled rows reuse the ViewHolder stored in their tag; new rows get a holder and
            // store it there.
            if (convertView == null) {
                convertView = RMLayoutInflater.from(PathConditions.this).inflate(R.layout.rm_path_condition_row, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.setPathCondition((PathCondition) getItem(position));

            return convertView;
        }

        /**
         * Every notification reloads the data first; the base call then redraws with the new
         * count.
         */
        @Override
        public void notifyDataSetChanged() {
            updatePathConditions();
            super.notifyDataSetChanged();
        }

        @Override
        public void notifyDataSetInvalidated() {
            updatePathConditions();
            super.notifyDataSetInvalidated();
        }

        protected class ViewHolder {
            private final ViewGroup vgMultipleIcons;

            public final TextView tvName;
            public final TextView tvStatus;
            public final ImageView ivStatusIcon;

            ViewHolder(View itemView) {
                vgMultipleIcons = itemView.findViewById(R.id.vgMultipleIcons);

                tvName = itemView.findViewById(R.id.tvName);
                ivStatusIcon = itemView.findViewById(R.id.ivStatusIcon);
                tvStatus = itemView.findViewById(R.id.tvStatus);
            }

            /**
             * The name is given a fixed width of four icons plus three gaps, the width of one
             * icon-grid row. For example, iconSize 40 and margin 8 give 184 px.
             */
            public void setPathCondition(PathCondition pathCondition) {
                ViewGroup.LayoutParams llp = tvName.getLayoutParams();
                llp.width = iconSize * 4 + margin * 3;
                tvName.setLayoutParams(llp);

                tvName.setText(pathCondition.label);

                tvStatus.setText(pathCondition.statusText);

                // Blocked paths get a fixed image. Other statuses look up a color resource named
                // "path_condition_" plus the status name and draw a circle in that color, but only
                // when the lookup finds it (ID not 0).
                if (PathConditionStatus.red_and_blocked.equals(pathCondition.status))
                    CommonUtils.getImageLoader().displayImage(Utils.imageFileStringToUri("file:icon_road_blocked.png"), ivStatusIcon);
                else {
                    int colorID = getResources().getIdentifier(getPackageName() +
                            ":color/path_condition_" + pathCondition.status.toString(), null, null);
                    if (colorID != 0) {
                        int color = getResources().getColor(colorID);
                        ivStatusIcon.setImageBitmap(Utils.generateCircleBitmap(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color)));
                    }
                }

                if (pathCondition.nameIcons != null && pathCondition.nameIcons.size() > 0) {
                    vgMultipleIcons.setVisibility(View.VISIBLE);
                    tvName.setVisibility(View.GONE);

                    // Clears the icons a recycled row may still hold before the grid is rebuilt.
                    vgMultipleIcons.removeAllViews();

                    // a new row every 4 icons, the last row padded with empty icons

                    int indxIcon = 0;
                    // Rounds the icon count up to a multiple of four. For example, 5 icons give
                    // ceil(1.25) * 4 = 8 slots in two rows.
                    final int col = (int)Math.ceil((double)pathCondition.nameIcons.size() / 4.0) * 4;
                    while (indxIcon < col) {
                        // A new horizontal row starts at slots 0, 4, 8 and so on; every row after
                        // the first gets a top margin.
                        if ((indxIcon % 4) == 0) {
                            LinearLayout llRow = new LinearLayout(vgMultipleIcons.getContext());
                            LinearLayout.LayoutParams lop = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            if (indxIcon > 0)
                                lop.setMargins(0, margin, 0, 0);
                            llRow.setLayoutParams(lop);
                            llRow.setOrientation(LinearLayout.HORIZONTAL);
                            vgMultipleIcons.addView(llRow);
                        }

                        // The row added most recently is always the last child, so each slot goes
                        // into the current row.
                        LinearLayout llRow = (LinearLayout) vgMultipleIcons.getChildAt(vgMultipleIcons.getChildCount() - 1);

                        ImageView ivIcon = new ImageView(vgMultipleIcons.getContext());
                        LinearLayout.LayoutParams lplp = new LinearLayout.LayoutParams(iconSize, iconSize);
                        // The first slot of each row has no left margin; the others are spaced by
                        // margin.
                        lplp.setMargins((indxIcon % 4) == 0 ? 0 : margin, 0, 0, 0);
                        ivIcon.setLayoutParams(lplp);
                        ivIcon.setScaleType(ImageView.ScaleType.FIT_XY);

                        // Only real icons load an image; the padding slots stay as blank image
                        // views of the same size.
                        if (indxIcon < pathCondition.nameIcons.size()) {
                            String iconUrl = imagesDir + "path_icons/" + pathCondition.nameIcons.get(indxIcon);
                            CommonUtils.getImageLoader().displayImage(iconUrl, ivIcon);
                        }

                        llRow.addView(ivIcon);

                        ++indxIcon;
                    }
                } else {
                    // With no icons, the name text shows in place of the grid.
                    vgMultipleIcons.setVisibility(View.GONE);
                    tvName.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Runs from the lifecycle and at the end of every adapter rebuild.
     */
    @Override
    public void updateUI() {
        super.updateUI();
        Date lastUpdate = BerchtesgadenUtils.lastUpdate();

        // A last-update time of 0 picks the "NoPathConditionDataReceived" text; any other time
        // picks "NoPathConditionData".
        mTVNoConditionData.setText(CommonUtils.translateString(lastUpdate.getTime() == 0L ? "NoPathConditionDataReceived" : "NoPathConditionData"));

        // The adapter is null during the constructor's first call, so visibility is set only on
        // later calls.
        if (mListAdapter != null)
            mTVNoConditionData.setVisibility(mListAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        
        mTVLastUpdate.setText(String.format(CommonUtils.translateString("path_conditions_updated_on_format"),
                BerchtesgadenUtils.lastUpdateString()));
    }
}
