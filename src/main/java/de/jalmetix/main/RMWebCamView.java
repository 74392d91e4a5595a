/*
 * Hosts a WebView page opened from an intent and can fly the map to an associated shape.
 * initialize configures the WebView once; onResume reads the SHAPE_ID and URL extras and reloads
 * the page on every resume; actionFlyTo flies to the stored shape when a valid ID was given.
 */
package de.jalmetix.main;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.ScarpedApp;

import java.math.BigInteger;

public class RMWebCamView extends RMActivity{
	
	private static final String TAG = RMWebCamView.class.getName();
	private WebView mWebView;
	private RMWebView.RMWebChromeClient mWebChromeClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so it is already in place while the base activity's creation
		// code runs.
		forceAllowRotation = true;
		super.onCreate(savedInstanceState);
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);

		setContentView(R.layout.rm_webcam_webview);

		mWebView = (WebView) findViewById(R.id.webview);
		mWebView.setVisibility(View.VISIBLE);

		// The LOAD_HTTP_INTERNALLY extra defaults to true when absent.
		mWebView.setWebViewClient(new RMWebView.RMWebViewClient(this, this.getIntent().getBooleanExtra("LOAD_HTTP_INTERNALLY",true)));
		mWebChromeClient = new RMWebView.RMWebChromeClient(this);
		mWebView.setWebChromeClient(mWebChromeClient);
		// Enable javascript
		mWebView.getSettings().setJavaScriptEnabled(true);
		// wide Viewport
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			mWebView.getSettings().setDisplayZoomControls(false);
		}

		// Enable HTML5 storage support
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.getSettings().setAppCachePath(ScarpedApp.getInstance().getExternalFilesDir("webcache").toString());
		mWebView.getSettings().setAppCacheEnabled(Config.WEBVIEW_CACHE_ENABLED);
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		// The text zoom is a percentage: a resource scale of 1.2 gives 120.
		int textZoom = Math.round(PreferenceKeys.getFloatFromResources(R.dimen.text_zoom_scale)* 100f);
		mWebView.getSettings().setTextZoom(textZoom);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
		}


		// set background transparent
		mWebView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
	}

	@Override
    protected void onResume() {
        super.onResume();
        
        // Reset on each resume; a mistyped SHAPE_ID or missing extras keep it invalid and only
        // log, while an absent key leaves null, so actionFlyTo does nothing in all three cases.
        mShapeID = PreferenceKeys.InvalidShapeID;
        
        try {
        	mShapeID = (BigInteger) getIntent().getExtras().get("SHAPE_ID");
        } catch (Exception e) {
        	Log.e(TAG, e.getMessage());
        }
        
        
        mWebView.loadUrl(getIntent().getExtras().getString("URL"));
    }
	
	private BigInteger mShapeID = PreferenceKeys.InvalidShapeID;

	
	
	public void actionFlyTo(View v)
	{
		// Flies only for a non-null ID that differs from the invalid marker.
		if (mShapeID != null && !PreferenceKeys.InvalidShapeID.equals(mShapeID)) {
			ScarpedApp.flyToShape(this, mShapeID, null);
		}
	}
}
