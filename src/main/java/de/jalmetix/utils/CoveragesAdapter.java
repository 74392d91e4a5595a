/*
 * Shows an expandable list with one row per coverage region. Each row has a title and a table that
 * can hold a child row for each coverage tied to that region, plus an optional topo map row.
 * getView checks that the region is one it can show, then has a ViewHolder build
 * CoverageViewHolder rows. Those rows are only attached to the table by expand(), so whether a row
 * is expanded depends on the table's child count. A click on a child row reads its tag: a Long
 * coverage index starts that coverage's download, and a String region name opens the topo download
 * dialog. The constructor loads the region outlines once, from the "outlines/" folder under the
 * persistent path.
 */
package de.jalmetix.utils;

import android.content.res.Resources;
import android.graphics.RectF;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import de.jalmetix.main.RMActivity;
import de.jalmetix.main.RMCoverages;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.OfflineCoverageAPI;
import de.jalmetix.scarpedAPI.UIntArray;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CoveragesAdapter extends ArrayAdapter<RMCoverages.CoverageRegion> {

    private final ArrayList<RMCoverages.CoverageRegion> coverageRegions;
    private RMActivity mActivity;
    private Resources res;
    private RMLayoutInflater mInflater;
    private OfflineCoverageAPI offlineCoverageAPI;
    private DynamicRegionsAPI dynamicRegionsAPI;
    private ScarpedApp scarpedApp = ScarpedApp.getInstance();
    /**
     * Maps a region name to its outline rectangle. A topo row is offered only for regions found in
     * this map.
     */
    private HashMap<String, RectF> regionName2RegionRect;

    public CoveragesAdapter(RMActivity context, ArrayList<RMCoverages.CoverageRegion> coverageRegions) {
        super(context, 0);
        this.regionName2RegionRect = CommonUtils.getRegionNameToRegionRectMap(new File(scarpedApp.getPersistentsPath() + "outlines/"));
        this.mActivity = context;
        res = mActivity.getResources();

        this.dynamicRegionsAPI = scarpedApp.getScarpedApp().getDynamicRegionsAPI();
        this.offlineCoverageAPI = scarpedApp.getScarpedApp().getOfflineCoverageAPI();

        this.coverageRegions = coverageRegions;
        this.mInflater = RMLayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return coverageRegions.size();
    }

    @Override
    public RMCoverages.CoverageRegion getItem(int position) {
        return coverageRegions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RMCoverages.CoverageRegion coverageRegion = getItem(position);
        ViewHolder vh;

        // A region is accepted if it qualifies for download and is either a purchase or has at
        // least one coverage index. A region with an empty name or "customSelection" is also
        // accepted. Any other region throws, so the list must hold only these kinds.
        if (coverageRegion.qualifiesForDownload() && (coverageRegion.isPurchase() ||
                dynamicRegionsAPI.getCoverageIndices(dynamicRegionsAPI.getRegionIndex(coverageRegion.regionName)).size() != 0)) {
            // well, create the view

        } else if (coverageRegion.regionName.equals("") || coverageRegion.regionName.equals(
                "customSelection")) {
            // well, create the view

        } else {
            throw new RuntimeException("Invalid CoverageRegion found!");
        }

        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.rm_coverages_list_row, null);


            vh = new ViewHolder(convertView);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        convertView.setId(position);
        vh.setCoverageRegion(coverageRegion);

        // When the list has fewer than two regions, the row is always expanded.
        if (getCount() < 2)
            vh.expand();

        return convertView;
    }

    public class ViewHolder {

        public final TextView tv_title;
        public final TableLayout tl_coverages;
        /**
         * Set only when the region has no coverage indices, and then shown as a translated hint
         * row.
         */
        private TextView noMapsCoverageView;
        public CoverageViewHolder topoMapCoverageView;
        /**
         * Keyed by coverage index. A LinkedHashMap keeps insertion order, so expand() adds child
         * rows in the order the indices came back.
         */
        public final LinkedHashMap<Long, CoverageViewHolder> mapCoverageViews = new LinkedHashMap<>();
        private ImageView iv_indicator;
        private RMCoverages.CoverageRegion coverageRegion;

        public ViewHolder(View convertView) {
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tl_coverages = (TableLayout) convertView.findViewById(R.id.tl_coverages);
            iv_indicator = (ImageView) convertView.findViewById(R.id.iv_icon_indicator);
        }


        public void setCoverageRegion(final RMCoverages.CoverageRegion coverageRegion) {
            this.coverageRegion = coverageRegion;
            // Together with the clearing below, this makes a recycled holder start out collapsed.
            iv_indicator.setImageResource(R.drawable.icon_arrow_coverages_right);
            tv_title.setText(Html.fromHtml(coverageRegion.title));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins((int) CommonUtils.convertDpToPixel(5),
                    (int) CommonUtils.convertDpToPixel(5), (int) CommonUtils.convertDpToPixel(5),
                    (int) CommonUtils.convertDpToPixel(5));
            tv_title.setLayoutParams(params);
            tv_title.setTextSize(
                    CommonUtils.convertPixelsToDp(res.getDimension(R.dimen.text_size_medium)));
            tv_title.setGravity(Gravity.LEFT);

            // The holder may be reused for another region. Without this reset, the previous
            // region's child rows and topo row would stay attached or be added again.
            tl_coverages.removeAllViews();
            mapCoverageViews.clear();
            topoMapCoverageView = null;
            noMapsCoverageView = null;

            UIntArray coverageIndices = dynamicRegionsAPI.getCoverageIndices(
                    dynamicRegionsAPI.getRegionIndex(coverageRegion.regionName));
            boolean shouldBeExpanded = false;
            for (int i = 0; i < coverageIndices.size(); i++) {
                long coverageIndex = coverageIndices.get(i);
                // An index gets a row only when its associated region name exactly equals this
                // region's name.
                if (offlineCoverageAPI.getAssociatedRegion(coverageIndex).equals(coverageRegion.regionName)) {
                    CoverageViewHolder viewHolder = new CoverageViewHolder(tl_coverages, coverageRegion.regionName);
                    mapCoverageViews.put(coverageIndex, viewHolder);
                    boolean available = offlineCoverageAPI.isCoverageAvailable(coverageIndex);
                    viewHolder.checkbox.setChecked(available);
                    if (viewHolder.tv_status != null) {
                        // The status reads the translated "delete" for an available coverage and
                        // "download" otherwise.
                        viewHolder.tv_status.setText(
                                CommonUtils.translateString(viewHolder.checkbox.isChecked() ? "delete" : "download"));
                    }
                    String coverageName = offlineCoverageAPI.getCoverageName(coverageIndex);
                    viewHolder.tv_title.setText(Html.fromHtml(coverageName));
                    BigInteger coverageSizeBigInt = offlineCoverageAPI.getCoverageSize(coverageIndex);
                    CommonUtils.DisplayableSize coverageSize = new CommonUtils.DisplayableSize(coverageSizeBigInt);
                    viewHolder.tv_size_value.setText(Integer.toString(coverageSize.value));
                    viewHolder.tv_size_unit.setText(coverageSize.unit);
                    // A Long tag routes this row's click to a coverage download.
                    viewHolder.tableRow.setTag(coverageIndex);

                    // Expand coverages with download-status downloaded or downloading
                    if (offlineCoverageAPI.getCoverageStatus(coverageIndex) != OfflineCoverageAPI.CoverageStatus.NotDownloaded && offlineCoverageAPI.getCoverageBytesDownloaded(coverageIndex).compareTo(new BigInteger("0")) > 0) shouldBeExpanded = true;
                }
            }
            // This checks the raw index count, so when indices exist but none match this region
            // there is neither a hint nor a child row.
            if (coverageIndices.size() == 0) {
                noMapsCoverageView = new TextView(mActivity);
                String text = CommonUtils.translateString("manage_coverages_activate_first");
                noMapsCoverageView.setText(text);
            }

            RectF regionRect = regionName2RegionRect.get(coverageRegion.regionName);

            // A topo row needs both a purchased region and a known outline rectangle.
            if(coverageRegion.isPurchase() && regionRect != null) {
                topoMapCoverageView = new CoverageViewHolder(tl_coverages, coverageRegion.regionName);
                String title = CommonUtils.translateString("offline_coverage_topo");

                RMCustomSelection rmCustomSelection = RMCustomSelections.Companion.getSelectionByRegionName(coverageRegion.regionName);
                // With a stored custom selection, the size estimate is recalculated and shown, a
                // completed download fills the bar at 100 of 100, and the row is forced open. For
                // example, max zoom 15 yields the title "<topo> (15)".
                if (rmCustomSelection != null) {
                    RMTopoCoveragesHelper.TopoCoverageView topoCoverageView = new RMTopoCoveragesHelper.TopoCoverageView(this.topoMapCoverageView.progressBar, this.topoMapCoverageView.checkbox, this.topoMapCoverageView.tv_status, this.topoMapCoverageView.tv_size_value, this.topoMapCoverageView.tv_size_unit);
                    RMTopoDownloadsManager.Companion.calculateEstimate(rmCustomSelection);

                    rmCustomSelection.setDisplayableSize(new CommonUtils.DisplayableSize(RMTopoDownloadsManager.Companion.getEstimatedSizeinBytes(rmCustomSelection)));
                    topoCoverageView.updateSize(rmCustomSelection.getDisplayableSize());
                    if (rmCustomSelection.getDownloadStatus().equals(RMDownloadStatus.Completed)) {
                        topoCoverageView.updateProgress(100, 100);
                        topoCoverageView.updateSize(rmCustomSelection.getDisplayableSize());
                    }
                    int maxZoom = rmCustomSelection.getMaxZoom();
                    title += " (" + Integer.toString(maxZoom) + ")";
                    shouldBeExpanded = true;
                }
                this.topoMapCoverageView.tv_title.setText(title);
                // A String tag routes this row's click to the topo dialog.
                this.topoMapCoverageView.tableRow.setTag(coverageRegion.regionName);
            }

            if (shouldBeExpanded) {
                expand();
            }
        }

        public boolean isExpanded() {
            // Being expanded means the table has children, so expanding a region with nothing to
            // show still counts as collapsed.
            return tl_coverages.getChildCount() > 0;
        }

        public void expand() {

            // Rows are added in a fixed order: hint, coverage rows, topo row. Nothing happens
            // while the indicator is hidden.
            if (iv_indicator.getVisibility() == View.VISIBLE && !isExpanded()) {
                iv_indicator.setImageResource(R.drawable.icon_arrow_coverages_down);

                if (noMapsCoverageView != null) {
                    tl_coverages.addView(noMapsCoverageView);
                }
                for (Map.Entry<Long, CoverageViewHolder> entry : mapCoverageViews.entrySet()) {
                    tl_coverages.addView(entry.getValue().tableRow);
                }
                if (topoMapCoverageView != null) {
                    tl_coverages.addView(topoMapCoverageView.tableRow);

                }
            }
        }

        public void collapse() {
            if (iv_indicator.getVisibility() == View.VISIBLE && isExpanded()) {
                // Removal only detaches the rows. The holders stay in mapCoverageViews, so the
                // next expand re-adds the same rows.
                tl_coverages.removeAllViews();

                iv_indicator.setImageResource(R.drawable.icon_arrow_coverages_right);
            }
        }

        /**
         * Toggles between expand() and collapse().
         */
        public void onClick() {
            if (isExpanded()) {
                collapse();
            } else {
                expand();
            }
        }
    }


    public class CoverageViewHolder {

        public final TextView tv_status;
        public final TextView tv_size_unit;
        public final TextView tv_size_value;
        public final ProgressBar progressBar;
        public final CheckBox checkbox;
        public final TextView tv_title;
        public final TableRow tableRow;


        public CoverageViewHolder(final TableLayout tl_coverages, final String regionName) {

            // The row is inflated against the table to get its layout params but is not attached
            // here, because expand() attaches it.
            tableRow = (TableRow) mInflater.inflate(R.layout.rm_coverages_list_item, tl_coverages, false);

            checkbox = (CheckBox) tableRow.findViewById(R.id.checkbox);
            tv_title = (TextView) tableRow.findViewById(R.id.tv_title);
            progressBar = (ProgressBar) tableRow.findViewById(R.id.progressBar);
            tv_size_value = (TextView) tableRow.findViewById(R.id.tv_size_value);
            tv_size_unit = (TextView) tableRow.findViewById(R.id.tv_size_unit);
            tv_status = (TextView) tableRow.findViewById(R.id.tv_status);

            progressBar.setMax(10000);

            tableRow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Object tag = v.getTag();
                    // The coverage index comes from the tag set in setCoverageRegion. The activity
                    // is cast to DownloadUpdateListener to receive progress, so it must implement
                    // that interface.
                    if (tag instanceof Long) {
                        long coverageIndex = (Long) tag;
                        ScarpedApp.getDownloadCoverageObject(offlineCoverageAPI.getCoverageID(coverageIndex)).execute(mActivity);
                        ScarpedApp.registerCoverageDownloadUpdateListener((DownloadUpdateListener) mActivity);
                    } else if (tag instanceof String) {
                        // regionName was captured when this row was built. When a custom selection
                        // exists for it, the dialog gets that selection's rectangle; otherwise it
                        // gets this row's widgets so it can update them.
                        if (regionName.equals(tag) && RMCustomSelections.Companion.containsSelection(regionName)) {
                            new DialogTopoCoverageDownload(mActivity, regionName, RMCustomSelections.Companion.getCustomSelection(regionName).getRegionRectF());
                        } else {
                            new DialogTopoCoverageDownload(mActivity, regionName, new RMTopoCoveragesHelper.TopoCoverageView(progressBar, checkbox, tv_status, tv_size_value, tv_size_unit));
                        }
                    }
                }
            }
            );
        }
    }

}
