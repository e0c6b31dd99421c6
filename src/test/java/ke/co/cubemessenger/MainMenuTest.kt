/*
 * Tests main menu navigation: each of the four tiles opens its destination and Back returns to the
 * menu, and the toolbar and both book buttons reach their destinations. The destination is always
 * read from the nav controller's current destination id.
 */
package ke.co.cubemessenger

import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class MainMenuTest {
    private fun MainActivity.destination() = navHost().navController.currentDestination?.id

    @Test
    fun eachTileOpensItsScreen() {
        signInAs("user@acme.example")
        val activity = launchMain()
        // The titles are read in layout order from every title view under the menu's fragment,
        // with polling until the list has filled.
        waitFor("the four tiles") {
            activity.currentFragment().view?.descendants()?.filter { it.id == R.id.title }?.map { (it as TextView).text.toString() } ==
                listOf("Courier", "Bills", "Wallet", "My Profile")
        }
        for ((title, screen) in listOf("Courier" to R.id.courier_fragment, "Bills" to R.id.bills_fragment,
                "Wallet" to R.id.account_fragment, "My Profile" to R.id.profile_fragment)) {
            activity.tapTile(title)
            // The tile title serves as the assertion message, so a failure names the tile.
            assertEquals(title, screen, activity.destination())
            activity.onBackPressedDispatcher.onBackPressed()
            // Idling lets the back navigation finish before the destination is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.main_fragment, activity.destination())
        }
    }

    @Test
    fun toolbarAndBookButtonsNavigate() {
        signInAs("user@acme.example")
        val activity = launchMain()
        fun tap(view: View, screen: Int) {
            view.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(screen, activity.destination())
        }
        tap(activity.findViewById(R.id.accountButton), R.id.profile_fragment)
        tap(activity.findViewById(R.id.accountHome), R.id.main_fragment)
        tap(activity.findViewById(R.id.add_courier_button), R.id.courier_booking_container_fragment)
        tap(activity.findViewById(R.id.accountHome), R.id.main_fragment)
        // The floating button belongs to the menu fragment shown after returning home, so it is
        // found there rather than in the activity.
        tap(activity.currentFragment().view(R.id.add_floating_action_button), R.id.courier_booking_container_fragment)
    }
}
