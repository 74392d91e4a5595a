package de.jalmetix.utils;

/**
 * Receives the result of a purchase, or the notification that it was cancelled.
 */
public interface PurchaseCompletedListener {
	
	/**
	 * Called when the purchase has completed.
	 * @param purchaseSuccessful whether the purchase was successful.
	 */
	void onCompleted(boolean purchaseSuccessful);
	
	/**
	 * Called when the purchase was cancelled.
	 */
	void onCancelled();
}
