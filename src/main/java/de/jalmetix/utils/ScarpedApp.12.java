package de.jalmetix.utils;
import android.content.DialogInterface;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.SensorEventListener;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import androidx.core.content.ContextCompat;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import de.jalmetix.interfaces.IBerchtesgadenServerRequestsCallback;
import de.jalmetix.interfaces.ICallbackFollowUserPos;
import de.jalmetix.interfaces.IConnectionChangeListener;
import de.jalmetix.interfaces.IGroupsChangeCallback;
import de.jalmetix.interfaces.IKomootServerRequestsCallback;
import de.jalmetix.interfaces.IMultiLiveTrackingCallback;
import de.jalmetix.interfaces.IMultiLiveTrackingState;
import de.jalmetix.interfaces.INetworkRequestCallback;
import de.jalmetix.interfaces.IRequestCallbackListener;
import de.jalmetix.interfaces.IShapeLayerStateCallback;
import de.jalmetix.interfaces.ISkiAmadeWeatherServerRequestsCallback;
import de.jalmetix.interfaces.ITrackChangeCallback;
import de.jalmetix.interfaces.IUsersRetrievedCallback;
import de.jalmetix.main.RMActivity;
import de.jalmetix.main.RMCoverages;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.InternationalizationAPI;
import de.jalmetix.scarpedAPI.OfflineCoverageAPI;
import de.jalmetix.scarpedAPI.ScarpedRendererAPI;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.ShapeLayerAPI;
import de.jalmetix.scarpedAPI.StringArray;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.onepf.oms.appstore.googleUtils.Inventory;
import org.onepf.oms.appstore.googleUtils.Purchase;
import org.onepf.oms.appstore.googleUtils.SkuDetails;

public class ScarpedApp extends Application
	implements ServiceConnection,
	TaskCompletionDelegate,
	IConnectionChangeListener, 
	ICallbackFollowUserPos,
	android.app.Application.ActivityLifecycleCallbacks,
	SharedPreferences.OnSharedPreferenceChangeListener,
	SensorEventListener,
	IGroupsChangeCallback,
	IUsersRetrievedCallback,
	LocationListener,
	YawPitchRollProvider.ChangeEventListener,
	ITrackChangeCallback,
	IMultiLiveTrackingState,
	IRequestCallbackListener,
	IMultiLiveTrackingCallback,
	IBerchtesgadenServerRequestsCallback,
	ISkiAmadeWeatherServerRequestsCallback,
	IKomootServerRequestsCallback,
	INetworkRequestCallback,
	IShapeLayerStateCallback
{

    public static final String TAG = ScarpedApp.class.getName();
	
    private FirebaseAnalytics mFirebaseAnalytics;
    
    // Google Analytics =====================
    public enum TrackerName {

        APP_TRACKER, 
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER, 
    }
    // analytics tracker instance
    private Tracker analyticsTracker;
    HashMap<TrackerName, Tracker> mTrackers;
    // in-app billing inventory used for the purchase stats
    Inventory mInventory;
    // =======================================
    
    public static boolean showTestIsOverDialog(final RMActivity act)
    {
    	boolean retVal = false;
    	
    	 // The dialog is shown only while the app is visible and the activity is not finishing. It
    	 // also needs a valid trial region. Returns true only when a dialog was actually shown.
    	 if(RMActivity.isAppVisible() == true && RMActivity.isActivityFinishing() == false)
    	 {
    		ScarpedApp scarpedApp = getInstance();
 	 		DynamicRegionsAPI dynamicRegionsAPI = scarpedApp.getScarpedApp().getDynamicRegionsAPI();

 			long lRegionIndex = scarpedApp.getTrialRegionIndexApp();
 			if(lRegionIndex != DynamicRegionsAPI.getInvalidRegionIndex())
 			{
	 			String cfgRegionDisplayName = dynamicRegionsAPI.getRegionDisplayName(lRegionIndex);
	 			AlertDialog.Builder builder = new AlertDialog.Builder(act);
	 			String strMessage = CommonUtils.translateString("dialog_no_regions_after_test_message");
	 			// The translated message is a format string that takes the region display name,
	 			// and it is rendered as HTML.
	 			strMessage = String.format(strMessage, cfgRegionDisplayName);
	 	        builder.setMessage(Html.fromHtml(strMessage));
	 	        builder.setPositiveButton(CommonUtils.translateString("okLabel"),new DialogInterface.OnClickListener() 
	 	        {
	 	            @Override
	 	            public void onClick(DialogInterface arg0, int arg1) 
	 	            {
	 	            	QuickLinkFactory.startActivity(act, QuickLinkFactory.IntentActionMapDownload);
	 	            }
	 	        });
	 	        builder.show();
	 	        
	 	        retVal = true;
 			}
    	 }
    	
        return retVal;
    }
    
    static boolean mDialogNoRegionsActivateableShown = false;
    
    public static void showNoRegionActivateableDialogIfNotAlreadyShown(final RMActivity act)
    {
    	if(mDialogNoRegionsActivateableShown == false)
    	{
    		// The flag is set only after a dialog was really shown, so a call that showed nothing
    		// allows a later retry. Being static, it holds for the whole process.
    		if(showNoRegionActivateableDialog(act) == true)
    		{
    			mDialogNoRegionsActivateableShown = true;
    		}
    	}
    }
    
    public static boolean doesCoverageExist(long lRegionIndex)
    {
    	ScarpedApp scarpedApp = getInstance();
 		DynamicRegionsAPI dynamicRegionsAPI = scarpedApp.getScarpedApp().getDynamicRegionsAPI();
    	
    	long lCoverageFileIndex = dynamicRegionsAPI.findFirstCoverageAssociatedToRegion(lRegionIndex);
    	if(lCoverageFileIndex != OfflineCoverageAPI.getInvalidOfflineCoverageIndex()) return true;
    	
    	return false;
    }    
    
    /**
     * Lookup order is the internationalization API, then an Android string resource of the same
     * name, then strFallback. A key that exists with an empty value returns the empty string, not
     * the fallback.
     */
    public static String translateString(String strText, String strFallback) 
    {
    	ScarpedApp scarpedApp = getInstance();
		InternationalizationAPI internationalizationAPI = scarpedApp.getScarpedApp().getInternationalizationAPI();

		String strResult = internationalizationAPI.getValue(strText);
		if(strResult.isEmpty() == true && internationalizationAPI.keyExists(strText) == false) 
		{
			int idxStringName = getInstance().getResources().getIdentifier(scarpedApp.getPackageName() + ":string/" + strText, null, null);

			// getIdentifier returns 0 when no such resource exists.
			if(idxStringName != 0)
			{
				strText = scarpedApp.getResources().getString(idxStringName);
			} 
			else 
			{
				strText = strFallback;
			}
		}
		else
		{
			strText = strResult;
		}
			
		return strText;
	}
    
    /**
     * Returns null instead of throwing when the class cannot be found.
     */
    public static Class<?> getClassForName(String strClassName)
    {
    	try
    	{
    		Class<?> clazz = Class.forName(strClassName);
    		return clazz;
    	} catch(ClassNotFoundException cNFe) { }
    	
    	return null;
    }
    
    public static void storeShapelayersEnabledState() 
    {
		// Only switchable layers are stored, under "IS_LAYER_ENABLED_" plus the layer name.
		// commit() writes synchronously before returning.
		if(Config.PERSIST_LAYER_ACTIVATION_STATES)
		{
			ScarpedApp scarpedApp = getInstance();
			ShapeLayerAPI shapeLayerAPI = scarpedApp.getScarpedApp().getShapeLayerAPI();

			StringArray svRenderableLayers = shapeLayerAPI.listShapeLayers();
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(scarpedApp);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			for(int i = 0; i < svRenderableLayers.size(); i++) 
			{
				String strRenderableLayer = svRenderableLayers.get(i);
				if(shapeLayerAPI.isRenderingSwitchable(strRenderableLayer) == true)
				{
					editor.putBoolean("IS_LAYER_ENABLED_" + strRenderableLayer, shapeLayerAPI.isRenderingEnabled(strRenderableLayer));
				}
			}
			
			editor.commit();
		}
	}
	
	public static void restoreShapeLayersEnabledState(final GLView glView) 
	{
		if(Config.PERSIST_LAYER_ACTIVATION_STATES)
		{
			final ScarpedApp scarpedApp = getInstance();
			final ShapeLayerAPI shapeLayerAPI = scarpedApp.getScarpedApp().getShapeLayerAPI();
			// The restore runs later on the GL view's event queue, not on the caller's thread.
			// Layers without a stored key keep their current state. Highlighting is confirmed
			// once, after all layers have been set.
			glView.queueEvent(new Runnable()
			{
				@Override
				public void run()
				{
					SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(scarpedApp);
					StringArray svRenderableLayers = shapeLayerAPI.listShapeLayers();
					for(int i = 0; i < svRenderableLayers.size(); i++) 
					{
						String strRenderableLayer = svRenderableLayers.get(i);
						if(		sharedPreferences.contains("IS_LAYER_ENABLED_" + strRenderableLayer)  == true
							&&	shapeLayerAPI.isRenderingSwitchable(strRenderableLayer)				  == true )
						{
							if(sharedPreferences.getBoolean("IS_LAYER_ENABLED_" + strRenderableLayer, false) == true)
							{
								shapeLayerAPI.enableShapeRendering(strRenderableLayer);
							}
							else
							{
								shapeLayerAPI.disableShapeRendering(strRenderableLayer);
							}
						}
					}
					
					glView.confirmShapeHighlighting();
				}
			});
		}
	}
    
    public static void storeTopoShapelayersEnabledState() 
    {
		if(Config.PERSIST_LAYER_ACTIVATION_STATES)
		{
			ScarpedApp scarpedApp = getInstance();
			ShapeLayerAPI shapeLayerAPI = scarpedApp.getScarpedApp().getShapeLayerAPI();

			StringArray svRenderableLayers = shapeLayerAPI.listShapeLayers();
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(scarpedApp);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			for(int i = 0; i < svRenderableLayers.size(); i++) 
			{
				String strRenderableLayer = svRenderableLayers.get(i);
				if(shapeLayerAPI.isRenderingSwitchable(strRenderableLayer) == true)
				{
					editor.putBoolean("IS_LAYER_ENABLED_" + strRenderableLayer, shapeLayerAPI.isRenderingEnabled(strRenderableLayer));
				}
			}
			editor.commit();
		}
	}
    
    /**
     * Reads the same keys as the other restore, but applies them right away on the calling thread.
     */
    public static void restoreTopoShapeLayersEnabledState() 
    {
		if(Config.PERSIST_LAYER_ACTIVATION_STATES)
		{
			ScarpedApp scarpedApp = getInstance();
			ShapeLayerAPI shapeLayerAPI = scarpedApp.getScarpedApp().getShapeLayerAPI();

			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(scarpedApp);
			
			StringArray svRenderableLayers = shapeLayerAPI.listShapeLayers();
			for(int i = 0; i < svRenderableLayers.size(); i++) 
			{
				String strRenderableLayer = svRenderableLayers.get(i);
				if(		sharedPreferences.contains("IS_LAYER_ENABLED_" + strRenderableLayer)  == true
					&&	shapeLayerAPI.isRenderingSwitchable(strRenderableLayer)				  == true )
				{
					if(sharedPreferences.getBoolean("IS_LAYER_ENABLED_" + strRenderableLayer, false) == true)
					{
						shapeLayerAPI.enableShapeRendering(strRenderableLayer);
					}
					else
					{
						shapeLayerAPI.disableShapeRendering(strRenderableLayer);
					}
				}
			}
		}
	}
    
	private static Bitmap mCircleBitmapBlack;
	private static Bitmap mCircleBitmapGrey;
    
    /**	Update the progress circle. This static method can be called from multiple classes.
     * 	So here is the best place to group these operations.
     */
	public static void updateCircleProgress(boolean checkRmovSelected, ImageView progressViewImage, ImageView animationImageView, View indicatorView, View maskView) {
		// The two circle bitmaps are static and built once, then shared by every caller and view.
		if (mCircleBitmapBlack == null || mCircleBitmapGrey == null) {
			// Initialize
			mCircleBitmapGrey = Utils.generateCircleBitmap(127,32,32,32);
			mCircleBitmapBlack = Utils.generateCircleBitmap(255,0,0,0);
		}
		
		ScarpedApp scarpedApp = getInstance();
		ScarpedRendererAPI scarpedRendererAPI = scarpedApp.getScarpedApp().getScarpedRendererAPI();
		Resources resources = scarpedApp.getResources();
		
		float fProgress = scarpedRendererAPI.getProgress();
		
		PreferenceManager.getDefaultSharedPreferences(getInstance().getApplicationContext());
		if(checkRmovSelected == true
			&& (
				(		getInstance().isConnectionEstablished(false) == false )
				||
					( 	getInstance().isWifiActive() == false
					&& 	(	PreferenceKeys.get(PreferenceKeys.NetworkUsageOnMobile) 	== false
					|| 		PreferenceKeys.get(PreferenceKeys.StreamingOnMobile) 		== false ) ) ) 
		   )
		{
			maskView.setVisibility(View.GONE);
		}
		else
		{
			maskView.setVisibility(View.GONE);
		}
		/**
		 * Check blinking state.
		 */
		boolean doAnim = false;
		AnimationDrawable animDrawable = (AnimationDrawable)animationImageView.getDrawable();
		if(animDrawable != null) 
		{
			doAnim = animDrawable.isRunning();
		}
		// Blinking is started only when progress is below 1 and no animation is running, so
		// repeated calls do not restart it. Two frames of 1000 ms give a 2 s loop. At completion a
		// new, unstarted drawable replaces the running one, which stops the blinking.
		if (fProgress < 1.0f && ! doAnim) {
			AnimationDrawable adp = new AnimationDrawable();
		    adp.addFrame(new BitmapDrawable(resources, mCircleBitmapBlack), 1000);
		    adp.addFrame(new BitmapDrawable(resources, mCircleBitmapGrey), 1000);
		    adp.setOneShot(false);
			animationImageView.setImageDrawable(adp);
			adp.start();
		} else if (fProgress >= 1.0f && doAnim){
			animationImageView.setImageDrawable(null);
			AnimationDrawable adp = new AnimationDrawable();
		    adp.addFrame(new BitmapDrawable(resources, mCircleBitmapBlack), 1000);
		    adp.addFrame(new BitmapDrawable(resources, mCircleBitmapGrey), 1000);
		    animationImageView.setImageDrawable(adp);
		}
		/**
		 * Alpha Animation
		 */
		Float aniAlpha = (Float) indicatorView.getTag();
		
		if (fProgress < 1.0f) {
			if(indicatorView.getVisibility() != View.VISIBLE)
				indicatorView.setVisibility(View.VISIBLE);
			
			if (aniAlpha==null || aniAlpha != 1.0f) {
				indicatorView.animate().setDuration(200).alpha(1.0f);
				Log.d("Streaming", "Animate alpha to 1");
				indicatorView.setTag(1.0f);
			}
				
		} else {
			if (aniAlpha==null || aniAlpha != 0.0f) {
				indicatorView.animate().setDuration(600).alpha(0.0f);
				Log.d("Streaming", "Animate alpha to 0");
				indicatorView.setTag(0.0f);
			}
		}
		
		progressViewImage.setImageBitmap(Utils.generateProgressCircleBitmap(fProgress));
	}
	
	/**
	 * Creates each tracker on first request and caches it, so every caller gets the same instance.
	 * APP_TRACKER reuses the analyticsTracker field instead of creating a new one. Synchronized so
	 * that concurrent first calls cannot create two trackers.
	 */
	synchronized Tracker getTracker(TrackerName trackerId)
	{
		if(!mTrackers.containsKey(trackerId))
		{
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker t = (trackerId == TrackerName.APP_TRACKER) ? analyticsTracker
					: (trackerId == TrackerName.GLOBAL_TRACKER) ? analytics.newTracker(getString(R.string.ga_trackingId_global))
					: analytics.newTracker(getString(R.string.ga_trackingId_ecommerce));
			mTrackers.put(trackerId, t);
		}
		return mTrackers.get(trackerId);
	}
	
	public void sendPurchaseStats(Purchase purchase)
	{
		// Purchase stats go only to Google Analytics. With Firebase analytics enabled this method
		// sends nothing.
		if(!Config.USE_FIREBASE_ANALYTICS)
		{
			Tracker analyticsTracker = getAnalyticsTracker();
			Tracker ecommerceTracker = getTracker(TrackerName.ECOMMERCE_TRACKER);
			
			JSONObject jsonSkuDetails = null;
			SkuDetails skuDetails;
			// The lock on mInventory covers only the SKU lookup and JSON parse; the hits are sent
			// outside it. A parse failure leaves jsonSkuDetails null.
			synchronized(mInventory)
			{
				skuDetails = mInventory.getSkuDetails(purchase.getSku());
				if(skuDetails != null)
				{
					try
					{
						jsonSkuDetails = new JSONObject(skuDetails.getJson());
					}
					catch(Exception e) { }
				}
			}
			
			Map<String, String> item = new HitBuilders.ItemBuilder()
					.setTransactionId(purchase.getOrderId())
					.setName(skuDetails != null ? skuDetails.getTitle() : "")
					.setSku(purchase.getSku())
					.setCategory(purchase.getItemType())
					.setPrice(jsonSkuDetails != null ? jsonSkuDetails.optLong("price_amount_micros") / 1E06 : 0.0)
					.setQuantity(1L)
					.setCurrencyCode(jsonSkuDetails != null ? jsonSkuDetails.optString("price_currency_code") : "")
					.build();
			analyticsTracker.send(item);
			ecommerceTracker.send(item);
		}
	}
	
	public void TrackTracking(boolean bStart)
	{
		TrackEvent("Tracking", bStart ? "start" : "stop", null);
	}
	
	public void TrackCoverageDownload(long lCoverageIndex)
	{
		TrackEvent("Coverages", "download", null, RMCoverages.getCoverageName(lCoverageIndex));
	}
	
	public void TrackAction(String strAction)
	{
		TrackEvent("Action", strAction, null);
	}
	
	public void TrackSubAction(String strSubAction)
	{
		// Null or empty sub-actions are not reported.
		if(strSubAction != null && !strSubAction.isEmpty())
		{
			TrackEvent("SubAction", strSubAction, null);
		}
	}
	
	public void TrackEvent(String strCategory, String strAction, Long lValue)
	{
		TrackEvent(strCategory, strAction, lValue, null);
	}
	
	/**
	 * With Firebase the category becomes the event name and the action is sent under "Details";
	 * strLabel is not sent there. With Google Analytics, value and label are set only when they
	 * are non-null.
	 */
	public void TrackEvent(String strCategory, String strAction, Long lValue, String strLabel)
	{
		if(Config.USE_FIREBASE_ANALYTICS)
		{
			Bundle bundle = new Bundle();
			bundle.putString("Details", strAction);
			if(lValue != null)
			{
				bundle.putLong("Numeric", lValue);
			}
			mFirebaseAnalytics.logEvent(strCategory, bundle);
		}
		else
		{
			Tracker tracker = getTracker(TrackerName.APP_TRACKER);
			HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
			eventBuilder.setCategory(strCategory);
			eventBuilder.setAction(strAction);
			if(lValue != null)
			{
				eventBuilder.setValue(lValue);
			}
			if(strLabel != null)
			{
				eventBuilder.setLabel(strLabel);
			}
			tracker.send(eventBuilder.build());
		}
	}
	
	public void TrackSessionCreation()
	{
		TrackEvent("Session", "create", null);
	}
    
    public static void dumpCookies(String sUrl, String fName)
    { 
        // The cookies are written to fName + ".tmp" first, so the real file only ever appears in
        // completed form.
        File ef = new File(fName + ".tmp");
    	File parent = ef.getParentFile();
    	// mkdirs() also returns false when the directory already exists, so this log does not stop
    	// the write that follows.
    	if(parent.mkdirs() == false)
    	{
    		Log.e(TAG, "Creating directories " + parent.toString() + " failed!");
    	}

    	try 
    	{
	        BufferedWriter out = new BufferedWriter(new FileWriter(ef));
	    	
	    	boolean bInit = false;
	    	String strCookies = CookieManager.getInstance().getCookie(sUrl);
			if(strCookies != null) 
			{
				bInit = true;
				for(String valPair : strCookies.split(";")) 
				{
			    	// Only pairs that split into exactly two parts are written. A value that
			    	// itself contains '=' or a bare name yields a different count and is skipped.
			    	// Leading spaces left after splitting on ';' are removed by trim() below.
			    	String parts[]  = valPair.split("=");
			    	if(parts.length == 2) 
			    	{
			    		String sCookie = "#HttpOnly_";
				    	Date date = new Date();
				    	String strHostTrimmed = XLContentUtils.getHost();
				    	if(strHostTrimmed.indexOf("://") != -1)
				    	{
				    		strHostTrimmed = strHostTrimmed.substring(strHostTrimmed.indexOf("://") + 3, strHostTrimmed.length());
				    		while(strHostTrimmed.endsWith("/")) strHostTrimmed = strHostTrimmed.substring(0, strHostTrimmed.length() - 1);
				    	}
				    	
			    		// Each line holds seven tab-separated fields: host, "FALSE", path "/", a
			    		// secure flag that is TRUE only for an https host, expiry in epoch
			    		// seconds, cookie name and value. The expiry is now plus 172800 s (2
			    		// days), so a clock of 1,000,000 s gives 1172800.
			    		sCookie += strHostTrimmed + "\t"
			    			+ "FALSE" + "\t"
							+ "/" + "\t"
							+ (XLContentUtils.getHost().startsWith("https") ? "TRUE" : "FALSE") + "\t"
							+ String.valueOf(new Long((date.getTime()/1000) + (60 * 60 * 24 * 2))) + "\t"
							+ parts[0].trim() + "\t" 
							+ parts[1].trim()
							+ "\n" ;
						
						out.write(sCookie);
			    	}
			    }
			} 
			out.close();
			
			// The target file is replaced by the temp file only when the cookie manager returned a
			// cookie string. With no cookies for sUrl, any earlier file under fName is left as it
			// was.
			if(bInit == true)
			{
				ef.renameTo(new File(fName));
			} 
		}
    	catch (IOException ioe) 
    	{
    		ioe.printStackTrace();
    		Log.e(TAG, "Couldn't open file " + ef.toString() + " for writing.");
    	}
    	catch (Exception e)
        {
        	e.printStackTrace();
        	Log.e(TAG, e.getMessage());	
        }
    }
    
    public static void readCookies(String sUrl, String fName)
    {
    	File ef = new File(fName);

    	CookieManager cookieManager = CookieManager.getInstance();
    	String strCookie = cookieManager.getCookie(sUrl);
    	
    	try 
    	{
	    	BufferedReader br = new BufferedReader(new FileReader(ef));
	    	String line = br.readLine();
	    	while(line != null)
	    	{
	    		String [] parts = line.split("\t");
	    		// A line is used only if it has at least seven tab fields and starts with
	    		// "#HttpOnly_". Name and value are taken from the last two fields, and the host
	    		// after the prefix must occur somewhere in sUrl. Lines without that prefix are
	    		// ignored.
	    		if(parts.length >= 7)
	    		{
	    			String sHttpOnly = "#HttpOnly_";
	    			if(parts[0].startsWith(sHttpOnly) == true && sUrl.contains(parts[0].substring(sHttpOnly.length())) )
	    			{
	    				String sNameValue = parts[parts.length-2] + "=" + parts[parts.length-1];
	    				// strCookie accumulates what is already set for sUrl. A pair whose text
	    				// already appears in it is not set again, so duplicate lines in the file
	    				// cause no repeated setCookie calls.
	    				if(strCookie == null || strCookie.isEmpty())
	    				{
	    					strCookie = sNameValue;
			    			cookieManager.setCookie(sUrl, sNameValue);
	    				} 
	    				else if(!strCookie.contains(sNameValue))
	    				{
	    					strCookie += "; " + sNameValue;
			    			cookieManager.setCookie(sUrl, sNameValue);
	    				}
	    			}
	    		}
	    		line = br.readLine();
	    	}
	    	
			br.close();
    	}
    	catch (IOException ioe) 
    	{
    		ioe.printStackTrace();
    		Log.e(TAG, "Couldn't open file " + ef.toString() + " for reading.");
    	}
        catch (Exception e)
        {
        	e.printStackTrace();
        	Log.e(TAG, e.getMessage());	
        }
    	
    	// Runs even when the file could not be read, so cookies set before an exception still get
    	// persisted.
    	ScarpedApp.flushCookies();
    }
    
    @SuppressWarnings("deprecation")
	protected static void clearCookie(String sUrl)
    {       
		CookieManager cookieManager = CookieManager.getInstance();

    	String strCookies = cookieManager.getCookie(sUrl);
		if(strCookies != null) 
		{
			for(String valPair : strCookies.split(";")) 
			{              
		    	String parts[]  = valPair.split("=");
		    	if(parts.length == 2) 
		    	{
		    		// Each cookie is overwritten with an empty value rather than removed, using
		    		// the same split rule as dumpCookies.
		    		cookieManager.setCookie(sUrl, parts[0] + "=");
		    	}
        	}
        } 
	}
    
	@SuppressWarnings("deprecation")
	protected static void flushCookies() 
	{
		// From API 21 CookieManager.flush() persists directly. Older versions need
		// CookieSyncManager, whose getInstance() throws IllegalStateException until
		// createInstance() has been called once.
		if (Build.VERSION.SDK_INT >= 21)
		{
			CookieManager.getInstance().flush();
		} 
		else 
		{
			CookieSyncManager cookieSyncManager;
			try {
				cookieSyncManager = CookieSyncManager.getInstance();
			} catch (final IllegalStateException e) {
				CookieSyncManager.createInstance(ScarpedApp.getInstance());
				cookieSyncManager = CookieSyncManager.getInstance();
			}
			cookieSyncManager.sync();
        }
    }
	
	/**
	 * Returns the shape ID of the first renderable in the layer, or null when the layer has none.
	 */
	public static BigInteger getAnyShapeIDInLayer(String strShapeLayerName)
	{
		ScarpedApp scarpedApp = getInstance();
		ShapeLayerAPI shapeLayerAPI = scarpedApp.getScarpedApp().getShapeLayerAPI();

		ShapeIDArray sidvShapeRenderables = shapeLayerAPI.listShapeRenderablesInLayer(strShapeLayerName);
		if(sidvShapeRenderables.size() > 0)
		{			
			BigInteger bigShapeID = scarpedApp.getScarpedApp().getShapeDatabaseAPI().getShapeIDFromShapeRenderableID(sidvShapeRenderables.get(0));
			return bigShapeID;
		}
		
		return null;
	}
	
	public static String translateCategory(String category)
	{		
		return CommonUtils.translateString(category);	
	}
	
	public static ArrayList<String> getExternalFilesDirectories(String type)
	{
		ArrayList<String> lstDirectories = new ArrayList<String>();
		
		// Entries for unavailable storage can be null and are skipped, so the list may be shorter
		// than the number of volumes, or empty.
		File [] files = ContextCompat.getExternalFilesDirs(getInstance(), type);
		for(File file : files)
		{
			if(file != null)
				lstDirectories.add(file.getAbsolutePath());
		}
		
		return lstDirectories;
	}
	
	public static void setCoverageDownloadLocations()
	{
		ScarpedApp scarpedApp = ScarpedApp.getInstance();		
		OfflineCoverageAPI offlineCoverageAPI = scarpedApp.getScarpedApp().getOfflineCoverageAPI();
		
		ArrayList<String> lstFilesDirsCoverage = ScarpedApp.getExternalFilesDirectories("coverage");
		// A stored location is used only while it is still one of the current coverage
		// directories. Otherwise all directories are passed.
		String strPreferenceURI = mPrefs.getString("COVERAGES_DOWNLOAD_LOCATION","auto");
		if(strPreferenceURI != "auto" && lstFilesDirsCoverage.contains(strPreferenceURI)) 
		{
			lstFilesDirsCoverage.clear();
			lstFilesDirsCoverage.add(strPreferenceURI);
			offlineCoverageAPI.setCoverageDownloadPaths(Utils.toStringArray(lstFilesDirsCoverage));
		} 
		else 
		{
			offlineCoverageAPI.setCoverageDownloadPaths(Utils.toStringArray(lstFilesDirsCoverage));
		}
	}
	
	public static ArrayList<String> getTilesDownloadLocations()
	{
		ArrayList<String> lstFilesDirs = getExternalFilesDirectories("topomaps_tiles_cache");
		String strPreferenceURI = mPrefs.getString("TILES_DOWNLOAD_LOCATION","");
		boolean bAutoSelect = mPrefs.getBoolean("TILES_DOWNLOAD_LOCATION_AUTO", true);
		// A manual choice applies only when auto-select is off and the stored path is still
		// present. Otherwise all directories are returned.
		if(bAutoSelect == false && lstFilesDirs.contains(strPreferenceURI)) 
		{
			lstFilesDirs.clear();
			lstFilesDirs.add(strPreferenceURI);
		} 
		
		return lstFilesDirs;
	}
    
	
	/**
	 * Must be assigned before the download-location methods run, since they read it without a null
	 * check.
	 */
	private static SharedPreferences mPrefs;
}
