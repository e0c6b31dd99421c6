/*
 * Produces NavDirections objects for the actions that leave the home screen, through companion
 * functions on a class whose private constructor blocks instances. The first four wrap a local
 * action id in ActionOnlyNavDirections, which carries no arguments. The last three hand off to the
 * graph-wide actions in NavGraphDirections. MainFragment navigates by raw action ids instead of
 * calling these.
 */
package ke.co.cubemessenger.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ke.co.cubemessenger.NavGraphDirections
import ke.co.cubemessenger.R

class MainFragmentDirections private constructor() {
  companion object {
    fun navigateFromHomeToProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.navigate_from_home_to_profile_fragment)

    fun navigateFromHomeToCourierFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.navigate_from_home_to_courier_fragment)

    fun navigateFromHomeToAccountFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.navigate_from_home_to_account_fragment)

    fun navigateFromHomeToBillsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.navigate_from_home_to_bills_fragment)

    /**
     * These delegate rather than build their own object, so they stay in step with whatever
     * NavGraphDirections returns for the same global actions.
     */
    fun actionHomeToCourierBookingContainerFragment(): NavDirections =
        NavGraphDirections.actionHomeToCourierBookingContainerFragment()

    fun actionHomeToProfileFragment(): NavDirections =
        NavGraphDirections.actionHomeToProfileFragment()

    fun actionHomeToMainFragment(): NavDirections = NavGraphDirections.actionHomeToMainFragment()
  }
}
