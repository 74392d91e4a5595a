package com.facebook;

/** Stand-in for the Facebook SDK's result callback (the sign-in service is not available here). */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
