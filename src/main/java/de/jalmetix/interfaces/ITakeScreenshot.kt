package de.jalmetix.interfaces

interface ITakeScreenshot {
    /**
     * On success only the file path is passed back.
     */
    fun onScreenshotReady(filepath: String)
    fun onScreenshotFailed(what: String)
}
