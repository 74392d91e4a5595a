/*
 * Callbacks for start and stop by region index, plus an index-free update.
 */
package de.jalmetix.utils;

public interface DownloadUpdateListener {
    void onStarted(long regionIndex);
    void onUpdate();
    void onStopped(long regionIndex);
}
