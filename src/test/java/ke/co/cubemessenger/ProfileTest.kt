/*
 * Signs in as the department head, opens the profile, and checks the shown user details, the
 * change-password link, and the log-out dialog.
 */
package ke.co.cubemessenger

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import ke.co.cubemessenger.utilities.PrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class ProfileTest {
    @Test
    fun profileShowsUserLinksAndLogsOutAfterConfirmation() {
        signInAs("head@acme.example")
        val activity = launchMain()
        // A lambda reads the current destination afresh on each call.
        val destination = { activity.navHost().navController.currentDestination?.id }
        activity.findViewById<View>(R.id.accountButton).performClick()
        waitFor("profile") { destination() == R.id.profile_fragment }
        // shows matches whole texts exactly, and each value doubles as its assertion message.
        listOf("Hellen Head", "head@acme.example", "0700000002", "DEPARTMENT_HEAD", "Acme Supplies Ltd", "Operations")
            .forEach { assertTrue(it, activity.shows(it)) }

        activity.currentFragment().view<View>(R.id.change_password_button).performClick()
        waitFor("change password") { destination() == R.id.change_password_fragment }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("profile again") { destination() == R.id.profile_fragment }

        // Cancel keeps the session; Continue ends it.
        activity.currentFragment().view<View>(R.id.log_out_button).performClick()
        waitFor("dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val cancelDialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.guide_log_out),
            cancelDialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // In this dialog the positive button is the one that cancels, so the session and the
        // screen must stay.
        cancelDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("dialog closed") { !cancelDialog.isShowing }
        assertEquals(R.id.profile_fragment, destination())
        assertEquals("head@acme.example", PrefUtils.instance().user?.email)

        activity.currentFragment().view<View>(R.id.log_out_button).performClick()
        // The identity check waits for a new dialog rather than the closed one.
        waitFor("second dialog") { ShadowDialog.getLatestDialog() !== cancelDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The negative button is confirmed to read Continue before it is tapped.
        assertEquals(activity.getString(R.string.continue_), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Both the navigation and the cleared user are awaited, since either could land first.
        waitFor("login screen, user cleared") { destination() == R.id.login_fragment && PrefUtils.instance().user == null }
    }
}
