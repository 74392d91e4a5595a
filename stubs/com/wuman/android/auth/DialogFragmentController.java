package com.wuman.android.auth;

import androidx.fragment.app.FragmentManager;

import java.io.IOException;

/**
 * Stand-in for wu-man android-oauth-client (the served 0.0.2 has no androidx constructor): the
 * settings of the sign-in dialog. The stand-in flow grants sign-ins without a sign-in page, so no
 * dialog is shown and these settings go unused.
 */
public abstract class DialogFragmentController {
    public DialogFragmentController(FragmentManager fragmentManager, boolean fullScreen) {
    }

    public abstract String getRedirectUri() throws IOException;

    public boolean isJavascriptEnabledForWebView() { return false; }

    public boolean disableWebViewCache() { return true; }

    public boolean removePreviousCookie() { return true; }
}
