package de.jalmetix.utils;

/**
 * Implement a custom track change listener of this interface to
 * create a way to respond to the user.
 */

public interface TrackChangeListener {
    /**
     * One callback per editable track field, each given the new value.
     */
    public void onCommentChanged(String comment);
    public void onNameChanged(String title);
    public void onTypeChanged(int new_color);
}
