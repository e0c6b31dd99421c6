// Stand-in for the Places SDK's AutocompleteSessionToken: ties the queries of one search together.
package com.google.android.libraries.places.api.model

class AutocompleteSessionToken private constructor() {
    companion object {
        @JvmStatic
        fun newInstance() = AutocompleteSessionToken()
    }
}
