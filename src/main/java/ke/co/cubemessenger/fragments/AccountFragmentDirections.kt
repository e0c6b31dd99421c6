/*
 * Exposes three navigation actions from the Account screen. Each one returns the NavDirections
 * built by the matching NavGraphDirections action, and the private constructor leaves only the
 * companion functions usable.
 */
package ke.co.cubemessenger.fragments

import androidx.navigation.NavDirections
import ke.co.cubemessenger.NavGraphDirections

class AccountFragmentDirections private constructor() {
    companion object {
        fun actionHomeToCourierBookingContainerFragment(): NavDirections =
                NavGraphDirections.actionHomeToCourierBookingContainerFragment()

        fun actionHomeToProfileFragment(): NavDirections =
            NavGraphDirections.actionHomeToProfileFragment()

        fun actionHomeToMainFragment(): NavDirections =
                NavGraphDirections.actionHomeToMainFragment()
    }
}
