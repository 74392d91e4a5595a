package de.jalmetix.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import de.jalmetix.main.RMActivity;
import de.jalmetix.package_placeholder.R;

import java.util.Currency;

import org.json.JSONObject;
import org.onepf.oms.appstore.googleUtils.SkuDetails;

/**
 * Shows one row per SkuDetails with its title, price, per-day price and purchased flag.
 */
public class RMPurchaseableAdapter extends ArrayAdapter<SkuDetails> {
	
	static final String SKU_PRO = "de.jalmetix.everest.offline_1m";
	private RMLayoutInflater mInflater;
	
	public RMPurchaseableAdapter(Context context) {
		super(context, 0);
        mInflater = RMLayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Lookup view for data population
		SkuDetails detail = getItem(position);
		
		// A null item produces no view.
		if(detail == null) {
			return null;
		}
		
		// Check if an existing view is being reused, otherwise inflate the view
	    ViewHolder holder; // view lookup cache stored in tag
	    
	    if (view == null) {
    	    view = mInflater.inflate(R.layout.rm_purchaseable_row, null);
    	    // Cache the views in the layout to speed up future lookups and put the cache in the view's tag, so it can be reused
    	    holder = new ViewHolder(view); 
    	    view.setTag(holder);
	    }
	    else {
	        holder = (ViewHolder) view.getTag();
	    }	    
	    
	    // Populate the data into the template view using the data object
	    holder.setSKU(detail.getSku());	    
	    holder.setTitle(detail.getTitle());
	    String priceString = detail.getPrice();
	    holder.setPrice(priceString);

	    // The pro SKU shows a translated description in place of the store text.
	    if(holder.getSKU().equals(SKU_PRO)) {
	    	holder.setDescription(CommonUtils.translateString("purchase_pro_description_text"));
	    }	
	    else {
	    	holder.setDescription(detail.getDescription());
	    }
	    
	    holder.setBought(ScarpedApp.getInstance().isSKUPurchased(detail.getSku()));
	    
	    String[] priceSplit = priceString.split("\\s+");
	    // Any failure here, such as a missing JSON field, an unknown currency code or an
	    // unconvertible suffix, only leaves the per-day price unset. The row is still returned.
	    try {
			JSONObject json = new JSONObject(detail.getJson());
			String currencyCode = json.getString("price_currency_code");
			Currency currency = null;
			currency = Currency.getInstance(currencyCode);
			String currencySymbol = currency.getSymbol();

			// price_amount_micros == price in micro units, price_currency_code == currency string, price == formatted value and currency symbol

			// compute micro units		            
			double priceDouble = 0.000001 * (double) json.getLong("price_amount_micros");
			// Micro units are millionths: 4990000 micros gives 4.99. That amount is then divided
			// by the day count derived from the SKU suffix.
			float price_per_month = (float) priceDouble;
			holder.setPricePerDay(price_per_month / Utils.convertSKUSuffixToDays(holder.getSKUSuffix()), currencySymbol);
		}
		catch (Exception e) {
		}  
	    
	    // Return the completed view to render on screen
	    return view; 
	}
	
	private static class ViewHolder {
		private final TextView mTitle;
		private final TextView mPrice;
		private final TextView mDescription;
		private final CheckBox mBought;
		
		private final TextView mPricePerDay;
		private final TextView mBtnSubscribe;
		
		private String SKU;
		private String SKU_suffix;
		
		private ViewGroup mRow;
		
		public ViewHolder(View view) {
			mRow = (ViewGroup)view;
			mTitle = (TextView)mRow.findViewById(R.id.purchaseTitle);
			mPrice = (TextView)mRow.findViewById(R.id.purchasePrice);
			mDescription = (TextView)mRow.findViewById(R.id.purchaseDescription);
			mBought = (CheckBox)mRow.findViewById(R.id.purchaseBought);
			
			mPricePerDay = (TextView)mRow.findViewById(R.id.tvPricePerDay);
			mBtnSubscribe = (TextView)mRow.findViewById(R.id.btnPurchase);
			
			// Layouts without the button get no click handler.
			if(mBtnSubscribe != null) {
				mBtnSubscribe.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// SKU is read when the click happens, so a recycled holder buys the SKU of
						// the row it currently shows.
						ScarpedApp.getInstance().purchaseItem(RMActivity.getForegroundActivity(), SKU);						
					}
				});
			}
		}		

		/**
		 * Example: "de.jalmetix.consumable_subscription_30d_pro" becomes
		 * "subscription_30d_pro", then "30d_pro", then "30d". Other SKUs keep everything after the
		 * removed prefix. replace removes every occurrence, not only a leading one.
		 */
		public void setSKU(String SKU) {
			this.SKU = SKU;
			SKU_suffix = SKU.replace("de.jalmetix.consumable_", "");
			if(SKU_suffix.startsWith("subscription_")) {
				SKU_suffix = SKU_suffix.replace("subscription_", "");				
				int underscorePos = SKU_suffix.indexOf('_');
				if(underscorePos >= 0) {
					SKU_suffix = SKU_suffix.substring(0, underscorePos);
				}
			}
		}
		
		public String getSKU() {
			return SKU;
		}
		
		public String getSKUSuffix() {
			return SKU_suffix;
		}

		public void setTitle(String title) {
			if(mTitle != null) {
				// Drops the first whitespace-led parenthesised part, such as "Pro (Store App)"
				// becoming "Pro". The greedy match runs to the last ")".
				mTitle.setText(title.replaceFirst("\\s\\(.*\\)", ""));
			}
		}
		
		public void setPrice(String price) {
			if(mPrice != null) {
				mPrice.setText(price);
			}
		}
		
		public void setPricePerDay(float price, String currency) {
			if(mPricePerDay != null) {
				mPricePerDay.setText(String.format(CommonUtils.translateString("format_price_per_day"), price, currency));
			}
		}
		
		public void setDescription(String description) {
			if(mDescription != null) {
				mDescription.setText(description);
			}
		}
		
		public void setBought(Boolean bought) {
			if(mBought!= null) {
				mBought.setChecked(bought);
			}
		}
	}
}
