/*
 * Checks that a launch with no stored user lands on the login destination, shows LoginFragment,
 * and puts the app name in the action bar.
 */
package ke.co.cubemessenger

import ke.co.cubemessenger.ui.login.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class StartTest {
    @Test
    fun signedOutUserLandsOnLogin() {
        val activity = launchMain()
        waitFor("login screen") { activity.navHost().navController.currentDestination?.id == R.id.login_fragment }
        assertTrue(activity.currentFragment() is LoginFragment)
        assertEquals(activity.getString(R.string.app_name), activity.supportActionBar!!.title)
    }
}
