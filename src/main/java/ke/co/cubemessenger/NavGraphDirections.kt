/*
 * Builds navigation directions for the three actions that leave home. Each carries only an action
 * id and no arguments, and the private constructor prevents instances.
 */
package ke.co.cubemessenger

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavGraphDirections private constructor() {
    companion object {
        fun actionHomeToCourierBookingContainerFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_home_to_courier_booking_container_fragment)

        fun actionHomeToProfileFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_home_to_profile_fragment)

        fun actionHomeToMainFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_home_to_main_fragment)
    }
}
