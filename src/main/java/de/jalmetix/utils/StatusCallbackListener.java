/*
 * Adapts StatusCallback to a StatusReceiver by forwarding onCompleted and onCanceled to the
 * receiver supplied at construction, which is called with no null check.
 */
package de.jalmetix.utils;

import de.jalmetix.scarpedAPI.StatusCallback;

public class StatusCallbackListener extends StatusCallback {
    private StatusReceiver mStatusReceiver;

    public StatusCallbackListener(StatusReceiver statusReceiver) {
        mStatusReceiver = statusReceiver;
    }

    @Override
    public void onCompleted() {
        mStatusReceiver.onCompleted();
    }

    @Override
    public void onCanceled() {
        mStatusReceiver.onCanceled();
    }
}
