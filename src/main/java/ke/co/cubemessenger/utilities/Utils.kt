/*
 * Stateless helpers held in the companion object of an open BaseUtils subclass. They format money,
 * hide the soft keyboard, measure the distance between two places, build a required-field
 * validator for MaterialEditText and build square map bounds around a point.
 */
package ke.co.cubemessenger.utilities

import android.app.Activity
import android.location.Location
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.model.Place
import com.google.maps.android.SphericalUtil
import com.rengwuxian.materialedittext.validation.METValidator

import java.math.BigDecimal

import kotlin.math.sqrt

import ke.co.basecode.utils.BaseUtils
import ke.co.cubemessenger.App
import ke.co.cubemessenger.R

open class Utils : BaseUtils() {

    companion object {

        /**
         * Rounds half up to two places and prints without exponent notation, so 12.345 becomes the
         * currency code resource, a space, then "12.35".
         */
        fun formatCurrency(amount: BigDecimal) =
            App.instance.getString(R.string.currency_code) + " " + amount.setScale(
                2,
                BigDecimal.ROUND_HALF_UP
            ).toPlainString()

        fun hideSoftKeyboard(activity: Activity, view: View?) {
            val inputMethodManager = activity
                .getSystemService(
                    Activity.INPUT_METHOD_SERVICE
                ) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                view?.windowToken, 0
            )
        }

        // Distance between the two places in miles; 0.1 when either place is missing
        fun calculateDistance(placeOne: Place?, placeTwo: Place?) =
            if (placeOne != null && placeTwo != null) {
                val locationA = Location("")
                // Each place needs a latLng, since a null one throws here through the not-null
                // assertion.
                locationA.latitude = placeOne.latLng?.latitude!!
                locationA.longitude = placeOne.latLng?.longitude!!

                val locationB = Location("")
                locationB.latitude = placeTwo.latLng?.latitude!!
                locationB.longitude = placeTwo.latLng?.longitude!!

                val distanceinMeters = locationA.distanceTo(locationB).toDouble()
                // Converts meters to miles, so 1000 m gives about 0.621.
                distanceinMeters * 0.000621371
            } else {
                0.1
            }

        fun getRequiredValidator(message: String): METValidator {
            return object : METValidator(message) {
                override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean {
                    // Valid only when the field is non-empty; the text itself is never inspected.
                    return !isEmpty
                }
            }
        }

        fun toBounds(
            center: LatLng,
            radiusInMeters: Double
        ): LatLngBounds {
            // Headings 225 and 45 put the corners southwest and northeast, and a distance of
            // radius times √2 leaves each side of the square one radius from the center. For
            // example, 1000 m puts the corners about 1414 m out, giving a box about 2000 m across.
            val distanceFromCenterToCorner = radiusInMeters * sqrt(2.0)
            val southwestCorner = SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 225.0)
            val northeastCorner = SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 45.0)
            return LatLngBounds(southwestCorner, northeastCorner)
        }
    }

}
