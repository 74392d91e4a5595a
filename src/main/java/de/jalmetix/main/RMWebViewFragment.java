/*
 * Shows one web page, whose URL comes in through the fragment arguments, in a WebView. The view
 * has JavaScript and DOM storage on, pinch zoom without on-screen buttons, a text zoom taken from
 * a resource, a transparent background and an app cache folder. onCreateView reads the URL into
 * the url field, builds and configures the WebView and exposes a script bridge. The nested
 * HintsAdapter builds a one-page pager whose WebView loads that same url field, so it depends on
 * onCreateView having run first.
 */
package de.jalmetix.main;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;

public class RMWebViewFragment extends RMFragment {
//	@formatter:off

	private WebView webView;

	private View rootView;


	/**
	 * Set only in onCreateView from the "url" argument, and read again by HintsAdapter when it
	 * builds its page.
	 */
	private String url;

	/**
	 * The URL goes into the argument Bundle because the framework keeps arguments when it
	 * re-creates a fragment, while constructor parameters would be lost.
	 */
	public static RMWebViewFragment newInstance(String url) {

		Bundle args = new Bundle();
		args.putString("url", url);

		RMWebViewFragment fragment = new RMWebViewFragment();

		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {

		// Arguments are used without a null check, so the fragment must be created through
		// newInstance or otherwise be given arguments.
		url = getArguments().getString("url");

		rootView = (ViewGroup) RMLayoutInflater.from(inflater.getContext()).inflate(
				R.layout.rm_webview_fragment, container, false);

		webView = (WebView) rootView.findViewById(R.id.
				rm_webview);

		// Navigation inside the page is handled by the app's RMWebView client, bound to the
		// hosting activity.
		webView.setWebViewClient(new RMWebView.
				RMWebViewClient(
				getActivity(),
				false
		));

		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.loadUrl(url);

		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.
				SINGLE_COLUMN);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false);
		// Text zoom is a whole percentage, so a resource scale of 1.25 becomes Math.round(125.0f)
		// = 125 percent.
		webView.getSettings().setTextZoom(Math.round(PreferenceKeys
				.getFloatFromResources(R.dimen.
						text_zoom_scale) * 100));
		webView.setBackgroundColor(ScarpedApp.getInstance().getResources().getColor(
				android.R.color.transparent));
		// Page scripts reach the bridge as the global name AndroidAPI; the bridge gets the
		// WebView's parent view and the activity's current intent.
		webView.addJavascriptInterface(new RMWebView.
						JavaScriptInterface(getActivity(),
						(View) webView.getParent(), getActivity().
						getIntent()),
				"AndroidAPI");

		// Cached files go to the app's external "webcache" folder, and
		// Config.WEBVIEW_CACHE_ENABLED decides whether the app cache is used. LOAD_DEFAULT lets
		// normal HTTP cache rules choose between the cache and the network.
		webView.getSettings().setAppCachePath(ScarpedApp.getInstance().
				getExternalFilesDir("webcache").toString());
		webView.getSettings().setAppCacheEnabled(Config.WEBVIEW_CACHE_ENABLED);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

		return rootView;

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Pager adapter with a single page. The constructor attaches the adapter to the given pager,
	 * so creating it is enough to fill the pager.
	 */
	protected class HintsAdapter extends PagerAdapter {
		private ViewPager mViewPager;
		private Activity mContext;

		public HintsAdapter(Activity context, ViewPager viewPager) {
			mContext = context;
			mViewPager = viewPager;
			mViewPager.setAdapter(this);
		}

		/**
		 * Removes the view that instantiateItem returned, since that view also serves as the page
		 * key.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(((View) object));
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			// The page key is the page view itself, so an identity check pairs each page with its
			// view.
			return view == ((View) o);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = RMLayoutInflater.from(container.getContext()).inflate(
					R.layout.hints_dialog_fragment, container, false);

			container.addView(view);
			TextView textView = (TextView) view.findViewById(R.id.hint_text);
			// The label shows the page position, so the one page shows "0".
			textView.setText(Integer.valueOf(position).toString());
			textView.setTextColor(mContext.getResources().getColor(android.R.color.white));

			WebView webView = (WebView) view.findViewById(R.id.webView);

			webView.setWebViewClient(new RMWebView.
					RMWebViewClient(
					mContext,
					false
			));

			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setDomStorageEnabled(true);
			// Loads the enclosing fragment's url field, which is still null if onCreateView has
			// not run yet.
			webView.loadUrl(url);

			webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.
					SINGLE_COLUMN);
			webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
			webView.setVerticalScrollBarEnabled(false);
			webView.setHorizontalScrollBarEnabled(false);
			webView.getSettings().setBuiltInZoomControls(true);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				webView.getSettings().setDisplayZoomControls(false);
			}
			webView.getSettings().setTextZoom(Math.round(PreferenceKeys
					.getFloatFromResources(R.dimen.
							text_zoom_scale) * 100));
			webView.setBackgroundColor(ScarpedApp.getInstance().getResources().getColor(
					android.R.color.transparent));

			return view;
		}

		@Override
		public int getCount() {
			// Fixed at one page, so instantiateItem is only asked for position 0.
			return 1;
		}
	}
}
