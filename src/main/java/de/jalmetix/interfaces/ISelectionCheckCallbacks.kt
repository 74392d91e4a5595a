/*
 * Reports that checking a custom selection finished or failed, passing the selection back.
 */
package de.jalmetix.interfaces

import de.jalmetix.utils.RMCustomSelection

interface ISelectionCheckCallbacks {
    fun onCheckSelectionComplete(selection: RMCustomSelection)
    fun onCheckSelectionError(selection: RMCustomSelection)
}
