/*
 * Shows one row per coverage region from a caller-supplied list, with the region's name, total
 * size, a download switch, a progress bar and a status icon. getView inflates a row or reuses one,
 * then passes the region to its ViewHolder, which fills every widget from that region. The holder
 * keeps the last bound region, and a click on the row calls that region's handleClick. Progress
 * runs on a fixed 0–10000 scale, and the status icon comes from OfflineCoverageAPI, looked up by
 * the region's index.
 */
package de.jalmetix.utils;

import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.jalmetix.main.RMActivity;
import de.jalmetix.main.RMCoverages;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.OfflineCoverageAPI;

import java.math.BigInteger;
import java.util.ArrayList;

public class CoverageAdapterSingleRow extends ArrayAdapter<RMCoverages.CoverageRegion> {
	private final RMActivity mActivity;
	private final RMLayoutInflater mInflater;
	private final DynamicRegionsAPI dynamicRegionsAPI;
	/**
	 * Kept by reference. getCount and getItem read this list directly, because the superclass was
	 * given no items.
	 */
	private final ArrayList<RMCoverages.CoverageRegion> mCoverageRegions;
	private final ScarpedApp scarpedApp = ScarpedApp.getInstance();
	private final Resources res;
	private final OfflineCoverageAPI offlineCoverageAPI;

	public CoverageAdapterSingleRow(RMActivity context, ArrayList<RMCoverages.CoverageRegion> coverageRegions) {
		// The 0 layout resource is never used, because getView inflates its own row layout.
		super(context, 0);
		this.mActivity = context;
		res = mActivity.getResources();

		dynamicRegionsAPI = scarpedApp.getScarpedApp().getDynamicRegionsAPI();
		offlineCoverageAPI = scarpedApp.getScarpedApp().getOfflineCoverageAPI();
		this.mCoverageRegions = coverageRegions;
		this.mInflater = RMLayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mCoverageRegions.size();
	}

	@Override
	public RMCoverages.CoverageRegion getItem(int position) {
		return mCoverageRegions.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids follow list order rather than regions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RMCoverages.CoverageRegion coverageRegion = getItem(position);
		ViewHolder vh;
		// A new row gets a ViewHolder stored in its tag, and a recycled row gets its holder back
		// from that tag, so the findViewById lookups run once per row.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.rm_coverage_list_single_row, null);

			vh = new ViewHolder(convertView);

			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		convertView.setId(position);
		// Every call rebinds all widgets, so a recycled row shows nothing left over from its
		// previous region.
		vh.setCoverageRegion(coverageRegion);

		return convertView;
	}

	public class ViewHolder {
		public final TextView tvName;
		public final ProgressBar progressBar;
		public final TextView tvSize;
		public final CompoundButton switchDownloaded;
		public final ImageView status_icon;
		private RMCoverages.CoverageRegion mCoverageRegion;


		public ViewHolder(View convertView) {
			tvName = (TextView) convertView.findViewById(R.id.tvName);
			progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
			tvSize = (TextView) convertView.findViewById(R.id.tvSize);
			switchDownloaded = (CompoundButton) convertView.findViewById(R.id.switchDownloaded);
			status_icon = (ImageView) convertView.findViewById(R.id.coverage_status_icon);

			// A maximum of 10000 gives hundredths of a percent, and the scaling in
			// setCoverageRegion targets the same range.
			progressBar.setMax(10000);

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The field is read when the click happens, so a recycled row acts on the
					// region it was bound to last.
					mCoverageRegion.handleClick();
				}
			}
					);

		}

		public void setCoverageRegion(RMCoverages.CoverageRegion coverageRegion) {

			mCoverageRegion = coverageRegion;
			CommonUtils.DisplayableSize fs;
			// A region with no coverage IDs shows "-" for its size, an unchecked switch and
			// disabled text.
			boolean hasOptions = !mCoverageRegion.getCoverageIDs().isEmpty();

			tvName.setText(Html.fromHtml(mCoverageRegion.title));

			if (hasOptions) {
				long totalSize = mCoverageRegion.getTotalSize();

				// DisplayableSize takes a BigInteger, so the long is converted through its decimal
				// string.
				fs = new CommonUtils.DisplayableSize(new BigInteger(Long.toString(totalSize)));
				tvSize.setText(Integer.toString(fs.value) + " " + fs.unit);

				boolean isDownloaded = coverageRegion.isDownloaded();

				// findViewById returns null when the inflated layout has no such id, so every use
				// of the switch is guarded.
				if (switchDownloaded != null) {
					switchDownloaded.setChecked(isDownloaded);
				}
				if (isDownloaded) {
					progressBar.setVisibility(View.GONE);
				} else {
					long totalSizeDownloaded = mCoverageRegion.getTotalSizeDownloaded();
					OfflineCoverageAPI.CoverageStatus status = mCoverageRegion.getCombinedStatus();
					// The bar shows when bytes are already down or a download is running. For
					// example, 0 bytes with status NotDownloaded hides it.
					progressBar.setVisibility(totalSizeDownloaded <= 0 && status != OfflineCoverageAPI.CoverageStatus.Downloading ? View.GONE : View.VISIBLE);
					progressBar.setProgressDrawable(status != OfflineCoverageAPI.CoverageStatus.Downloading ? res.getDrawable(R.drawable.progress_bar_color_inactive) : res.getDrawable(R.drawable.progress_bar_color));

					// Scaled to the 0–10000 range. For example, 250 of 1000 bytes gives 250 *
					// 10000 / 1000 = 2500, a quarter-filled bar.
					progressBar.setProgress((int) (totalSizeDownloaded * 10000d / totalSize));
				}
			} else {
				tvSize.setText("-");
				progressBar.setVisibility(View.GONE);

				if (switchDownloaded != null) {
					switchDownloaded.setChecked(false);
				}
			}

			tvName.setEnabled(hasOptions);
			tvSize.setEnabled(hasOptions);

			if (switchDownloaded != null) {
				switchDownloaded.setEnabled(hasOptions);
			}

			//set coverage status
			OfflineCoverageAPI.CoverageStatus status = OfflineCoverageAPI.CoverageStatus.NotDownloaded;

			try {
				// Any exception from the lookup leaves the status at NotDownloaded, which clears
				// the icon below.
				status = offlineCoverageAPI.getCoverageStatus(mCoverageRegion.index);
			} catch (Exception e) {

			}

			if (this.status_icon != null) {
				if (status.equals(OfflineCoverageAPI.CoverageStatus.Outdated)) {
					this.status_icon.setImageResource(R.drawable.icon_coverage_outdated);
				} else if (status.equals(OfflineCoverageAPI.CoverageStatus.Dead)) {
					this.status_icon.setImageResource(R.drawable.icon_coverage_dead);
				} else {
					// Any other status clears the image, so a recycled row keeps no earlier icon.
					this.status_icon.setImageBitmap(null);
				}
			}


		}

	}
}
