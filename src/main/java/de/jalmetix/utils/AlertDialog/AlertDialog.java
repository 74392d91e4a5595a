/*
 * Wraps a real android.app.AlertDialog and forwards nearly every Dialog and Window call to it;
 * when shown, the wrapping object itself is only hidden. On top of the wrapped dialog it drives an
 * optional progress section inside the custom view. setView calls initialize, which finds the
 * progress widgets and builds a Handler that redraws the count and percent text. Progress and max
 * set before those widgets exist are kept in fields and replayed by initialize and onCreate. Each
 * change goes through onProgressChanged, which keeps at most one redraw message pending.
 */
package de.jalmetix.utils.AlertDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.CommonUtils;

import java.text.NumberFormat;

public class AlertDialog extends android.app.AlertDialog {
    /**
     * The dialog actually shown; only the wrapping constructor assigns it, and the other
     * constructors leave it null.
     */
    private android.app.AlertDialog mDialog;

    /**
     * Null unless initialize found all four progress views; onProgressChanged does nothing while
     * it is null.
     */
    private Handler mViewUpdateHandler;
    /**
     * Pending progress and max, stored only while no progress bar is known; once mProgress is set,
     * setProgress and setMax go to the bar and leave these untouched.
     */
    private int mProgressVal = 0;
    private int mMax = 0;
    /**
     * Takes progress then max as its two int arguments; each initialize call resets it to the
     * default.
     */
    private String mProgressNumberFormat;
    private NumberFormat mProgressPercentFormat;
    private View mPositiveButton;
    private TextView mProgressNumber;
    private TextView mProgressPercent;
    private ProgressBar mProgress;
    private View mGrpProgress;

    /**
     * Forwards window attributes that reached onWindowAttributesChanged before mDialog was
     * assigned, for example during the superclass constructor. mWMLPs has no field initializer, so
     * a value stored then is not cleared after super returns.
     */
    protected AlertDialog(android.app.AlertDialog alert) {
        super(alert.getContext());
        mDialog = alert;
        if (null != mWMLPs) {
            mDialog.onWindowAttributesChanged(mWMLPs);
        }
    }

    protected AlertDialog(Context context) {
        super(context);
    }

    protected AlertDialog(Context context, boolean b, OnCancelListener onCancelListener) {
        super(context, b, onCancelListener);
    }

    protected AlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void create() {
        mDialog.create();
    }

    /**
     * The window adjustment is given mDialog only after mDialog.show, so it acts on the dialog
     * that is actually visible.
     */
    public void show() {
        super.hide(); // Hide 'superclass object' (this dialog, invisible)
        mDialog.show(); // Show real dialog
        CommonUtils.adjustDialogWindow(mDialog);
    }

    public void hide() {
        mDialog.hide();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public Button getButton(int whichButton) {
        return mDialog.getButton(whichButton);
    }

    public ListView getListView() {
        return mDialog.getListView();
    }

    public void setTitle(CharSequence title) {
        mDialog.setTitle(title);
    }

    public void setTitle(int titleId) {
        mDialog.setTitle(titleId);
    }

    public void setCustomTitle(View customTitleView) {
        mDialog.setCustomTitle(customTitleView);
    }

    /**
     * Prefers a tvMessage view inside the wrapped dialog's content, as in a custom layout, and
     * falls back to the standard message area only when no such view is found.
     */
    public void setMessage(CharSequence message) {
        TextView tv = (TextView) mDialog.findViewById(R.id.tvMessage);
        if (null != tv) {
            tv.setText(message);
        } else {
            mDialog.setMessage(message);
        }
    }

    /**
     * Sets the view on both the wrapper and the wrapped dialog, then scans it for progress widgets
     * and the positive button; the spacing overload below sets it only on the wrapped dialog.
     */
    public void setView(View view) {
        super.setView(view);
        mDialog.setView(view);
        initialize(view);
    }

    public void setView(View view, int viewSpacingLeft, int viewSpacingTop, int viewSpacingRight, int viewSpacingBottom) {
        mDialog.setView(view, viewSpacingLeft, viewSpacingTop, viewSpacingRight, viewSpacingBottom);
        initialize(view);
    }

    public void setButton(int whichButton, CharSequence text, Message msg) {
        mDialog.setButton(whichButton, text, msg);
    }

    public void setButton(int whichButton, CharSequence text, OnClickListener listener) {
        mDialog.setButton(whichButton, text, listener);
    }

    public void setButton(CharSequence text, Message msg) {
        mDialog.setButton(text, msg);
    }

    public void setButton2(CharSequence text, Message msg) {
        mDialog.setButton2(text, msg);
    }

    public void setButton3(CharSequence text, Message msg) {
        mDialog.setButton3(text, msg);
    }

    public void setButton(CharSequence text, OnClickListener listener) {
        mDialog.setButton(text, listener);
    }

    public void setButton2(CharSequence text, OnClickListener listener) {
        mDialog.setButton2(text, listener);
    }

    public void setButton3(CharSequence text, OnClickListener listener) {
        mDialog.setButton3(text, listener);
    }

    public void setIcon(int resId) {
        mDialog.setIcon(resId);
    }

    public void setIcon(Drawable icon) {
        mDialog.setIcon(icon);
    }

    public void setIconAttribute(int attrId) {
        mDialog.setIconAttribute(attrId);
    }

    public void setInverseBackgroundForced(boolean forceInverseBackground) {
        mDialog.setInverseBackgroundForced(forceInverseBackground);
    }

    /**
     * Each call replaces the widget lookups of any earlier view. The Handler is built with its
     * no-argument constructor, so it binds to the calling thread's Looper and this must run on a
     * thread that has one, normally the UI thread.
     */
    protected void initialize(View v) {
        initFormats();
        mGrpProgress = v.findViewById(R.id.grpProgress);
        mProgress = (ProgressBar) v.findViewById(R.id.progress);
        mProgressNumber = (TextView) v.findViewById(R.id.progress_number);
        mProgressPercent = (TextView) v.findViewById(R.id.progress_percent);
        if (null != mGrpProgress && null != mProgress && null != mProgressNumber && null != mProgressPercent) {
            mViewUpdateHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    // The group becomes visible on the first redraw, so a layout can start with it
                    // hidden until progress is first reported.
                    if (mGrpProgress.getVisibility() != View.VISIBLE) {
                        mGrpProgress.setVisibility(View.VISIBLE);
                    }

                    // Update numbers and percents
                    int progress = mProgress.getProgress();
                    // Values are read back from the bar, not from the pending fields, so a redraw
                    // shows whatever the bar holds when the message is handled.
                    int max = mProgress.getMax();
                    // With the default format, progress 30 and max 120 become "30/120".
                    String format = AlertDialog.this.mProgressNumberFormat;
                    AlertDialog.this.mProgressNumber.setText(String.format(format, progress, max));
                    // Double division keeps the fraction: 30 over 120 gives 0.25, which the
                    // percent format shows as 25 percent with no decimals; int division would give
                    // 0.
                    double percent = (double) progress / (double) max;
                    SpannableString tmp = new SpannableString(mProgressPercentFormat.format(percent));
                    // One span from index 0 to the text's length bolds the whole percent string.
                    tmp.setSpan(new StyleSpan(Typeface.BOLD),
                            0, tmp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    AlertDialog.this.mProgressPercent.setText(tmp);
                }
            };
        } else {
            // Without the full set of progress views, later progress changes only reach the bar or
            // the pending fields and never redraw the text.
            mViewUpdateHandler = null;
        }

        // Looked up only in the view passed here; hidePositiveButton does nothing while this is
        // null.
        mPositiveButton = v.findViewById(R.id.btnPositive);

        // Replays values set before the progress bar existed.
        if (0 < mMax) {
            // Max is applied before progress because ProgressBar clamps progress to its current
            // max. For example, with a stored max of 500 and progress of 300, applying progress
            // first against the default max of 100 would leave it at 100.
            setMax(mMax);
        }
        if (0 < mProgressVal) {
            setProgress(mProgressVal);
        }
    }

    private void initFormats() {
        // initialize calls this first, so any format set earlier through setProgressNumberFormat
        // is replaced; a custom format has to be set after setView.
        mProgressNumberFormat = "%1$d/%2$d";
        // Uses the default locale's percent style; with zero fraction digits, a ratio of 0.256
        // shows as 26 percent.
        mProgressPercentFormat = NumberFormat.getPercentInstance();
        mProgressPercentFormat.setMaximumFractionDigits(0);
    }

    /**
     * Repeats the replay when the wrapper itself is created; if no bar has been found yet, setMax
     * and setProgress just store the same values again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (0 < mMax) {
            setMax(mMax);
        }
        if (0 < mProgressVal) {
            setProgress(mProgressVal);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mDialog.onKeyDown(keyCode, event);
    }

    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return mDialog.onKeyLongPress(keyCode, event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mDialog.onKeyUp(keyCode, event);
    }

    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return mDialog.onKeyMultiple(keyCode, repeatCount, event);
    }

    public void onBackPressed() {
        mDialog.onBackPressed();
    }

    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        return mDialog.onKeyShortcut(keyCode, event);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return mDialog.onTouchEvent(event);
    }

    public boolean onTrackballEvent(MotionEvent event) {
        return mDialog.onTrackballEvent(event);
    }

    public boolean onGenericMotionEvent(MotionEvent event) {
        return mDialog.onGenericMotionEvent(event);
    }

    private WindowManager.LayoutParams mWMLPs;

    /**
     * Until mDialog exists, the latest params are kept in mWMLPs for the wrapping constructor;
     * later calls go straight to the wrapped dialog.
     */
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        if (null != mDialog) {
            mDialog.onWindowAttributesChanged(params);
        } else {
            mWMLPs = params;
        }
    }

    public void onContentChanged() {
        mDialog.onContentChanged();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        mDialog.onWindowFocusChanged(hasFocus);
    }

    public void onAttachedToWindow() {
        mDialog.onAttachedToWindow();
    }

    public void onDetachedFromWindow() {
        mDialog.onDetachedFromWindow();
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        return mDialog.dispatchKeyEvent(event);
    }

    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return mDialog.dispatchKeyShortcutEvent(event);
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        return mDialog.dispatchTouchEvent(ev);
    }

    public boolean dispatchTrackballEvent(MotionEvent ev) {
        return mDialog.dispatchTrackballEvent(ev);
    }

    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        return mDialog.dispatchGenericMotionEvent(ev);
    }

    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return mDialog.dispatchPopulateAccessibilityEvent(event);
    }

    public View onCreatePanelView(int featureId) {
        return mDialog.onCreatePanelView(featureId);
    }

    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return mDialog.onCreatePanelMenu(featureId, menu);
    }

    public boolean onPreparePanel(int featureId, View v, Menu menu) {
        return mDialog.onPreparePanel(featureId, v, menu);
    }

    public boolean onMenuOpened(int featureId, Menu menu) {
        return mDialog.onMenuOpened(featureId, menu);
    }

    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return mDialog.onMenuItemSelected(featureId, item);
    }

    public void onPanelClosed(int featureId, Menu menu) {
        mDialog.onPanelClosed(featureId, menu);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return mDialog.onCreateOptionsMenu(menu);
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        return mDialog.onPrepareOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return mDialog.onOptionsItemSelected(item);
    }

    public void onOptionsMenuClosed(Menu menu) {
        mDialog.onOptionsMenuClosed(menu);
    }

    public void openOptionsMenu() {
        mDialog.openOptionsMenu();
    }

    public void closeOptionsMenu() {
        mDialog.closeOptionsMenu();
    }

    public void invalidateOptionsMenu() {
        mDialog.invalidateOptionsMenu();
    }

    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        mDialog.onCreateContextMenu(menu, v, menuInfo);
    }

    public void registerForContextMenu(View view) {
        mDialog.registerForContextMenu(view);
    }

    public void unregisterForContextMenu(View view) {
        mDialog.unregisterForContextMenu(view);
    }

    public void openContextMenu(View view) {
        mDialog.openContextMenu(view);
    }

    public boolean onContextItemSelected(MenuItem item) {
        return mDialog.onContextItemSelected(item);
    }

    public void onContextMenuClosed(Menu menu) {
        mDialog.onContextMenuClosed(menu);
    }

    public boolean onSearchRequested(SearchEvent searchEvent) {
        return mDialog.onSearchRequested(searchEvent);
    }

    public boolean onSearchRequested() {
        return mDialog.onSearchRequested();
    }

    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return mDialog.onWindowStartingActionMode(callback);
    }

    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return mDialog.onWindowStartingActionMode(callback, type);
    }

    public void onActionModeStarted(ActionMode mode) {
        mDialog.onActionModeStarted(mode);
    }

    public void onActionModeFinished(ActionMode mode) {
        mDialog.onActionModeFinished(mode);
    }

    public void takeKeyEvents(boolean get) {
        mDialog.takeKeyEvents(get);
    }

    public LayoutInflater getLayoutInflater() {
        return mDialog.getLayoutInflater();
    }

    public void setCancelable(boolean flag) {
        mDialog.setCancelable(flag);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
    }

    public void cancel() {
        mDialog.cancel();
    }

    public void setOnCancelListener(OnCancelListener listener) {
        mDialog.setOnCancelListener(listener);
    }

    public void setCancelMessage(Message msg) {
        mDialog.setCancelMessage(msg);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mDialog.setOnDismissListener(listener);
    }

    public void setOnShowListener(OnShowListener listener) {
        mDialog.setOnShowListener(listener);
    }

    public void setDismissMessage(Message msg) {
        mDialog.setDismissMessage(msg);
    }

    public void setOnKeyListener(OnKeyListener onKeyListener) {
        mDialog.setOnKeyListener(onKeyListener);
    }

    public Bundle onSaveInstanceState() {
        return mDialog.onSaveInstanceState();
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        mDialog.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Unlike most members here, returns the wrapper's own window, not the wrapped dialog's.
     */
    public Window getWindow() {
        return super.getWindow();
    }

    public View getCurrentFocus() {
        return mDialog.getCurrentFocus();
    }

    /**
     * Searches the wrapped dialog's content, not the wrapper's.
     */
    public View findViewById(int id) {
        return mDialog.findViewById(id);
    }

    public void setContentView(int layoutResID) {
        mDialog.setContentView(layoutResID);
    }

    public void setContentView(View view) {
        mDialog.setContentView(view);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        mDialog.setContentView(view, params);
    }

    public void addContentView(View view, ViewGroup.LayoutParams params) {
        mDialog.addContentView(view, params);
    }

    /**
     * Before initialize has found a progress bar, the value is only stored and applied later in
     * initialize.
     */
    public void setProgress(int progress) {
        if (null != mProgress) {
            mProgress.setProgress(progress);
            // ProgressBar clamps the value to its range, so a progress above max shows as max.
            onProgressChanged();
        } else {
            mProgressVal = progress;
        }
    }

    /**
     * Follows the same store-or-apply rule as setProgress; a stored max matters only if positive,
     * since initialize and onCreate replay only values above 0.
     */
    public void setMax(int max) {
        if (null != mProgress) {
            mProgress.setMax(max);
            onProgressChanged();
        } else {
            mMax = max;
        }
    }

    /**
     * Reports the bar's max once a bar exists, otherwise the stored pending value, which is 0 if
     * none was set.
     */
    public int getMax() {
        if (null != mProgress) {
            return mProgress.getMax();
        }
        return mMax;
    }

    /**
     * The format receives progress then max as two int arguments and takes effect on the next
     * redraw, which this call requests.
     */
    public void setProgressNumberFormat(String format) {
        mProgressNumberFormat = format;
        onProgressChanged();
    }

    /**
     * Coalesces redraws: while message 0 is still queued, no second one is posted, so a burst of
     * setProgress calls yields one redraw that reads the latest bar values.
     */
    private void onProgressChanged() {
        if (null != mViewUpdateHandler && mViewUpdateHandler.hasMessages(0) == false) {
            mViewUpdateHandler.sendEmptyMessage(0);
        }
    }

    /**
     * GONE also removes the button's layout space; only a btnPositive inside the view passed to
     * setView is affected.
     */
    public void hidePositiveButton() {
        if (null != mPositiveButton) {
            mPositiveButton.setVisibility(View.GONE);
        }
    }
}
