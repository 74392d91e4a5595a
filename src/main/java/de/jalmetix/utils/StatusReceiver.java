/*
 * Two callbacks for an operation that either completes or is cancelled.
 */
package de.jalmetix.utils;

public interface StatusReceiver {
    void onCompleted();
    void onCanceled();
}
