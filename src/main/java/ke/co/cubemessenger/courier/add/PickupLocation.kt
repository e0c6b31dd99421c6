/*
 * Pairs a chosen pickup Place with its description; either may be null.
 */
package ke.co.cubemessenger.courier.add

import com.google.android.libraries.places.api.model.Place

data class PickupLocation(val pickupPlace: Place?, val placeDescription: String?)
