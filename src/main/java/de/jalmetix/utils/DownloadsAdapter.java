/*
 * Lists downloadable files in an Android list and shows, per row, the name without extension, the
 * online size, a status based on MD5 sums kept in PreferenceKeys, and the progress from
 * NetworkDownloads. getView fills a recycled row through its ViewHolder and records the row in a
 * map of weak references keyed by filename. updateProgress(filename, …) then uses that map to
 * repaint the progress bars of rows currently showing that file, without rebinding the whole list.
 * The map only reaches rows that getView has already bound.
 */
package de.jalmetix.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.common.collect.Iterables;

import de.jalmetix.package_placeholder.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

public class DownloadsAdapter extends BaseAdapter {
	private RMLayoutInflater mInflater;
	private static final String TAG = DownloadsAdapter.class.getName();

	/**
	 * The caller's set is kept as is, not copied, so count and order follow its sorted iteration
	 * and any later changes to it.
	 */
	private final TreeSet<String> mFilenames;

	/**
	 * Maps each filename to the row views last bound to it. The references are weak, so recycled
	 * or discarded rows are not kept alive; cleared entries are pruned lazily.
	 */
	private final HashMap<String, ArrayList<WeakReference<View>>> mViews = new HashMap<>();

	public DownloadsAdapter(Activity context, TreeSet<String> filenames)
    {
       mInflater = RMLayoutInflater.from(context);
	   mFilenames = filenames;
    }

	@Override
    public int getCount()
    {
        return mFilenames.size();
    }

	@Override
    public Object getItem(int position)
    {
        // TreeSet has no index, so this walks the set to reach the position, costing time linear
        // in the position.
        return Iterables.get(mFilenames, position);
    }

	@Override
    public long getItemId(int position)
    {
        return position;
    }

    //--------------------------------------------------------------------------------------------
    private static class ViewHolder {
        private final TextView tvName;
        private final TextView tvSize;
        private final TextView tvStatus;
        private final ProgressBar pbProgress;
        
        ViewHolder(View view)
        {
            tvName = (TextView)view.findViewById(R.id.tvName);               
            tvStatus = (TextView)view.findViewById(R.id.tvStatus);
            tvSize = (TextView)view.findViewById(R.id.tvSize);
            pbProgress = (ProgressBar)view.findViewById(R.id.pbProgress);
			// Progress arrives as a fraction from 0 to 1 and is scaled onto 0..10000, so 0.4567
			// shows as 4567.
			pbProgress.setMax(10000);
        }

        public void update(String file)
        {
			String simple_name = new File(file).getName();
			// Only the last dot counts, so "/maps/area.v2.zip" shows as "area.v2". A name starting
			// with its only dot, such as ".cfg", shows as empty.
			int ndx = simple_name.lastIndexOf('.');
			if(ndx >= 0)
				tvName.setText(simple_name.substring(0, ndx)); // strip file extension
			else
				tvName.setText(simple_name);

			// A last-check value of 0 is treated as "online data never fetched": the row is greyed
			// out and size and status are blanked.
			if(PreferenceKeys.get(PreferenceKeys.FileSizeOnlineLastCheck, file)==0) {
				tvName.setEnabled(false);
				tvStatus.setEnabled(false);
				tvSize.setEnabled(false);
				tvStatus.setText("");
				tvSize.setText("");
			} else {
				tvName.setEnabled(true);
				tvStatus.setEnabled(true);
				tvSize.setEnabled(true);

				long tvs = PreferenceKeys.get(PreferenceKeys.FileSizeOnline,file);

				// A negative stored size means the size is unknown, shown as "?".
				if(tvs<0) {
					tvSize.setText("?");
				} else {
					CommonUtils.DisplayableSize ts = new CommonUtils.DisplayableSize(new BigInteger(Long.toString(tvs)));
					tvSize.setText(Integer.toString(ts.value) + " " + ts.unit);
				}

				String lfileMd5 = PreferenceKeys.get(PreferenceKeys.FileMD5SumLocal,file);
				// With no local MD5 the file counts as not downloaded and gets no status.
				// Otherwise an update is flagged only when a remote MD5 exists and differs, so a
				// missing remote sum still shows the check mark.
				if(lfileMd5.isEmpty())
				{
					tvStatus.setText("");
				}else 
				{
					String rfileMd5 = PreferenceKeys.get(PreferenceKeys.FileMD5SumOnline,file);
					if(!rfileMd5.equals(lfileMd5)&&!rfileMd5.isEmpty()){
						tvStatus.setText(CommonUtils.translateString("updateAvailable"));
					}else
					{
							tvStatus.setText("\u2713");
					}
				}
			}

			// update progress view:
			float l_progress = NetworkDownloads.getProgress(file);
			// The bar is shown only for values within 0..1, for example -1 hides it. The clamp
			// keeps the value passed to the bar inside 0..10000 even when hidden.
			updateProgress(l_progress >= 0 && l_progress <= 1, Math.max(Math.min(1, l_progress), 0));
        }

		public void updateProgress(boolean visible, float progress)
		{
			pbProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
			pbProgress.setProgress((int)(progress * 10000));
		}
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
		ViewHolder holder;

        // New rows are inflated without a parent and tagged with their holder. updateProgress
        // relies on that tag being a ViewHolder.
        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.rm_downloads_list_row, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }

		String filename = (String) getItem(position);
		holder.update(filename);
		// Registration runs on every bind, so a recycled row moves from its old filename to the
		// new one.
		updateViewsMap(filename, convertView);

        return convertView;
    }

	/// Adds the given view to the weak reference map of filenames.
	private void updateViewsMap(String filename, View view)
	{
		// Every call sweeps the whole map. This drops cleared references, plus any reference to
		// this same view under another filename, because a recycled row must stop receiving
		// progress for the file it showed before.
		ArrayList<String> empty_keys_list = new ArrayList<>();

		// first, remove nulled references from the map:
		for(Map.Entry<String,ArrayList<WeakReference<View>>> k : mViews.entrySet()) {
			ArrayList<WeakReference<View>> views_list = k.getValue();
			ArrayList<WeakReference<View>> null_list = new ArrayList<>();
			for(WeakReference<View> cur : views_list)
			{
				View c= cur.get();
				if(c == view || c == null) // also remove reference to "view" itself.
					null_list.add(cur);
			}
			views_list.removeAll(null_list);
			if(views_list.isEmpty())
				empty_keys_list.add(k.getKey());
		}
		// Keys whose lists became empty are removed after the loop, because removing during
		// iteration over entrySet would break the iterator.
		mViews.keySet().removeAll(empty_keys_list);

		// it is expected to be the most common case that filename already has a list of views:
		ArrayList<WeakReference<View>> views_list = mViews.get(filename);
		if(views_list == null)
		{
			// filename wasn't in our map yet: 1. create list; 2. add to map; 3. add view to list.
			views_list = new ArrayList<>();
			mViews.put(filename, views_list);									// 2. add to map.
		}

		views_list.add(new WeakReference<>(view));						// 3. add view to list.
	}

	/**
	 * Pushes a progress change to every live row bound to filename, pruning cleared references on
	 * the way and dropping the key once none remain. Does nothing if no row for that file has been
	 * bound yet.
	 */
	public void updateProgress(String filename, boolean visible, float progress)
	{
		ArrayList<WeakReference<View>> views_list = mViews.get(filename);
		if(views_list != null)
		{
			ArrayList<WeakReference<View>> nulled_list = new ArrayList<>();
			for(WeakReference<View> ref : views_list)
			{
				View v = ref.get();
				if(v != null)
				{
					Log.d(TAG, v.toString() + ": " + Boolean.toString(visible) + " - " + Float.toString(progress));
					((ViewHolder)v.getTag()).updateProgress(visible, progress);
				} else
					nulled_list.add(ref);
			}
			views_list.removeAll(nulled_list);
			if(views_list.isEmpty())
				mViews.remove(filename);
		}
	}
}
