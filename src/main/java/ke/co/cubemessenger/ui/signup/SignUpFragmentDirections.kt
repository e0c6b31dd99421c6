/*
 * Exposes navigation actions for the sign-up screen, with no instance needed. Each companion
 * function simply returns the matching graph-wide action from NavGraphDirections, and the private
 * constructor keeps the class from being created.
 */
package ke.co.cubemessenger.ui.signup

import androidx.navigation.NavDirections
import ke.co.cubemessenger.NavGraphDirections

class SignUpFragmentDirections private constructor() {
    companion object {
        fun actionHomeToCourierBookingContainerFragment(): NavDirections {
            return NavGraphDirections.actionHomeToCourierBookingContainerFragment()
        }

        fun actionHomeToProfileFragment(): NavDirections {
            return NavGraphDirections.actionHomeToProfileFragment()
        }

        fun actionHomeToMainFragment(): NavDirections {
            return NavGraphDirections.actionHomeToMainFragment()
        }
    }
}
