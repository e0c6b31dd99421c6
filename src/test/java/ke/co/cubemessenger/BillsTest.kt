/*
 * Robolectric tests of the bills screen: a client's bills are listed, and a pull to refresh picks
 * up a bill rejected and a bill booked by other accounts. A client with no bills gets the empty
 * view, and a load that fails recovers through the snackbar's retry and through the list footer's
 * Retry. shownBills reads each row by scrolling it into view and letting the main looper run, so
 * rows only bound after a scroll are read too.
 */
package ke.co.cubemessenger

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ke.co.cubemessenger.api.CubeApiService
import ke.co.cubemessenger.bills.BillsFragment
import ke.co.cubemessenger.utilities.PrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class BillsTest {
    /** Each bill as description, amount and status, read from its cell scrolled into view. */
    private fun BillsFragment.shownBills(): List<String> = view<RecyclerView>(R.id.list).let { list ->
        (0 until adapter.itemCount).mapNotNull { position ->
            list.scrollToPosition(position)
            // Without running the main looper the scroll has not been laid out, and the view
            // holder for that position is still null.
            shadowOf(Looper.getMainLooper()).idle()
            // Cells without an amount view, such as a footer, and positions with no holder become
            // null and are dropped by mapNotNull.
            list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { it.findViewById<View>(R.id.bill_amount_text_view) != null }
                ?.let { cell ->
                    listOf(R.id.description_text_view, R.id.bill_amount_text_view, R.id.bill_status_text_view)
                        .joinToString(" | ") { cell.findViewById<TextView>(it).text }
                }
        }
    }

    @Test
    fun listsTheClientsBillsAndRefreshesOnPull() {
        // single() also checks that bookAs made exactly one booking, whose id is rejected below.
        val first = bookAs("user@acme.example").single()
        val fragment = launchMain().tapTile("Bills") as BillsFragment
        waitFor("the bill") { fragment.shownBills() == listOf("Courier delivery #1 | KES 375.84 | PENDING") }

        // Another account rejects the first bill and a third books a second one; after the refresh
        // the new bill comes first and the rejected one shows CANCELLED.
        signInAs("head@acme.example")
        CubeApiService.getInstance().approveOrReject(first.id, "reject").execute()
        bookAs("purchasing@acme.example")
        fragment.view<SwipeRefreshLayout>(R.id.swipe_refresh).pullToRefresh()
        waitFor("both bills") { fragment.shownBills().size == 2 }
        assertEquals(listOf("Courier delivery #2 | KES 375.84 | PENDING", "Courier delivery #1 | KES 375.84 | CANCELLED"), fragment.shownBills())
        // The refresh spinner must have stopped once the reload has finished.
        assertFalse(fragment.view<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing)
    }

    @Test
    fun emptyViewWhenTheClientHasNoBills() {
        // A bill exists, but for another client, so the empty view shows the list is filtered by
        // client.
        bookAs("user@acme.example")
        signInAs("peter@personal.example")
        val fragment = launchMain().tapTile("Bills") as BillsFragment
        waitFor("empty view") { fragment.view<View>(R.id.emptyList).visibility == View.VISIBLE }
        assertEquals(View.GONE, fragment.view<View>(R.id.list).visibility)
    }

    @Test
    fun failedLoadOffersRetryThatLoads() {
        // With 25 bills, two pages hold 20 and the third page holds the remaining 5.
        bookAs("user@acme.example", 25)
        val user = PrefUtils.instance().user!!
        // A user saved with a bad token makes the first load fail; the good user is saved again
        // before the retry.
        PrefUtils.instance().saveUser(user.copy(token = "expired"))
        val activity = launchMain()
        val fragment = activity.tapTile("Bills") as BillsFragment
        waitFor("failure message") { activity.snackbarText() == "Failed to load" }

        PrefUtils.instance().saveUser(user)
        activity.tapSnackbarAction()
        waitFor("two pages after retry") { fragment.adapter.currentList?.size == 20 }
        assertEquals(View.GONE, fragment.view<View>(R.id.emptyList).visibility)

        // The third page fails as the list scrolls down; the footer's Retry loads it.
        PrefUtils.instance().saveUser(user.copy(token = "expired"))
        val list = fragment.view<RecyclerView>(R.id.list)
        // Each poll scrolls to the last row again, so the next page is requested and its failure
        // footer comes into view.
        waitFor("footer's retry") { list.scrollToPosition(list.adapter!!.itemCount - 1); list.findViewById<View>(R.id.retry_button)?.isShown == true }
        PrefUtils.instance().saveUser(user)
        list.findViewById<View>(R.id.retry_button).performClick()
        waitFor("the rest") { fragment.adapter.currentList?.size == 25 }
    }
}
