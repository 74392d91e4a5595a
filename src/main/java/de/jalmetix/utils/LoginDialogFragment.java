/*
 * Shows a login dialog that either loads the app's login URL in an embedded web view or, when the
 * layout has no web view, lets a Login object drive the inflated form. The fragment registers
 * itself as request callback listener in onResume and unregisters in onPause, so login results
 * reach it only while it is resumed. A login-okay, already-logged-in or logged-in result runs the
 * optional runnable, starts the optional intent and dismisses the dialog. The dismiss callback
 * fires at most once and reports whether the dismissal was explicit. setAppStartFlag must be
 * called before onCreateDialog, which is where the flag is read.
 */
package de.jalmetix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import de.jalmetix.interfaces.IOnDismissCallback;
import de.jalmetix.interfaces.IRequestCallbackListener;
import de.jalmetix.main.RMActivity;
import de.jalmetix.main.RMWebView;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ActionResponse;
import de.jalmetix.scarpedAPI.ActionResult;
import de.jalmetix.scarpedAPI.ChangeDataResult;
import de.jalmetix.scarpedAPI.GetSharesResponse;
import de.jalmetix.scarpedAPI.GroupActionResponse;
import de.jalmetix.scarpedAPI.GroupsActionResponse;
import de.jalmetix.scarpedAPI.LoggedInState;
import de.jalmetix.scarpedAPI.LoginResult;
import de.jalmetix.scarpedAPI.RegistrationResult;
import de.jalmetix.scarpedAPI.ResetResult;
import de.jalmetix.scarpedAPI.ShareActionResponse;
import de.jalmetix.scarpedAPI.UIDActionResponse;
import de.jalmetix.scarpedAPI.UpdateShareActionResponse;
import de.jalmetix.utils.AlertDialog.Builder;

public class LoginDialogFragment extends DialogFragment implements IRequestCallbackListener {

    private static final String TAG = LoginDialogFragment.class.getName();

    private AlertDialog mDialog;
    private android.webkit.WebView mWebView;

    /**
     * Null until onCreateDialog runs; lifecycle and activity-result calls are forwarded only once
     * it is set.
     */
    private Login mLogin;
    private Intent mOnSuccessIntent;
    private Runnable mOnSuccessRunnable;
    /**
     * Chooses the close button's label; it is read only in onCreateDialog, so it has to be set
     * before the dialog is created.
     */
    private boolean mAppStart;
    private IOnDismissCallback mOnDismissCallback;

    public void setOnSuccessIntent(Intent intent) {
        mOnSuccessIntent = intent;
    }

    public void setOnSuccessRunnable(Runnable runnable) {
        mOnSuccessRunnable = runnable;
    }

    public void setAppStartFlag(boolean appStart) {
        mAppStart = appStart;
    }

    public void setOnDismissCallback(IOnDismissCallback onDismissCallback) {
        mOnDismissCallback = onDismissCallback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity parentActivity = getActivity();
        Builder builder = new Builder(parentActivity);
        // In this mode the builder's root view gets a rounded white background, but only when the
        // builder exposes a root view.
        if (Config.MLT_INSAG_MODE) {
            View root = builder.getRootView();
            if (root != null) {
                root.setBackgroundResource(R.drawable.bg_rounded_white);
            }
        }
        RMLayoutInflater rmInflater = RMLayoutInflater.from(new ContextThemeWrapper(parentActivity, R.style.MyAlertDialogTheme));

        View content = rmInflater.inflate(R.layout.login_dialog, null);

        // set the dialog message
        View v = content.findViewById(R.id.tvMessage);
        if (v instanceof TextView) {
            ((TextView) v).setText(Html.fromHtml(CommonUtils.translateString("Login_dialog_message")));
        }

        mWebView = (android.webkit.WebView) content.findViewById(R.id.webview);
        if (mWebView != null) {
            mWebView.setWebViewClient(new RMWebView.RMWebViewClient(parentActivity, true));
            mWebView.setWebChromeClient(new RMWebView.RMWebChromeClient(parentActivity));
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setUseWideViewPort(false);
            mWebView.getSettings().setLoadWithOverviewMode(true);

            mWebView.getSettings().setBuiltInZoomControls(false);
            // setDisplayZoomControls exists from API 11, hence the guard; built-in zoom is off on
            // every version.
            if (Build.VERSION.SDK_INT >= 11) {
                mWebView.getSettings().setDisplayZoomControls(false);
            }
            // Pages loaded in the web view can call this JavaScript interface under the name
            // AndroidAPI; it receives the web view's parent view and the hosting activity's
            // intent.
            mWebView.addJavascriptInterface(new RMWebView.JavaScriptInterface(parentActivity,
                    (View) mWebView.getParent(), getActivity().getIntent()), "AndroidAPI");
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setAppCachePath(ScarpedApp.getInstance().getExternalFilesDir("webcache").toString());
            mWebView.getSettings().setAppCacheEnabled(Config.WEBVIEW_CACHE_ENABLED);

            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            // Text zoom is a percentage: a scale of 1.15 from resources becomes Math.round(115.0)
            // = 115.
            mWebView.getSettings().setTextZoom(Math.round(PreferenceKeys.getFloatFromResources(R.dimen.text_zoom_scale) * 100));

            // Third-party cookie control exists from API 21; older versions keep their default
            // behaviour.
            if (Build.VERSION.SDK_INT >= 21) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
            }

            mWebView.getSettings().setUserAgentString(RMWebView.USER_AGENT_FAKE);

            String url = ScarpedApp.getInstance().getScarpedApp().getLoginUrl();

            // When offline the user only sees a message; the login URL is still loaded below.
            if (ScarpedApp.getCurrentNetworkState() == RMNetworkReceiver.STATE.DISCONNECTED ) {
                String message = CommonUtils.translateString("webview_poi_offline_message");
                CommonUtils.presentMessage(message, false);
            }

            mWebView.loadUrl(url);

            // With a web view present, Login receives no content view, so the page handles input;
            // Login still gets the saved state and this fragment.
            mLogin = new Login(RMActivity.getForegroundActivity(), null, savedInstanceState, this);

            builder.setViewNoScroll(content);
        } else {
            // Without a web view, the inflated form is handed to Login to bind.
            mLogin = new Login(RMActivity.getForegroundActivity(), content, savedInstanceState, this);
            builder.setView(content);
        }

        //Adding Close Button
        v = content.findViewById(R.id.ButtonClose);
        if (v != null) {
            if (v instanceof TextView) {
                ((TextView) v).setText(CommonUtils.translateString(mAppStart ? "Login_dialog_appstart_close" : "Login_dialog_close"));
            }
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionClose(v);
                }
            });
        }

        mDialog = builder.create();

        // A released back key first walks back through the web view's history; only when there is
        // no history does the key fall through to the dialog's default handling. The listener
        // exists only when a web view was found.
        if (mWebView != null) mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    return goBack();
                }
                return false;
            }
        });

        mDialog.show();

        return mDialog;
    }

    private void actionClose(View view) {
        // Closing through the button is tracked, then goes through dismiss, so the dismiss
        // callback reports true.
        ScarpedApp.getInstance().TrackEvent("Login", "LoginCloseClicked", null);
        dismiss();
    }

    public void onResume() {
        super.onResume();
        if (mLogin != null) mLogin.onResume();
        ScarpedApp.getInstance().registerRequestCallbackListener(this);
    }

    public void onPause() {
        super.onPause();
        if (mLogin != null) {
            mLogin.onPause();
        }

        ScarpedApp.getInstance().unregisterRequestCallbackListener(this);
    }

    /**
     * The runnable is posted to the main thread, so it may run after this method returns. The
     * intent is started from the hosting activity, which must still be attached.
     */
    protected void onSuccess() {
        if (mOnSuccessRunnable != null) {
            CommonUtils.runOnMainThread(mOnSuccessRunnable);
        }

        if (mOnSuccessIntent != null) {
            getActivity().startActivity(mOnSuccessIntent);
        }

        dismiss();
    }

    @Override
    public void onLoginResult(LoginResult result) {
        // Any other login result, such as a failure, leaves the dialog open.
        if (result.equals(LoginResult.LOGIN_OKAY) || result.equals(LoginResult.ALREADY_LOGGED_IN)) {
            onSuccess();
        }
    }

    @Override
    public void onLoggedInResult(LoggedInState result) {
        if (result.equals(LoggedInState.LoggedIn)) {
            onSuccess();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (mLogin != null) mLogin.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mOnDismissCallback != null) {
            mOnDismissCallback.onDismiss(this, true);
            mOnDismissCallback = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reports false when the dialog closes without dismiss having reported first, for example
        // when it is cancelled with the back key.
        super.onDismiss(dialog);
        if (mOnDismissCallback != null) {
            mOnDismissCallback.onDismiss(this, false);
            mOnDismissCallback = null;
        }
    }

    /**
     * Returns true only when the web view had history and stepped back, so the key listener
     * consumes the event; false lets the dialog handle back itself.
     */
    public boolean goBack() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            return false;
        }
    }

    // Begin unused callbacks
    @Override
    public void onRegistrationResult(RegistrationResult result) {
    }

    @Override
    public void onResetResult(ResetResult result) {
    }

    @Override
    public void onLogoutResult(ActionResult result) {
    }

    @Override
    public void onSendPositionResponse(ActionResponse result) {
    }

    @Override
    public void onUpdatePositionsResponse(long result) {
    }

    @Override
    public void onUIDActionResponse(UIDActionResponse result) {
    }

    @Override
    public void onGroupActionResponse(GroupActionResponse result) {
    }

    @Override
    public void onGroupsActionResponse(GroupsActionResponse result) {
    }

    @Override
    public void onShareTrackResponse(ShareActionResponse result) {
    }

    @Override
    public void onRetrieveSharesResponse(GetSharesResponse result) {
    }

    @Override
    public void onUpdateShareResponse(UpdateShareActionResponse result) {
    }

    @Override
    public void onTrackRemovalResponse(ActionResult result) {
    }

    @Override
    public void onChangeProfileDataResult(ChangeDataResult result) {
    }
}
