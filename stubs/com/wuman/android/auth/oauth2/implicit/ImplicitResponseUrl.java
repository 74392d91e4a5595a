package com.wuman.android.auth.oauth2.implicit;

import com.google.api.client.http.GenericUrl;

/** Stand-in for wu-man android-oauth-client (see AuthorizationFlow): the redirect of an implicit grant, which the stand-in flow never makes. */
public class ImplicitResponseUrl extends GenericUrl {
}
