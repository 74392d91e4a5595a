/*
 * Fills a navigation drawer list whose items are plain rows, spacer rows or title rows, each with
 * its own layout. The row type comes from the item's Action intent action. Views are reused only
 * when their layout matches. Icons load asynchronously through the universal image loader, with
 * this adapter as listener: once a bitmap arrives, it is scaled to the icon's width. Selection and
 * enabled state mirror the hosting ListView.
 */
package de.jalmetix.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.jalmetix.package_placeholder.R;

import java.util.List;

public class DrawerAdapter extends BaseAdapter implements ImageLoadingListener {

	private static final String TAG = "SimpleImageTextAdapter";
	/**
	 * Static so the static ViewHolder can inflate with it. Each new adapter replaces it with an
	 * inflater for its own activity.
	 */
	private static RMLayoutInflater mInflater;

	private final int viewResource=R.layout.rm_drawer_list_item; //default
	private final int viewResourceSpace=R.layout.rm_drawer_list_item_space;
	private final int viewResourceTitle=R.layout.rm_drawer_list_item_title;
	private final List<SimpleImageTextAdapter.Item> mItems;
	
	public DrawerAdapter(final Activity context, List<SimpleImageTextAdapter.Item> items) {
		this.mItems = items;
		mInflater = RMLayoutInflater.from(context);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The loader reports the same ImageView that getView passed to displayImage, so this cast
		// holds.
		ImageView icon = (ImageView) view;
		icon.setImageBitmap(loadedImage);
		if(loadedImage!=null)
		{
			int iw=icon.getWidth();
			if(iw>0)
			{
				// The drawable bounds keep the aspect ratio at the view's width: a 100×50 bitmap
				// in a 200-pixel-wide icon gives factor 2 and bounds 200×100. A width of 0 means
				// the view is not laid out yet, and the bounds are left alone.
				float squatch_factor=(float) iw / (float) loadedImage.getWidth();
				Rect bounds=new Rect(0, 0, iw, (int) (loadedImage.getHeight()*squatch_factor));//squat it!
				icon.getDrawable().setBounds(bounds);
			}
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {

		final SimpleImageTextAdapter.Item item = (SimpleImageTextAdapter.Item) getItem(position);
		
		int viewRes =viewResource;

		// The default drawer's items hold only their link type, a menu's items an Action.
		final QuickLinkFactory.Action action=item.object instanceof QuickLinkFactory.Action ? (QuickLinkFactory.Action)item.object : new QuickLinkFactory.Action((String)item.object, item.text, "");
		// Layout choice: spacer and title actions get their own layouts, and anything else,
		// including a null intent action, uses the default row.
		if(QuickLinkFactory.IntentActionSPACE.equals(action.intentAction))
			viewRes=viewResourceSpace;
		else if(QuickLinkFactory.IntentActionTITLE.equals(action.intentAction))
			viewRes=viewResourceTitle;
	
		ViewHolder holder;

		// A recycled view is reused only if it was inflated from the same layout. Otherwise a
		// fresh holder and view replace it, since the layouts differ in which child views exist.
		if (convertView != null&&((ViewHolder) convertView.getTag()).viewResource==viewRes) {

			holder = (ViewHolder) convertView.getTag();
		} else {

			holder = new ViewHolder(viewRes, parent);
			convertView=holder.convertView;
			convertView.setTag(holder);
		}
		
		// Assumes the adapter is attached to a ListView, whose checked position drives the
		// selected look.
		ListView lv=(ListView) parent;
		boolean temp=lv.isItemChecked(position);

		convertView.setSelected(temp);
		convertView.setEnabled(lv.isEnabled());
		
		// Spacer rows are always disabled, whatever the list's state.
		if(QuickLinkFactory.IntentActionSPACE.equals(action.intentAction))
			convertView.setEnabled(false);

		// Holder fields are null when the chosen layout lacks that id, so each is checked before
		// use. INVISIBLE rather than GONE keeps the marker's space in the row.
		if(holder.mSelectionView!=null)
			holder.mSelectionView.setVisibility(convertView.isSelected() ? View.VISIBLE : View.INVISIBLE);
		
		Log.d(TAG, "Selected: "+convertView.isSelected() +", enabled: "+convertView.isEnabled()+", activated: "+convertView.isActivated());
		
		if(holder.mImage!=null)
			CommonUtils.getImageLoader().displayImage(item.image, holder.mImage,this);

		
		if(holder.mText!=null)
			holder.mText.setText(item.text);
		
		return convertView;
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	/**
	 * Returns the item's raw object, either a link-type string or an Action, without the wrapping
	 * getView applies.
	 */
	public Object getObject(int position) {
		return mItems.get(position).object;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private static class ViewHolder {
		public final ViewGroup convertView;
		public final int viewResource;
		public final ImageView mImage;
		public final TextView mText;
		public final View mSelectionView;
	
		public ViewHolder(int viewIS, ViewGroup parent) {
			super();
			viewResource=viewIS;
			// Inflating against the parent without attaching gives the row the parent's layout
			// parameters, and ListView adds it itself.
			convertView= (ViewGroup)mInflater.inflate(viewResource,parent,false);
			mImage = (ImageView)convertView.findViewById(R.id.image);
			mText = (TextView)convertView.findViewById(R.id.text);
			mSelectionView = convertView.findViewById(R.id.selected);
			
		}

	}

}
