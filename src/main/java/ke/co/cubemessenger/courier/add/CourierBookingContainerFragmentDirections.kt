/*
 * Provides the navigation directions for leaving the courier booking container screen. Three local
 * actions are built from action IDs alone, and three forward to the graph-wide directions, so
 * callers reach every route through this one class.
 */
package ke.co.cubemessenger.courier.add

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ke.co.cubemessenger.NavGraphDirections
import ke.co.cubemessenger.R

class CourierBookingContainerFragmentDirections private constructor() {
    companion object {
        /**
         * Each local action carries only its action ID, so the destination receives no arguments.
         */
        fun navigateFromCourierBookingContainerFragmentToCourierFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.navigate_from_courier_booking_container_fragment_to_courier_fragment)

        fun navigateFromCourierBookingContainerFragmentToAccountFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.navigate_from_courier_booking_container_fragment_to_account_fragment)

        fun navigateFromCourierBookingContainerFragmentToAddItemsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.navigate_from_courier_booking_container_fragment_to_add_items_fragment)

        /**
         * These return NavGraphDirections' global actions unchanged.
         */
        fun actionHomeToCourierBookingContainerFragment(): NavDirections =
            NavGraphDirections.actionHomeToCourierBookingContainerFragment()

        fun actionHomeToProfileFragment(): NavDirections =
            NavGraphDirections.actionHomeToProfileFragment()

        fun actionHomeToMainFragment(): NavDirections =
            NavGraphDirections.actionHomeToMainFragment()
    }
}
