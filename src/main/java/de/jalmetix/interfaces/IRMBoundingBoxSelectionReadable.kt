/*
 * Read-only view of a download selection: tile counts, sizes as preformatted strings, download
 * status and name.
 */
package de.jalmetix.interfaces

import de.jalmetix.utils.RMDownloadStatus

interface IRMBoundingBoxSelectionReadable {

    fun getDownloadedTilesCount(): Long

    fun getTotalTiles(): Long

    fun getExclusiveTiles(): Long

    fun getDownloadStatus(): RMDownloadStatus

    fun getTotalSize(): String

    fun getExclusiveSize(): String

    fun getSelectionName(): String
}
