/*
 * Gives this screen three navigation actions, to the courier booking container, the profile and
 * the main screen, each delegating to the graph-wide NavGraphDirections; the private constructor
 * leaves only the companion functions usable.
 */
package ke.co.cubemessenger.bills

import androidx.navigation.NavDirections

import ke.co.cubemessenger.NavGraphDirections

class BillsFragmentDirections private constructor() {
    companion object {
        fun actionHomeToCourierBookingContainerFragment(): NavDirections =
            NavGraphDirections.actionHomeToCourierBookingContainerFragment()

        fun actionHomeToProfileFragment(): NavDirections =
            NavGraphDirections.actionHomeToProfileFragment()

        fun actionHomeToMainFragment(): NavDirections =
            NavGraphDirections.actionHomeToMainFragment()
    }
}
