/*
 * Robolectric tests of the courier deliveries list, covering paging, pull-to-refresh, the status
 * filter, a failed first load retried from the snackbar, and a failed later page retried from the
 * footer. Each test books deliveries through the API with bookAs, which also signs in as that
 * user. It then launches the main activity, taps the Courier tile and polls with waitFor until the
 * adapter's ids match, newest first. The last test swaps in a ServiceLocator whose repository
 * queues its loads for the test to run, and restores the default in a finally block.
 */
package ke.co.cubemessenger

import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.marlonlom.utilities.timeago.TimeAgo
import ke.co.cubemessenger.api.CubeApiService
import ke.co.cubemessenger.courier.CourierFragment
import ke.co.cubemessenger.courier.data.InMemoryByPageKeyRepository
import ke.co.cubemessenger.courier.data.ServiceLocator
import ke.co.cubemessenger.courier.ui.CourierViewHolder
import ke.co.cubemessenger.utilities.PrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue

@RunWith(AppTestRunner::class)
class DeliveriesTest {
    /** As a tap on the dropdown's item; the popup is not shown, as laying out its shape takes seconds here. */
    private fun CourierFragment.filterBy(label: String) {
        val dropdown = view<AutoCompleteTextView>(R.id.filled_exposed_dropdown)
        // The position comes from matching each adapter item against the label; single throws if
        // the label is absent or listed twice.
        val position = (0 until dropdown.adapter.count).single { dropdown.adapter.getItem(it) == label }
        // The parent and the view are passed as null, so this only works while the listener reads
        // just the position and the id.
        dropdown.onItemClickListener.onItemClick(null, null, position, position.toLong())
        // Running the main looper makes the filter change take effect before the caller starts
        // waiting on the list.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pagesThroughDeliveriesAndRefreshesOnPull() {
        // Twelve bookings are more than the ten the first page holds in the held-load test, so
        // "both pages" means the list had to load past its first page.
        bookAs("user@acme.example", 12)
        val fragment = launchMain().tapTile("Courier") as CourierFragment
        // Ids are expected newest first, so the list must run from 12 down to 1.
        waitFor("both pages") { fragment.shownIds() == (12L downTo 1L).toList() }
        // card(1) scrolls to the oldest delivery, which is the last card.
        val card = fragment.view<RecyclerView>(R.id.list).card(1)!!
        // Its expanded item list closes when the card is bound to a courier that is not expanded; a 12:xx stamp is past noon.
        card.performClick()
        // Going back twelve hours and then setting the hour to 12 always lands in the past,
        // minutes and seconds kept. At 15:40:10 this gives 12:40:10 today; at 09:40:10 it gives
        // 12:40:10 yesterday. Milliseconds are zeroed because the pattern below drops them, so the
        // formatted stamp and timeInMillis name the same instant.
        val noon = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -12); set(Calendar.HOUR_OF_DAY, 12); set(Calendar.MILLISECOND, 0) }
        // The newest delivery's data, restamped, is bound onto the oldest delivery's card.
        val stamped = fragment.adapter.currentList!![0]!!.copy(createdAt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(noon.time))
        (fragment.view<RecyclerView>(R.id.list).getChildViewHolder(card) as CourierViewHolder).bind(stamped)
        assertEquals(View.GONE, card.findViewById<View>(R.id.delivery_item_recycler_view).visibility)
        // The expected relative time comes from the same instant that was formatted into the
        // stamp.
        assertEquals(TimeAgo.using(noon.timeInMillis), card.findViewById<TextView>(R.id.days_text_view).text)

        // One more booking means the refreshed list must hold 13 ids.
        bookAs("user@acme.example")
        // pullToRefresh calls the screen's refresh listener directly rather than simulating the
        // gesture.
        fragment.view<SwipeRefreshLayout>(R.id.swipe_refresh).pullToRefresh()
        waitFor("refreshed list") { fragment.shownIds() == (13L downTo 1L).toList() }
        // The spinner must have stopped once the refreshed data is shown.
        assertFalse(fragment.view<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing)
    }

    @Test
    fun filterChangesWhatShowsAndEmptyViewShowsWhenNothingMatches() {
        // The first booking stays pending and the second gets rejected.
        val (kept, rejected) = bookAs("user@acme.example", 2)
        // Rejection goes out with the department head's session, so that user signs in first.
        signInAs("head@acme.example")
        CubeApiService.getInstance().approveOrReject(rejected.id, "reject").execute()
        // The user signs back in so that the list shows that user's own deliveries.
        signInAs("user@acme.example")
        val fragment = launchMain().tapTile("Courier") as CourierFragment
        val empty = fragment.view<View>(R.id.empty_list)
        val list = fragment.view<View>(R.id.list)
        // The rejected delivery was booked second, so it comes first.
        waitFor("all deliveries") { fragment.shownIds() == listOf(rejected.id, kept.id) }

        fragment.filterBy("Rejected")
        waitFor("rejected only") { fragment.shownIds() == listOf(rejected.id) }
        fragment.filterBy("Pending Approval")
        waitFor("pending only") { fragment.shownIds() == listOf(kept.id) }
        assertEquals(View.GONE, empty.visibility)
        fragment.filterBy("Delivered")
        // Neither delivery is delivered, so the empty view replaces the list.
        waitFor("empty view") { empty.visibility == View.VISIBLE }
        assertEquals(View.GONE, list.visibility)
        fragment.filterBy("All")
        // Both the size and the list's visibility are polled, because the view swap can lag behind
        // the data.
        waitFor("all again") { fragment.shownIds()?.size == 2 && list.visibility == View.VISIBLE }
        assertEquals(View.GONE, empty.visibility)
    }

    @Test
    fun failedLoadOffersRetryThatLoads() {
        // single throws unless exactly one delivery was booked.
        val booked = bookAs("user@acme.example").single()
        val user = PrefUtils.instance().user!!
        // Saving a user with an expired token makes the first load fail.
        PrefUtils.instance().saveUser(user.copy(token = "expired"))
        val activity = launchMain()
        val fragment = activity.tapTile("Courier") as CourierFragment
        waitFor("failure message") { activity.snackbarText() == "Failed to load" }

        // The real token goes back before Retry is tapped, so the retried load succeeds.
        PrefUtils.instance().saveUser(user)
        activity.tapSnackbarAction()
        // The card check makes sure the row is bound, not just present in the adapter.
        waitFor("loaded after retry") { fragment.shownIds() == listOf(booked.id) && fragment.view<RecyclerView>(R.id.list).card(booked.id) != null }
        assertEquals(View.VISIBLE, fragment.view<View>(R.id.list).visibility)
        assertEquals(View.GONE, fragment.view<View>(R.id.empty_list).visibility)
    }

    @Test
    fun failedNextPageShowsFooterWhoseRetryLoadsIt() {
        // Eleven bookings fill a first page of ten and leave one for the second page.
        bookAs("user@acme.example", 11)
        val user = PrefUtils.instance().user!!
        // The list's loads wait here until the test runs them, so the token can change between two pages.
        val held = LinkedBlockingQueue<Runnable>()
        // This drains the queue on the test thread until poll returns null, so loads queued by a
        // load that just ran also run.
        fun runHeld() = generateSequence { held.poll() }.forEach { it.run() }
        // Delegating to the default locator keeps everything except the repository.
        val default = ServiceLocator.instance(App.instance)
        ServiceLocator.swap(object : ServiceLocator by default {
            override fun getRepository() = InMemoryByPageKeyRepository(held::add)
        })
        try {
            val fragment = launchMain().tapTile("Courier") as CourierFragment
            waitFor("first page") {
                // Held loads run only while nothing is shown. Only the first page loads before the
                // token expires, and any next-page load stays queued.
                if (fragment.shownIds() == null) runHeld()
                fragment.shownIds()?.size == 10
            }
            PrefUtils.instance().saveUser(user.copy(token = "expired"))
            val list = fragment.view<RecyclerView>(R.id.list)
            var footer: View? = null
            waitFor("failure footer") {
                // Each pass runs the queued loads, then scrolls to the end to ask for the next
                // page, then checks whether the last child shows a retry button.
                runHeld()
                list.scrollToPosition(fragment.adapter.itemCount - 1)
                footer = list.getChildAt(list.childCount - 1).takeIf { it.findViewById<View>(R.id.retry_button)?.visibility == View.VISIBLE }
                footer != null
            }
            // The expired token produces a 401, which the footer reports.
            assertEquals("Error code: 401", footer!!.findViewById<TextView>(R.id.error_msg).text.toString())
            // The failed page adds nothing to the ten already shown.
            assertEquals(10, fragment.shownIds()!!.size)

            PrefUtils.instance().saveUser(user)
            footer!!.findViewById<View>(R.id.retry_button).performClick()
            // An item count of 11 with eleven ids means the footer row is gone.
            waitFor("second page") { runHeld(); fragment.shownIds() == (11L downTo 1L).toList() && fragment.adapter.itemCount == 11 }
            assertNotNull(list.card(1))
        } finally {
            // The default locator is put back even when an assertion fails.
            ServiceLocator.swap(default)
        }
    }
}
