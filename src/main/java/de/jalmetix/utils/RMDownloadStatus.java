package de.jalmetix.utils;

/**
 * Status of a map download.
 */
public enum RMDownloadStatus {
    /**
     * Four download states. Renaming a constant changes its name() and reordering them changes
     * ordinal().
     */
    Completed, Incomplete, Downloading, Deleted
}
