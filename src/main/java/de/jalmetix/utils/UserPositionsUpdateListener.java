package de.jalmetix.utils;

/**
 * Conform to this interface for receiving Notification when the user's locations has
 * updated.
 */
public interface UserPositionsUpdateListener {
    /**
     * Takes no arguments, so the listener must fetch the new positions itself.
     */
    void onUserPositionsUpdate();
}
