/*
 * Shows region ids as list rows with a preview image, the display name plus the last known sync
 * size, purchase or trial state, and a highlight for the active region. When
 * Config.SHOW_MAP_COVERAGE_IN_REGION_LISTS is set, getCount and getItem add a virtual first row
 * for the map overview, so adapter positions are shifted by one against the stored items. getView
 * reuses rows through a tag-cached ViewHolder and loads images asynchronously through CommonUtils'
 * image loader, which shows a placeholder drawable and reveals a "no image" label when loading
 * fails. The active region comes from DynamicRegionsAPI at construction and can be replaced
 * through setSelection.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;

import java.math.BigInteger;

public class RMRegionAdapter extends ArrayAdapter<Long> {
	
	private static final String TAG = "RMRegionAdapter";
	
	private RMLayoutInflater mInflater;
	
	/**
	 * Overwritten in the constructor with the region that DynamicRegionsAPI reports as active;
	 * getView compares each row's id against it to choose the highlight.
	 */
	private long mActiveRegion = DynamicRegionsAPI.getInvalidRegionIndex();
	
	private final ScarpedApp app;
	private final DynamicRegionsAPI dynamicRegionsAPI;
	
	/**
	 * the complete uri for the images folder
	 */
	private String imagesURI;
	
	int colorActiveBackground;
	
	public RMRegionAdapter(Context context, int layoutResourceId, int textViewResourceId) {
		super(context, layoutResourceId, textViewResourceId);
		mInflater = RMLayoutInflater.from(context);
		this.app = ScarpedApp.getInstance();
		this.dynamicRegionsAPI = app.getScarpedApp().getDynamicRegionsAPI();
		this.mActiveRegion = this.dynamicRegionsAPI.getActiveRegion();
		// Image names from DynamicRegionsAPI are appended to this file URI, so the persistent path
		// is expected to end with a separator.
		this.imagesURI = "file://" + app.getScarpedApp().getPersistentsPath() + "images/";
		this.colorActiveBackground = getContext().getResources().getColor(R.color.backgroundActiveRegion);
	}
	
	/**
	 * Only the stored id changes here; rows pick up the new highlight the next time getView runs
	 * for them.
	 */
	public void setSelection(long regionid) {
		mActiveRegion = regionid;
	}

	@Override
	public int getCount() {
		// extra element "Overview" on top
		return super.getCount() + (Config.SHOW_MAP_COVERAGE_IN_REGION_LISTS ? 1 : 0);
	}
	
	@Override
	public Long getItem(int position) {
		// Position 0 maps to the invalid region index, and every later position reads the stored
		// item one slot earlier; position 3 returns stored item 2.
		if(Config.SHOW_MAP_COVERAGE_IN_REGION_LISTS) {
			if(position == 0) {
				return DynamicRegionsAPI.getInvalidRegionIndex();
			}
			return super.getItem(position-1);
		}
		else {
			return super.getItem(position);
		}
	}
	
	@Override
	public void insert(Long object, int index) {
		// an index past the end is clamped to append at the end
		if(index > super.getCount()) {
			super.insert(object, super.getCount());
		}
		else {
			super.insert(object, index);
		}
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Check if an existing view is being reused, otherwise inflate the view
	    ViewHolder holder = null; // view lookup cache stored in tag
	    
	    // A recycled row keeps whatever the previous position set, so each branch below resets the
	    // visibility, background, enabled state and label it relies on.
	    if (view == null) {
    	    view = mInflater.inflate(R.layout.rm_dynamic_region_row, null);
    	    // Cache the views in the layout to speed up future lookups and put the cache in the view's tag, so it can be reused
    	    holder = new ViewHolder(view);
    	    view.setTag(holder);
	    } else {
	        holder = (ViewHolder) view.getTag();
	    }	    
	    
	    // The overview row has no region id, so it skips the purchase, size and highlight logic
	    // and always draws as enabled with the status group hidden.
	    if(Config.SHOW_MAP_COVERAGE_IN_REGION_LISTS && position == 0) {
    		holder.setVisibility(true);
    		holder.setTextColor(true);
    		
	    	// holder is assigned in both branches above and so cannot be captured by the anonymous
	    	// listener; this final copy is what the failure callback uses.
	    	final ViewHolder viewHolder = holder;
	    	
	    	holder.background.setBackgroundColor(Color.TRANSPARENT);
	    	
	    	holder.regionText.setText(CommonUtils.translateString("open_map_overview"));
	    	
	    	ImageView img = holder.regionImage;
	    	String entireImagePath = imagesURI + "topokarte.jpg";
    		// The label is hidden before each load so that a failure recorded for an earlier
    		// position does not remain visible on a reused row.
    		holder.textNoImage.setVisibility(View.INVISIBLE);
    		  
    		DisplayImageOptions options = new DisplayImageOptions.Builder()
	    	.showImageOnFail(R.drawable.sixteentonine)
	    	.resetViewBeforeLoading(false)
	    	.build();
    		
		    CommonUtils.getImageLoader().displayImage(entireImagePath, img, options, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) { }
				
				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {					
					// Only failure changes the row; a successful, started or cancelled load leaves
					// the label hidden.
					viewHolder.textNoImage.setVisibility(View.VISIBLE);
				}
			
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) { }
			
				@Override
				public void onLoadingCancelled(String imageUri, View view) { }
    		});	
	    } else { 
		    // Hides the status group when Config.SHOW_STATUS_IN_REGION_LISTS is off and shows it
		    // otherwise.
		    holder.setVisibility(false);
		    
		    long region = getItem(position);
		    
		    // request the sync size of the region in the background
		    ActivateRegionSyncSizeUtils.getSyncSizeForRegionAsync(region);
		    
		    ImageView img = holder.regionImage;
		    // This stored flag decides whether the name, price and "no image" label are enabled;
		    // the async request above is started for every row on each bind.
		    boolean hasRetrievedSyncSize = PreferenceKeys.get(PreferenceKeys.LastSyncSizeForRegionIndexActivateable, Long.toString(region));
		    holder.setTextColor(hasRetrievedSyncSize);
		    
		    String regionImageName = dynamicRegionsAPI.getRegionImageName(region);
		    
			String entireImagePath = imagesURI + regionImageName;
    		
		    holder.textNoImage.setVisibility(View.INVISIBLE);
		    
		    DisplayImageOptions options = new DisplayImageOptions.Builder()
		    .showImageOnFail(R.drawable.sixteentonine)
		    .resetViewBeforeLoading(false)
		    .build();
		    
		    final ViewHolder viewHolder = holder;
		    
		    CommonUtils.getImageLoader().displayImage(entireImagePath, img, options, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) { }
				
				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {					
					viewHolder.textNoImage.setVisibility(View.VISIBLE);
				}
			
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) { }
			
				@Override
				public void onLoadingCancelled(String imageUri, View view) { }
			});
		    
		    // The plain text goes to tvName, while the span is extended below with the size and
		    // shown in regionText.
		    Spanned temp = Utils.getRegionDisplayName(region);
		    SpannableStringBuilder nameSpan = new SpannableStringBuilder(temp);
		    
		    Utils.setTextWithNullCheck (holder.tvName, temp.toString());
		
			long lastSyncSize = PreferenceKeys.get(PreferenceKeys.LastSyncSizeForRegionIndex, Long.toString(region));
			
			// Cleared first so a reused row never shows the previous region's size when this
			// region has none recorded.
			Utils.setTextWithNullCheck (holder.tvSize, "");
			if(lastSyncSize > 0) {
				// The long is converted to BigInteger through its decimal string; the span then
				// gets " (" + value + unit + ")" appended, and tvSize gets the same text without
				// the parentheses.
				CommonUtils.DisplayableSize displayableSizeRegion = new CommonUtils.DisplayableSize(new BigInteger(Long.toString(lastSyncSize)));
				
				nameSpan.append(" (")
					.append(Integer.toString(displayableSizeRegion.value))
					.append(displayableSizeRegion.unit)
					.append(")");
				
				Utils.setTextWithNullCheck (holder.tvSize, Integer.toString(displayableSizeRegion.value) + displayableSizeRegion.unit);
			}		
			else if(hasRetrievedSyncSize == false) {
				Log.d(TAG, nameSpan.toString() + " can't find size...");
			}
			
			holder.regionText.setText(nameSpan);
			
			boolean isPurchased = app.isRegionPurchased(region);
			boolean isTrialRegion = app.isTrialRegion(region);
			
			// The background is set in both branches because reused rows may carry the highlight
			// colour of another region.
			if(region == this.mActiveRegion) {
				holder.background.setBackgroundColor(colorActiveBackground);
			}
			else {
				holder.background.setBackgroundColor(Color.TRANSPARENT);
			}
			
			// A trial region is shown as owned exactly like a purchased one.
			holder.regionBought.setChecked(isPurchased || isTrialRegion);
			// Both views are hidden first and only the download icon is shown again, and only for
			// an unowned region that can be purchased; the price view stays hidden in every case
			// and only its text is updated.
			holder.regionPriceView.setVisibility(View.GONE);
			holder.regionDownloadIcon.setVisibility(View.GONE);
			
			if(isPurchased || isTrialRegion) {
				holder.regionBought.setVisibility(View.VISIBLE);
			}
			else {
				if(app.isRegionPurchaseable(region))
					holder.regionDownloadIcon.setVisibility(View.VISIBLE);
				
				holder.regionBought.setVisibility(View.GONE);
				holder.regionPriceView.setText(ScarpedApp.getInstance().getRegionPriceString(region));
			}
	    }
	        
	    // Return the completed view to render on screen
		return view;
	}
	
	private static class ViewHolder {
		public final ImageView regionImage;
		public final TextView regionText;
		public final TextView tvName;
		public final TextView tvSize;
		public final CheckBox regionBought;
		public final TextView regionPriceView;
		public final ImageView regionDownloadIcon;
		public final ViewGroup background;
		public final TextView textNoImage;
		
		public final View viewGroupRegionStatus;
		public final View viewGroupImage;
		
		public ViewHolder(View view) {
			regionImage = (ImageView) view.findViewById(R.id.regionPreviewImageView);
			regionBought = (CheckBox) view.findViewById(R.id.regionBought);
			regionText = (TextView) view.findViewById(R.id.regionTextView);
			tvName = (TextView) view.findViewById(R.id.tvName);
			tvSize = (TextView) view.findViewById(R.id.tvSize);
			regionPriceView = (TextView) view.findViewById(R.id.price);
			regionDownloadIcon = (ImageView) view.findViewById(R.id.downloadIcon);
			background = (ViewGroup) view.findViewById(R.id.backgroundView);
			textNoImage = (TextView) view.findViewById(R.id.regionNoImageText);
			
			viewGroupImage = view.findViewById(R.id.vg_image);
			viewGroupRegionStatus = view.findViewById(R.id.vg_region_status);
		}
		
		public void setVisibility(boolean newOverview) {
			// Passing true marks the overview row, which never shows the status group, whatever
			// the config flag says.
			if(newOverview || Config.SHOW_STATUS_IN_REGION_LISTS == false) {				
				viewGroupRegionStatus.setVisibility(View.GONE);
			}
			else {
				viewGroupRegionStatus.setVisibility(View.VISIBLE);
			}
		}
		
		public void setTextColor(boolean hasRetrievedSyncSize) {
			// Only the enabled state of the three views changes; their appearance for each state
			// comes from the layout resources.
			regionText.setEnabled(hasRetrievedSyncSize);
			regionPriceView.setEnabled(hasRetrievedSyncSize);
			textNoImage.setEnabled(hasRetrievedSyncSize);
		}
	}
}
