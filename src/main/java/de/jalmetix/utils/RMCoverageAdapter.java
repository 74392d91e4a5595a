/*
 * Binds coverage list rows. Each row shows the item's HTML-formatted name, while its download
 * progress, completion checkbox and outdated or dead status icon come from OfflineCoverageAPI
 * queried with the row position, so the list order must match the API's coverage indices.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.OfflineCoverageAPI;

import java.util.List;

public class RMCoverageAdapter extends ArrayAdapter<CoverageData> {

	/**
	 * Scale of the progress bar; ViewHolder sets it as the bar's maximum, so the fraction computed
	 * in getView maps onto it.
	 */
	public static final int MAX_PROGRESS = 10000;

	private RMLayoutInflater mInflater;
	private OfflineCoverageAPI offlineCoverageAPI;

	public RMCoverageAdapter(Context context, int resource,
			int textViewResourceId, List<CoverageData> objects) {
		super(context, resource, textViewResourceId, objects);

		mInflater = RMLayoutInflater.from(context);
		offlineCoverageAPI = ScarpedApp.getInstance().getScarpedApp().getOfflineCoverageAPI();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		CoverageData item = getItem(position);
		
		// Rows are inflated and given a ViewHolder only when no recycled view is passed in; reused
		// views keep their holder in the tag.
		if (view == null) {
			view = mInflater.inflate(R.layout.rm_coverage_list_row, null);
            view.setTag(new ViewHolder(view));
		}
		// The view ID is reset to the current position on each bind, since a recycled view may
		// still carry another row's ID.
		view.setId(position);

        final ViewHolder holder = (ViewHolder)view.getTag();

        holder.textView.setText(Html.fromHtml(item.getName()));

        // download progressBar:
		if(offlineCoverageAPI.getCoverageStatus(position).equals(OfflineCoverageAPI.CoverageStatus.Downloading)) {

            // The division is done in double so small fractions are not truncated to zero; for
            // example, 2,500,000 of 10,000,000 bytes gives 0.25 × 10000 = 2500, a quarter of the
            // bar.
            int progress = (int) (offlineCoverageAPI.getCoverageBytesDownloaded(position).doubleValue() / offlineCoverageAPI.getCoverageSize(position).doubleValue() * MAX_PROGRESS);
            holder.progressBar.setProgress(progress);
            holder.progressBar.setVisibility(View.VISIBLE);
		}
		else {
            holder.progressBar.setVisibility(View.GONE);
		}

        // check box (complete download or not):
        holder.downloadComplete.setChecked(offlineCoverageAPI.isCoverageAvailable(position));

        // status icon for outdated/dead coverages:
        OfflineCoverageAPI.CoverageStatus status = offlineCoverageAPI.getCoverageStatus(position);
        if(status.equals(OfflineCoverageAPI.CoverageStatus.Outdated)){
            holder.status_icon.setImageResource(R.drawable.icon_coverage_outdated);
        }
        else if(status.equals(OfflineCoverageAPI.CoverageStatus.Dead)){
            holder.status_icon.setImageResource(R.drawable.icon_coverage_dead);
        }
        else {
            // Clearing the image matters because a recycled row may still show the previous row's
            // status icon.
            holder.status_icon.setImageBitmap(null);
        }

		return view;
	}

	private class ViewHolder {

		public TextView textView;
        public CheckBox downloadComplete;
        public ProgressBar progressBar;
        public ImageView status_icon;

		public ViewHolder(View view) {
			textView = (TextView) view.findViewById(R.id.rm_coverage_row_name);
            status_icon = (ImageView) view.findViewById(R.id.coverage_status_icon);
			downloadComplete = (CheckBox) view.findViewById(R.id.checkboxDownloadComplete);
			progressBar = (ProgressBar) view.findViewById(R.id.progressBarCoverageDownload);

            progressBar.setMax(MAX_PROGRESS);
		}

	}

}
