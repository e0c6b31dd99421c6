// Stand-in for the Places SDK's RectangularBounds: the area that search results must lie in.
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class RectangularBounds private constructor(private val bounds: LatLngBounds) {
    internal fun contains(point: LatLng) = bounds.contains(point)

    companion object {
        @JvmStatic
        fun newInstance(bounds: LatLngBounds) = RectangularBounds(bounds)
    }
}
