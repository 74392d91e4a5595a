/*
 * Binds a list of bounding-box selections to the rows of a download-management list, one row per
 * selection. getView inflates the row layout only when no recycled view is passed in. It keeps the
 * row's text views in a ViewHolder stored as the view's tag, then fills every field from the
 * selection at that position. The download status sets the colour of the status label: green while
 * downloading, red when incomplete, and white otherwise, with the other coloured labels always
 * white. The adapter keeps the caller's list by reference and reads it on every call, so changes
 * to that list appear once the hosting view refreshes.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.jalmetix.interfaces.IRMBoundingBoxSelectionReadable;
import de.jalmetix.package_placeholder.R;

import java.util.List;

public class ItemsListAdapter extends BaseAdapter {

    /**
     * Caller's list, held by reference; getCount and getItem read it directly, so a position
     * outside 0..size-1 throws from List.get.
     */
    private List<IRMBoundingBoxSelectionReadable> selectionsData;
    private RMLayoutInflater mInflater;

    public ItemsListAdapter(Context context, List<IRMBoundingBoxSelectionReadable> selectionsData) {
        this.selectionsData = selectionsData;
        mInflater = RMLayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return selectionsData.size();
    }

    @Override
    public IRMBoundingBoxSelectionReadable getItem(int position) {
        return selectionsData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IRMBoundingBoxSelectionReadable selection = getItem(position);

        ViewHolder holder;
        // Only a fresh row is inflated and searched with findViewById; a recycled row reuses the
        // ViewHolder already stored in its tag.
        if(convertView == null) {
            convertView = mInflater.inflate(R.layout.rm_manage_downloads_row, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field is rewritten on each call because a recycled row still shows the values of
        // the selection it held before.
        TextView name = holder.getSelectionName();
        name.setText(selection.getSelectionName());
        TextView totalTiles = holder.getTotalTiles();
        // Numbers go through String.valueOf so setText receives text; setText with an int would be
        // taken as a string resource ID.
        totalTiles.setText(String.valueOf(selection.getTotalTiles()));
        TextView exclusiveTiles = holder.getExclusiveTiles();
        exclusiveTiles.setText(String.valueOf(selection.getExclusiveTiles()));
        TextView downloadedTiles = holder.getDownloadedTilesCount();
        downloadedTiles.setText(String.valueOf(selection.getDownloadedTilesCount()));
        TextView size = holder.getTotalSize();
        size.setText(String.valueOf(selection.getTotalSize()));
        TextView exclusiveSize = holder.getExclusiveSize();
        exclusiveSize.setText(String.valueOf(selection.getExclusiveSize()));
        TextView downloadStatus = holder.getDownloadStatus();
        // The status label shows the status's toString text wrapped in parentheses.
        downloadStatus.setText("("+selection.getDownloadStatus().toString()+")");
        // Colours are set in every branch, including white for the remaining statuses, so a
        // recycled row never keeps the green or red of an earlier status.
        if(selection.getDownloadStatus().equals(RMDownloadStatus.Downloading)) {
            name.setTextColor(Color.WHITE);
            totalTiles.setTextColor(Color.WHITE);
            exclusiveTiles.setTextColor(Color.WHITE);
            size.setTextColor(Color.WHITE);
            exclusiveSize.setTextColor(Color.WHITE);
            downloadStatus.setTextColor(Color.GREEN);
            downloadStatus.setVisibility(View.VISIBLE);
        }
        else if(selection.getDownloadStatus().equals(RMDownloadStatus.Incomplete)) {
            name.setTextColor(Color.WHITE);
            totalTiles.setTextColor(Color.WHITE);
            exclusiveTiles.setTextColor(Color.WHITE);
            size.setTextColor(Color.WHITE);
            exclusiveSize.setTextColor(Color.WHITE);
            downloadStatus.setTextColor(Color.RED);
            downloadStatus.setVisibility(View.VISIBLE);
        }
        else {
            name.setTextColor(Color.WHITE);
            totalTiles.setTextColor(Color.WHITE);
            exclusiveTiles.setTextColor(Color.WHITE);
            size.setTextColor(Color.WHITE);
            exclusiveSize.setTextColor(Color.WHITE);
            downloadStatus.setTextColor(Color.WHITE);
            downloadStatus.setVisibility(View.VISIBLE);
        }
        // Hides each exclusive field when the text just set is empty, using GONE so it takes no
        // space in the row.
        exclusiveTiles.setVisibility((exclusiveTiles.getText().length() == 0 ? View.GONE : View.VISIBLE));
        exclusiveSize.setVisibility((exclusiveSize.getText().length() == 0 ? View.GONE : View.VISIBLE));
        return convertView;
    }

    /**
     * Holds the row's seven text views, looked up once from the inflated layout; the status label
     * comes from the downloadCompleteTV ID.
     */
    private class ViewHolder {
        private TextView selectionName = null;
        private TextView totalTiles = null;
        private TextView exclusiveTiles = null;
        private TextView totalSize = null;
        private TextView downloadedTilesCount = null;
        private TextView exclusiveSize = null;
        private TextView downloadStatus = null;

        public ViewHolder(View parent) {
            // If the layout lacks one of these IDs, the field stays null and the matching setText
            // call in getView throws.
            selectionName = (TextView) parent.findViewById(R.id.selectionNameTV);
            totalTiles = (TextView) parent.findViewById(R.id.totalTilesTV);
            exclusiveTiles = (TextView) parent.findViewById(R.id.exclusiveTilesTV);
            totalSize = (TextView) parent.findViewById(R.id.totalSizeTV);
            downloadedTilesCount = (TextView) parent.findViewById(R.id.downloadedTilesCountTV);
            exclusiveSize = (TextView) parent.findViewById(R.id.exclusiveSizeTV);
            downloadStatus = (TextView) parent.findViewById(R.id.downloadCompleteTV);
        }

        public TextView getSelectionName() {
            return selectionName;
        }

        public TextView getTotalTiles() {
            return totalTiles;
        }

        public TextView getExclusiveTiles() {
            return exclusiveTiles;
        }

        public TextView getTotalSize() {
            return totalSize;
        }

        public TextView getDownloadedTilesCount() {
            return downloadedTilesCount;
        }

        public TextView getExclusiveSize() {
            return exclusiveSize;
        }

        public TextView getDownloadStatus() {
            return downloadStatus;
        }
    }
}
