// Stand-in for the autocomplete library's AutocompleteCallback: told of a picked row and of the popup showing or hiding.
package com.otaliastudios.autocomplete

import android.text.Editable

interface AutocompleteCallback<T> {
    /** Returns true when the click is handled, which closes the popup. */
    fun onPopupItemClicked(editable: Editable, item: T): Boolean
    fun onPopupVisibilityChanged(shown: Boolean)
}
