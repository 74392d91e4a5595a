/*
 * A full-screen dialog fragment that pages through HTML pages identified by a basename, with one
 * WebView per page in a ViewPager. onCreateDialog builds an AlertDialog from the hints_dialog
 * layout and wires whichever close, "don't show again" and next buttons that layout contains. It
 * then attaches HintsAdapter, which loads ScarpedApp.getHTMLPage(basename, position) for each page
 * and takes its page count from ScarpedApp.getNumberOfPages. Once the last page has been reached,
 * the next button turns into a close button that also stores SHOW_HINTS_VIEW_ON_STARTUP as false.
 * An optional RMActivity is told when the dialog is shown and when it is dismissed.
 */
package de.jalmetix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import de.jalmetix.main.RMActivity;
import de.jalmetix.main.RMWebView;
import de.jalmetix.package_placeholder.R;

public class RMHTMLsDialog extends DialogFragment {

    /**
     * Created in onCreateDialog, dismissed by the close buttons, and dismissed and cleared in
     * onDestroyView.
     */
    private AlertDialog mDialog;
    /**
     * Applied to the fragment and the builder only when mSimple is true. In the complex layout the
     * default cancelable behaviour stays.
     */
    private boolean mDismissable = true;
    /**
     * True shows the simple button group and the optional checkbox. False shows the complex group
     * instead.
     */
    private boolean mSimple = true;
    /**
     * When null, the "don't show again" checkbox is hidden. Otherwise checking or unchecking the
     * box writes or removes this preference.
     */
    private String mButtonPreferenceKey = null;
    /**
     * Latches: once a page at or past the last index has been selected, it stays true for this
     * fragment, even if the user pages back.
     */
    private boolean mWasOnLastPage = false;
    /**
     * Set only by the five-argument constructor. While it is null, show and dismiss events are not
     * reported.
     */
    private RMActivity mActivity;
    /**
     * Key passed to ScarpedApp for the page count and page URLs. A name containing "map" also
     * selects the undimmed window style.
     */
    protected String mBasename;

    /**
     * Supplies one inflated page per position. It registers itself on the pager in its
     * constructor, so onCreateDialog creates it without keeping a reference.
     */
    protected class HintsAdapter extends PagerAdapter {

        private ViewPager mViewPager;
        private Activity mContext;

        // constructor
        public HintsAdapter(FragmentActivity context,
                ViewPager viewPager) {
            mContext = (Activity) context;
            mViewPager = viewPager;
            mViewPager.setAdapter(this);
        }

        /**
         * Removes the same view that instantiateItem added. isViewFromObject relies on the
         * returned object being that view.
         */
        @Override
        public void destroyItem(View collection, int position, Object view) {
            ((ViewPager) collection).removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == ((View) arg1);
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {

            // Inflated with attachToRoot false and then added explicitly, because the adapter must
            // add the page view itself and return it as the page key.
            View view = RMLayoutInflater.from(collection.getContext()).inflate(R.layout.hints_dialog_fragment,
                    collection, false);
            collection.addView(view);

            // The hint text view is given the page index as its text, in white.
            TextView bogusTextView = (TextView) view.findViewById(R.id.hint_text);
            bogusTextView.setText(Integer.valueOf(position).toString());
            bogusTextView.setTextColor(mContext.getResources().getColor(
                    android.R.color.white));

            // Enabling HTML support
            WebView webView = (WebView) view.findViewById(R.id.webView);
            // Pages load through RMWebView's client, so link handling follows that class.
            webView.setWebViewClient(new RMWebView.RMWebViewClient(mContext, false));

            // set to respect the viewport setting of the html page
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            // The URL is built from the basename and the zero-based page position.
            String url = ScarpedApp.getHTMLPage(mBasename, position);

            // Force HTML5 local storage
            webView.getSettings().setDomStorageEnabled(true);

            webView.loadUrl(url);

            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.getSettings().setBuiltInZoomControls(true);
            // disable zoom buttons
            if (Build.VERSION.SDK_INT >= 11) {
                webView.getSettings().setDisplayZoomControls(false);
            }
            // Text zoom is a percentage, so the float scale from resources is multiplied by 100
            // and rounded; for example, 1.15 becomes 115.
            webView.getSettings().setTextZoom(Math.round(PreferenceKeys.getFloatFromResources(R.dimen.text_zoom_scale)*100));
            // A transparent WebView lets the dialog window background show through behind the
            // page.
            webView.setBackgroundColor(ScarpedApp.getInstance().getResources().getColor(android.R.color.transparent));

            return view;
        }

        @Override
        public int getCount() {

            // Reads the count from ScarpedApp on each call, so it always matches what
            // onCreateDialog uses for the indicator and the next button.
            return ScarpedApp.getNumberOfPages(mBasename);
        }

    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them. Here
     * mBasename stays null.
     */
    public RMHTMLsDialog() {
    }

    RMHTMLsDialog(String basename) {
        mBasename = basename;
    }

    /**
     * This constructor always selects the complex button group.
     */
    RMHTMLsDialog(String basename, boolean dismissable) {
        mBasename = basename;
        mDismissable = dismissable;
        mSimple = false;
    }

    RMHTMLsDialog(String basename, boolean dismissable, boolean simple) {
        mBasename = basename;
        mDismissable = dismissable;
        mSimple = simple;
    }

    RMHTMLsDialog(RMActivity activity, String basename, boolean dismissable, boolean simple, String buttonPreferenceKey) {
        mActivity = activity;
        mBasename = basename;
        mDismissable = dismissable;
        mSimple = simple;
        mButtonPreferenceKey = buttonPreferenceKey;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets a title-less style with the app's dialog theme before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyAlertDialogTheme);

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not hosted as a dialog. Otherwise the window is
        // stretched to fill the screen.
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final FragmentActivity context = this.getActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context,
                R.style.MyAlertDialogTheme));

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        LayoutInflater inflater = RMLayoutInflater.from(context);
        // No parent is passed because the AlertDialog supplies the container for this view.
        final View contentView = inflater.inflate(R.layout.hints_dialog, null);
        builder.setView(contentView);

        final ViewPager pager = (ViewPager) contentView.findViewById(R.id.hints_dialog);

        // Each button lookup is null-checked because the code handles a layout that lacks any
        // given button.
        Button mBtnClose = (Button) contentView.findViewById(R.id.bt_close);
        if (mBtnClose != null) {
            mBtnClose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // This dismisses the AlertDialog directly, whereas the next button dismisses
                    // the fragment.
                    mDialog.dismiss();
                }
            });
        }

        Button mBtnDontShowAgain = (Button) contentView.findViewById(R.id.bt_dont_show_again);
        if (mBtnDontShowAgain != null) {
            mBtnDontShowAgain.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SharedPreferences prefs = PreferenceManager
                            .getDefaultSharedPreferences(context);
                    // Writes the fixed startup key, not mButtonPreferenceKey.
                    prefs.edit().putBoolean("SHOW_HINTS_VIEW_ON_STARTUP", false)
                            .apply();
                    mDialog.dismiss();
                }
            });
        }

        Button mBtnCloseSimple = (Button) contentView.findViewById(R.id.bt_close_simple);
        if (mBtnCloseSimple != null) {
            mBtnCloseSimple.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        }

        View buttonsComplex = contentView.findViewById(R.id.gp_bt_complex);
        if (buttonsComplex != null) {
            buttonsComplex.setVisibility(mSimple ? View.GONE : View.VISIBLE);
        }
        View buttonsSimple = contentView.findViewById(R.id.gp_bt_simple);
        if (buttonsSimple != null) {
            buttonsSimple.setVisibility(mSimple ? View.VISIBLE : View.GONE);
        }

        final Button btnNext = (Button) contentView.findViewById(R.id.btnNext);

        final CirclePageIndicator indicator = (CirclePageIndicator) contentView
                .findViewById(R.id.pageIndicator);
        final int numberOfPages = ScarpedApp.getNumberOfPages(mBasename);
        // The indicator is hidden when there is exactly one page or when the next button exists.
        // For example, three pages and no next button leave it visible.
        indicator.setVisibility(numberOfPages == 1 || btnNext != null ? View.GONE : View.VISIBLE);

        // The adapter binds itself to the pager, so the indicator can attach right after this
        // line.
        new HintsAdapter(context, pager);
        indicator.setViewPager(pager);
        if (btnNext != null) {
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int arg0) {
                    // With three pages, selecting page 2 sets the latch and the label becomes
                    // "close"; returning to page 0 keeps "close".
                    if (mWasOnLastPage || (arg0 >= numberOfPages - 1)) {
                        mWasOnLastPage = true;
                        btnNext.setText(CommonUtils
                                .translateString("dialog_close"));
                    } else {
                        btnNext.setText(CommonUtils
                                .translateString("dialog_next"));
                    }
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });
            btnNext.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!mWasOnLastPage) {
                        // Moves forward one page with animation, and onPageSelected then updates
                        // the label.
                        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                    } else {
                        SharedPreferences prefs = PreferenceManager
                                .getDefaultSharedPreferences(context);
                        prefs.edit().putBoolean("SHOW_HINTS_VIEW_ON_STARTUP", false)
                                .apply();

                        // Dismissing the fragment here, rather than mDialog, runs onDismiss and
                        // notifies the activity.
                        RMHTMLsDialog.this.dismiss();
                    }
                }
            });
            // Sets the label for the starting page. With one page, 0 >= 0 makes it "close" at
            // once, and with zero pages, 0 >= -1 does the same.
            if (mWasOnLastPage || (pager.getCurrentItem() >= numberOfPages - 1)) {
                mWasOnLastPage = true;
                btnNext.setText(CommonUtils.translateString("dialog_close"));
            } else {
                btnNext.setText(CommonUtils.translateString("dialog_next"));
            }

        }

        if (mSimple) {
            CheckBox cb = (CheckBox) contentView.findViewById(R.id.checkbox_dont_show_again);
            if (cb != null) {
                // The change listener is attached even when the checkbox is hidden.
                cb.setVisibility(mButtonPreferenceKey == null ? View.GONE : View.VISIBLE);
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // Checking stores false, so the flag no longer shows the dialog;
                            // unchecking removes the key, whose default shows it again.
                            PreferenceKeys.putBooleanPreference(mButtonPreferenceKey, false);
                        } else {
                            PreferenceKeys.remove(mButtonPreferenceKey);
                        }
                    }
                });
            }
            setCancelable(mDismissable);
            builder.setCancelable(mDismissable);
        }

        // With no pages, dismiss is requested, but the dialog is still built and returned below.
        if (ScarpedApp.getNumberOfPages(mBasename) < 1) {
            dismiss();
        }

        mDialog = builder.create();

        // make the surrounding frames transparent on pre-Lollipop devices
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // After layout, walks up from the content view and makes each FrameLayout ancestor
            // transparent. It stops at the first parent that is not a FrameLayout.
            final ViewTreeObserver vto = contentView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewParent parent = contentView.getParent();
                    while (parent != null && parent instanceof FrameLayout) {
                        ((FrameLayout) parent).setBackgroundColor(Color.TRANSPARENT);
                        parent = parent.getParent();
                    }
                }
            });
        }

        // The show listener runs once the dialog is displayed, so getButton can return the
        // built-in positive and negative buttons, if any exist.
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (mActivity != null) {
                    mActivity.onDialogShown();
                }
                // change text size of buttons
                if (mDialog != null) {
                    Button btnPos = mDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    if (btnPos != null) {
                        // This only resizes the AlertDialog's own buttons, not the buttons from
                        // the inflated layout.
                        btnPos.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    }

                    Button btnNeg = mDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    if (btnNeg != null) {
                        btnNeg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    }
                }
            }
        });

        // Basenames containing "map" get no dimming behind the dialog and use the hints background
        // colour. All others use the full-screen dialog colour.
        if (mBasename != null && mBasename.contains("map")) {
            Window window = mDialog.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
                    R.color.backgroundHints)));
        } else {
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.background_dialog_fullscreen)));
        }

        return mDialog;

    }

    @Override
    public void onDestroyView() {
        // Dismisses and clears the dialog when the view is torn down, so a later onCreateDialog
        // builds a new one.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mActivity != null) {
            // Pairs with onDialogShown in the show listener, so the activity sees each show
            // followed by a dismiss.
            mActivity.onDialogDismissed();
        }
    }

}
