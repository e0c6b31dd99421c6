// Stand-in for the Places SDK's PlacesClient: searches and fetches the places listed in stub/places.tsv (id, name, address, latitude, longitude).
package com.google.android.libraries.places.api.net

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import java.util.Locale

class PlacesClient internal constructor() {
    private val places = PlacesClient::class.java.getResourceAsStream("/stub/places.tsv")!!
        .bufferedReader().readLines().filter { it.isNotBlank() }.map {
            val cells = it.split('\t')
            Place(cells[0], cells[1], cells[2], LatLng(cells[3].toDouble(), cells[4].toDouble()))
        }

    /**
     * Results come at once from the bundled list rather than from Google's servers: a place
     * matches when its name or address contains the query, ignoring case.
     */
    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> {
        val query = request.query.orEmpty()
        val countryName = request.country?.let { Locale("", it).getDisplayCountry(Locale.ENGLISH) }
        val found = places.filter {
            (it.name.contains(query, true) || it.address.contains(query, true)) &&
                (request.locationRestriction?.contains(it.latLng) ?: true) &&
                (countryName == null || it.address.endsWith(countryName))
        }
        val result = TaskCompletionSource<FindAutocompletePredictionsResponse>()
        result.setResult(FindAutocompletePredictionsResponse(found.map { AutocompletePrediction(it.id, it.name, it.address, query) }))
        return result.task
    }

    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> {
        val result = TaskCompletionSource<FetchPlaceResponse>()
        val place = places.firstOrNull { it.id == request.placeId }
        if (place == null) {
            // The real client fails with an ApiException that holds a status; here it is a plain
            // Exception.
            result.setException(Exception("No place with id ${request.placeId}"))
        } else {
            val fields = request.placeFields
            result.setResult(FetchPlaceResponse(Place(
                place.id.takeIf { Place.Field.ID in fields },
                place.name.takeIf { Place.Field.NAME in fields },
                place.address.takeIf { Place.Field.ADDRESS in fields },
                place.latLng.takeIf { Place.Field.LAT_LNG in fields }
            )))
        }
        return result.task
    }
}
