/*
 * Reports that downloading a custom selection completed or failed, passing the selection back.
 */
package de.jalmetix.interfaces

import de.jalmetix.utils.RMCustomSelection

interface ISelectionDownloadCallbacks {
    fun onDownloadSelectionComplete(selection: RMCustomSelection)
    fun onDownloadSelectionError(selection: RMCustomSelection)
}
