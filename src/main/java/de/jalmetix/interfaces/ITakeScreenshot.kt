package de.jalmetix.interfaces

import android.graphics.Bitmap
import de.jalmetix.utils.ScarpedApp
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

interface ITakeScreenshot {
    /**
     * On success only the file path is passed back.
     */
    fun onScreenshotReady(filepath: String)
    fun onScreenshotFailed(what: String)

    /**
     * Writes the map snapshot as a PNG into the external cache folder and passes its path on, or
     * the reason it could not be written.
     */
    fun onScreenshotTaken(snapshot: Bitmap) {
        val file = File(ScarpedApp.getInstance().externalCacheDir, "temp/screenshot.png")
        try {
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { snapshot.compress(Bitmap.CompressFormat.PNG, 92, it) }
            onScreenshotReady(file.absolutePath)
        } catch (e: IOException) {
            onScreenshotFailed(e.toString())
        }
    }
}
