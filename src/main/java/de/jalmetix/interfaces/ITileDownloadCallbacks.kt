/*
 * Per-selection outcome of a tile download: error or completion.
 */
package de.jalmetix.interfaces

import de.jalmetix.utils.RMCustomSelection

interface ITileDownloadCallbacks {
    fun onDownloadTileError(selection: RMCustomSelection)
    fun onDownloadTileComplete(selection: RMCustomSelection)
}
