// Stand-in for the Places SDK's FindAutocompletePredictionsRequest: a search text with the area and country to search in.
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.RectangularBounds

class FindAutocompletePredictionsRequest private constructor(
    val query: String?,
    val locationRestriction: RectangularBounds?,
    val country: String?,
    val sessionToken: AutocompleteSessionToken?
) {
    class Builder internal constructor() {
        private var query: String? = null
        private var locationRestriction: RectangularBounds? = null
        private var country: String? = null
        private var sessionToken: AutocompleteSessionToken? = null

        fun setQuery(query: String?): Builder = apply { this.query = query }
        fun setLocationRestriction(bounds: RectangularBounds?): Builder = apply { locationRestriction = bounds }
        fun setCountry(country: String?): Builder = apply { this.country = country }
        fun setSessionToken(token: AutocompleteSessionToken?): Builder = apply { sessionToken = token }

        fun build() = FindAutocompletePredictionsRequest(query, locationRestriction, country, sessionToken)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
