/*
 * Reports that a custom selection was created or deleted; creation also carries the
 * updateExistingSelection flag.
 */
package de.jalmetix.interfaces

import de.jalmetix.utils.RMCustomSelection

interface ISelectionDeleteCallbacks {
    fun onCreateSelectionComplete(selection: RMCustomSelection, updateExistingSelection: Boolean)
    fun onDeleteSelectionComplete(selection: RMCustomSelection)
}
