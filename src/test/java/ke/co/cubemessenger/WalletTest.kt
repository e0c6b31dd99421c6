/*
 * Tests the wallet screen: its four account figures and their refresh, leaving while replies are
 * still pending, and the top-up sheet's checks and outcomes. Figures are compared as whole
 * formatted strings.
 */
package ke.co.cubemessenger

import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import ke.co.basecode.network.NetworkUtils
import ke.co.cubemessenger.api.CubeApiService
import ke.co.cubemessenger.fragments.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class WalletTest {
    /**
     * The order is balance, limit, spent, blocked.
     */
    private fun androidx.fragment.app.Fragment.figures() = listOf(R.id.balance_text_view, R.id.limit_text_view,
        R.id.spent_amount_text_view, R.id.blocked_amount_text_view).map { view<TextView>(it).text.toString() }

    @Test
    fun showsTheAccountFiguresAndRefreshes() {
        signInAs("user@acme.example")
        val wallet = launchMain().tapTile("Wallet")
        // These are the seeded figures for this user before any booking.
        waitFor("figures") { wallet.figures() == listOf("Account KES 5000.00", "Limit KES 10000.00", "Spent KES 0.00", "Blocked KES 0.00") }

        bookAs("user@acme.example")
        wallet.view<TextView>(R.id.refresh_button).performClick()
        // After one booking the blocked figure equals the cost that bookAs sends.
        waitFor("refreshed figures") { wallet.figures().last() == "Blocked KES 375.84" }
    }

    @Test
    fun leavingBeforeTheAnswersArriveDoesNotCrash() {
        signInAs("peter@personal.example")
        val activity = launchMain()
        val fragments = activity.navHost().childFragmentManager
        // Navigating by action id and running the pending transactions makes the wallet current
        // without idling the main looper, so no reply can arrive yet.
        activity.navHost().navController.navigate(R.id.navigate_from_home_to_account_fragment)
        fragments.executePendingTransactions()
        val wallet = activity.currentFragment()
        // single throws unless the wallet holds exactly one progress bar.
        val loading = wallet.requireView().descendants().single { it is ProgressBar }
        // A refused and an accepted top-up, Cancel and Back, all before the main looper can hand over any answer.
        wallet.view<TextView>(R.id.top_up_button).performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // The zero amount and the valid one each send a request, and neither reply has been
        // handled.
        for (amount in listOf("0", "500")) {
            sheet.findViewById<TextView>(R.id.amount_edit_text)!!.text = amount
            sheet.findViewById<TextView>(R.id.phone_edit_text)!!.text = "0712345678"
            sheet.findViewById<TextView>(R.id.button_proceed)!!.performClick()
        }
        sheet.findViewById<TextView>(R.id.button_close)!!.performClick()
        // Back is pressed while the replies are still outstanding.
        activity.onBackPressedDispatcher.onBackPressed()
        fragments.executePendingTransactions()
        // Once no call is running, every answer waits on the main looper.
        waitFor("the answers") { loading.visibility == View.GONE && NetworkUtils.clientInstance.dispatcher.runningCallsCount() == 0 }
        // Idling hands the queued replies to the wallet that has already left; any crash would
        // surface here.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.currentFragment() is MainFragment)
    }

    @Test
    fun topUpChecksAmountThenPhoneThenSendsTheRequest() {
        signInAs("peter@personal.example")
        val activity = launchMain()
        val wallet = activity.tapTile("Wallet")
        wallet.view<TextView>(R.id.top_up_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // Fills and submits the sheet, then returns the amount and phone errors, with empty
        // strings read as null.
        fun proceed(amount: String, phone: String): List<String?> {
            sheet.findViewById<TextView>(R.id.amount_edit_text)!!.text = amount
            sheet.findViewById<TextView>(R.id.phone_edit_text)!!.text = phone
            sheet.findViewById<TextView>(R.id.button_proceed)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return listOf(R.id.amount_input_layout, R.id.phone_input_layout)
                .map { sheet.findViewById<TextInputLayout>(it)!!.error?.toString()?.takeIf { e -> e.isNotEmpty() } }
        }
        // The amount is checked first, so the empty phone is not yet reported.
        assertEquals(listOf("Enter an amount", null), proceed("", ""))
        // A nine-digit phone number is rejected.
        assertEquals(listOf(null, "Enter a valid phone number"), proceed("500", "071234567"))
        // The billing service refuses a zero amount, which the form lets through.
        assertEquals(listOf(null, null), proceed("0", "0712345678"))
        waitFor("refusal") { activity.snackbarText() == "An error has occurred" }
        // After a refusal the sheet stays open.
        assertTrue(sheet.isShowing)
        // Let it go first: a snackbar shown while another leaves waits in a weak queue, which a collection can empty.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))

        proceed("500", "0712345678")
        waitFor("acknowledgement") { activity.snackbarText() == "Topup request received, check your phone and enter your Mpesa pin" }
        // An accepted request closes the sheet.
        assertFalse(sheet.isShowing)
        // The billing stand-in answers unpaid, so the balance stays as it was.
        assertEquals(2000, CubeApiService.getInstance().retrieveAccountInfo().execute().body()!!.data!!.actual.toInt())
    }
}
