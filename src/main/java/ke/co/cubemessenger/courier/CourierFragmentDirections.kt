/*
 * Supplies NavDirections for leaving the courier screen: one action local to this fragment, built
 * from its own action id, and three that forward to the graph-wide actions in NavGraphDirections.
 */
package ke.co.cubemessenger.courier

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ke.co.cubemessenger.NavGraphDirections
import ke.co.cubemessenger.R

class CourierFragmentDirections private constructor() {
  companion object {
    fun navigateFromCourierFragmentCourierBooking(): NavDirections =
        ActionOnlyNavDirections(R.id.navigate_from_courier_fragment_courier_booking)

    fun actionHomeToCourierBookingContainerFragment(): NavDirections =
        NavGraphDirections.actionHomeToCourierBookingContainerFragment()

    fun actionHomeToProfileFragment(): NavDirections =
        NavGraphDirections.actionHomeToProfileFragment()

    fun actionHomeToMainFragment(): NavDirections = NavGraphDirections.actionHomeToMainFragment()
  }
}
