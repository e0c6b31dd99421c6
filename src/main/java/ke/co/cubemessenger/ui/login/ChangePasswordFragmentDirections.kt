/*
 * Provides navigation actions for the change-password screen, each delegating to the matching
 * global action in NavGraphDirections and returning its NavDirections.
 */
package ke.co.cubemessenger.ui.login

import androidx.navigation.NavDirections
import ke.co.cubemessenger.NavGraphDirections

/**
 * The private constructor prevents instances, so callers use only the companion functions.
 */
class ChangePasswordFragmentDirections private constructor() {
  companion object {
    fun actionHomeToCourierBookingContainerFragment(): NavDirections =
        NavGraphDirections.actionHomeToCourierBookingContainerFragment()

    fun actionHomeToProfileFragment(): NavDirections = NavGraphDirections.actionHomeToProfileFragment()

    fun actionHomeToMainFragment(): NavDirections = NavGraphDirections.actionHomeToMainFragment()
  }
}
