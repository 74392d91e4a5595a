/*
 * Shows a series of HTML pages in a swipeable pager with a circle indicator. onResume reads a base
 * name from the intent and finishes when the name is missing or has no pages. Otherwise it creates
 * a HintsAdapter, which attaches itself to the pager. The adapter takes its page count from
 * ScarpedApp and, for each position, inflates a page whose WebView loads ScarpedApp.getHTMLPage
 * for that base name and index.
 */
package de.jalmetix.main;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;

public class PagerWebview extends RMActivity {

    /**
     * Set in onResume before the adapter is created; the adapter reads it for both the count and
     * the page URLs.
     */
    protected String mBasename;
    private ViewPager pager;
    private CirclePageIndicator indicator;



    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        setContentView(R.layout.webview_pager);
        pager = (ViewPager) findViewById(R.id.pager);
        indicator = (CirclePageIndicator) findViewById(R.id.pageIndicator);
    }

    protected class HintsAdapter extends PagerAdapter {

        private ViewPager mViewPager;
        private Activity mContext;

        public HintsAdapter(Activity mContext, ViewPager viewPager) {
            this.mContext = mContext;
            this.mViewPager = viewPager;
            // The constructor installs itself on the pager, so creating an instance is all that is
            // needed.
            mViewPager.setAdapter(this);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager)container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated page view itself as the key object, so an
            // identity comparison is enough.
            return view == ((View)object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = RMLayoutInflater.from(container.getContext()).inflate(R.layout.hints_dialog_fragment,container,false);
            container.addView(view);
            TextView hint = (TextView) view.findViewById(R.id.hint_text);
            // Shows the zero-based page index as text, for example "0" on the first page.
            hint.setText(Integer.valueOf(position).toString());
            hint.setTextColor(mContext.getResources().getColor(android.R.color.white));
            WebView webView = (WebView)view.findViewById(R.id.webView);
            webView.setWebViewClient(new RMWebView.RMWebViewClient(mContext, false));
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setJavaScriptEnabled(true);
            String html = ScarpedApp.getHTMLPage(mBasename, position);
            webView.getSettings().setDomStorageEnabled(true);
            webView.loadUrl(html);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.getSettings().setBuiltInZoomControls(true);
            // setDisplayZoomControls exists only from Honeycomb on; on those versions pinch zoom
            // stays enabled while the on-screen buttons are hidden.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webView.getSettings().setDisplayZoomControls(false);
            }
            // Converts the resource scale into a percentage; for example, a scale of 1.2 gives a
            // text zoom of 120.
            webView.getSettings().setTextZoom(Math.round(100*PreferenceKeys.getFloatFromResources(R.dimen.text_zoom_scale)));
            webView.setBackgroundColor(ScarpedApp.getInstance().getResources().getColor(android.R.color.transparent));

            return view;
        }

        @Override
        public int getCount() {
            return ScarpedApp.getNumberOfPages(mBasename);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBasename = getIntent().getStringExtra("HTML_PAGER_BASENAME");
        if (mBasename == null || ScarpedApp.getNumberOfPages(mBasename) == 0) {
            finish();
            return;
        }
        // A single page needs no indicator, so it is hidden when the count is exactly 1.
        indicator.setVisibility(ScarpedApp.getNumberOfPages(mBasename) == 1 ? View.GONE : View.VISIBLE);
        // the adapter attaches itself to the pager
        new HintsAdapter(this, pager);
        // Must come after the adapter is created, because the indicator needs the pager to already
        // have an adapter.
        indicator.setViewPager(pager);
    }
}
