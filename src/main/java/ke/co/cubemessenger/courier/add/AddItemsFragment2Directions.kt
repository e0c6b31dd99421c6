/*
 * Provides three navigation actions, each delegating to the matching global action in
 * NavGraphDirections, through a holder class that cannot be instantiated, so this screen can reach
 * those destinations.
 */
package ke.co.cubemessenger.courier.add

import androidx.navigation.NavDirections

class AddItemsFragment2Directions private constructor() {
  companion object {
    fun actionHomeToCourierBookingContainerFragment(): NavDirections =
        ke.co.cubemessenger.NavGraphDirections.actionHomeToCourierBookingContainerFragment()

    fun actionHomeToProfileFragment(): NavDirections =
        ke.co.cubemessenger.NavGraphDirections.actionHomeToProfileFragment()

    fun actionHomeToMainFragment(): NavDirections =
        ke.co.cubemessenger.NavGraphDirections.actionHomeToMainFragment()
  }
}
