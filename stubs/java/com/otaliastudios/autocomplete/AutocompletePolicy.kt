// Stand-in for the autocomplete library's AutocompletePolicy: when the popup opens or closes, and what the query is.
package com.otaliastudios.autocomplete

import android.text.Spannable

interface AutocompletePolicy {
    fun shouldShowPopup(text: Spannable?, cursorPos: Int): Boolean
    fun shouldDismissPopup(text: Spannable?, cursorPos: Int): Boolean
    fun getQuery(text: Spannable?): CharSequence
    fun onDismiss(text: Spannable?)
}
