/*
 * Produces NavDirections for the actions leaving the profile screen, through companion functions
 * on a class that cannot be instantiated. Three wrap local action ids in argument-free
 * ActionOnlyNavDirections. The other three forward to the graph-wide actions in
 * NavGraphDirections. ProfileFragment navigates by raw action ids rather than calling these
 * functions.
 */
package ke.co.cubemessenger.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ke.co.cubemessenger.NavGraphDirections
import ke.co.cubemessenger.R

class ProfileFragmentDirections private constructor() {
  companion object {
    fun navigateFromProfileFragmentToAccountFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.navigate_from_profile_fragment_to_account_fragment)

    fun navigateFromProfileFragmentToChangePasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.navigate_from_profile_fragment_to_change_password_fragment)

    fun navigateFromProfileFragmentToAboutFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.navigate_from_profile_fragment_to_about_fragment)

    fun actionHomeToCourierBookingContainerFragment(): NavDirections =
        NavGraphDirections.actionHomeToCourierBookingContainerFragment()

    fun actionHomeToProfileFragment(): NavDirections =
        NavGraphDirections.actionHomeToProfileFragment()

    fun actionHomeToMainFragment(): NavDirections = NavGraphDirections.actionHomeToMainFragment()
  }
}
