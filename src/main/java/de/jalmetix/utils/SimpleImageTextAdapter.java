/*
 * Supplies rows of an image and a text to a ListView, inflating each row from the layout resource
 * given to the constructor and caching its child views in a ViewHolder kept in the row's tag.
 * getView copies the list's checked and enabled state onto the row, shows an optional selection
 * view, and passes the image URI to the shared image loader with the adapter itself as the
 * listener. When a load completes, the callback sets the bitmap and scales the drawable's bounds
 * to the view's width, keeping the bitmap's aspect ratio.
 */
package de.jalmetix.utils;

import android.content.Context;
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

/**
 * An adapter which displays an image and a text description. Can be used in listviews.
 */
public class SimpleImageTextAdapter extends BaseAdapter implements ImageLoadingListener {
	private static final String TAG = "SimpleImageTextAdapter";
	private List<Item> mItems;
	private RMLayoutInflater mInflater;

	private int viewResource;

	/**
	 * Row data; object is a payload that is never drawn and is returned by getObject.
	 */
	public static class Item {
		public final String text;
		public final String image;
		public final Object object;
		/** Background color resource of the cell. Defaults to android.R.color.transparent. **/
		public final int backgroundColor;

		public Item(String image, String text, Object object) {
			this(image, text, object, android.R.color.transparent);
		}

		public Item(String image, String text, Object object, int backgroundColor) {
			this.image = image;
			this.text = text;
			this.object = object;
			this.backgroundColor = backgroundColor;

		}
	}

	public SimpleImageTextAdapter(Context context, int resource, List<Item> items) {
		mItems = items;
		mInflater = RMLayoutInflater.from(context);

		viewResource = resource;
	}

	/**
	 * Looks up a row's child views once so that recycled rows skip findViewById; layouts may omit
	 * the view with id selected, leaving mSelectionView null.
	 */
	private static class ViewHolder {
		public final ImageView mImage;
		public final TextView mText;
		public final View mSelectionView;
		private ViewGroup mRow;

		public ViewHolder(View rowView) {
			mRow = (ViewGroup) rowView;
			mImage = (ImageView) mRow.findViewById(R.id.image);
			mText = (TextView) mRow.findViewById(R.id.text);
			mSelectionView = mRow.findViewById(R.id.selected);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final Item item = (Item) getItem(position);

		View row = convertView;
		ViewHolder holder;

		// A null convertView means no row can be recycled; otherwise the holder comes from the tag
		// set when that row was inflated.
		if (row == null) {

			row = mInflater.inflate(viewResource, null);

			holder = new ViewHolder(row);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}

		// The cast throws ClassCastException if the parent is not a ListView; checked comes from
		// the list's choice mode.
		ListView lv = ((ListView) parent);
		boolean checked = lv.isItemChecked(position);
		row.setSelected(checked);
		row.setEnabled(lv.isEnabled());
		if(null != holder.mSelectionView) {
			// INVISIBLE keeps the indicator's space, so the row's layout does not shift when the
			// selection changes.
			holder.mSelectionView.setVisibility(row.isSelected() ? View.VISIBLE : View.INVISIBLE);
		}
		Log.d(TAG, "Selected: " + row.isSelected() + ", enabled: " + row.isEnabled() + ", activated: " + row.isActivated());

		// The loaded bitmap arrives through this adapter's listener methods, with holder.mImage
		// passed back as the view.
		CommonUtils.getImageLoader().displayImage(item.image, holder.mImage, this);

		holder.mText.setText(item.text);
		row.setBackgroundResource(item.backgroundColor);
		return row;

	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	public Object getObject(int position) {
		return mItems.get(position).object;
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so an item's id changes when it moves in the list.
		return position;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		ImageView imageView = (ImageView) view;
		imageView.setImageBitmap(loadedImage);

		if (loadedImage != null) {
			int width = imageView.getWidth();

			// Width is 0 before the view is laid out; the bounds are then left unchanged.
			if (width > 0) {

				// Example: view width 300, bitmap 150x100, giving ratio 2.0 and height 200.
				float aspectRatio = (float) width / (float) loadedImage.getWidth();

				int height;

				height = (int) (loadedImage.getHeight() * aspectRatio);

				Rect r = new Rect(0, 0, width, height);

				imageView.getDrawable().setBounds(r);
			}
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}
}
