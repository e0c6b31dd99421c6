/*
 * Drives CourierDataSource and BillDataSource page by page and checks the network-state footer of
 * AdapterCourier and AdapterBill, after @Before signs a user in and books one delivery.
 * checkPagingAndRetry serves both sources: it reads pages 1 and 2, signs out to make a load fail
 * with 401, then signs back in and calls retryAllFailed. footerChanges feeds a fixed sequence of
 * network states into an adapter and records the row notifications that come out. The direct
 * executor is used both for the PagedList's fetch and notify steps and as the sources' executor.
 */
package ke.co.cubemessenger.data

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.util.concurrent.Executor
import ke.co.basecode.network.NetworkState
import ke.co.basecode.network.Status
import ke.co.cubemessenger.App
import ke.co.cubemessenger.AppTestRunner
import ke.co.cubemessenger.GlideRequests
import ke.co.cubemessenger.R
import ke.co.cubemessenger.bills.AdapterBill
import ke.co.cubemessenger.bills.BillDataSource
import ke.co.cubemessenger.bookDelivery
import ke.co.cubemessenger.courier.adapter.AdapterCourier
import ke.co.cubemessenger.courier.data.CourierDataSource
import ke.co.cubemessenger.signInAs
import ke.co.cubemessenger.utilities.PrefUtils
import ke.co.cubemessenger.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The paged lists' data sources (page keys, retry) and adapters (the network-state footer row). */
@RunWith(AppTestRunner::class)
class PagedListsTest {
    /**
     * Runs each task at once on the calling thread instead of handing it to another thread.
     */
    private val direct = Executor { it.run() }
    /**
     * The Glide request manager is cast to GlideRequests, the type the adapters are built with,
     * and is fetched again on each read.
     */
    private val glide get() = Glide.with(App.instance) as GlideRequests

    @Before
    fun bookOne() {
        signInAs("user@acme.example")
        bookDelivery()
    }

    /**
     * Placeholders are off, so itemCount counts only the loaded rows plus any footer row the
     * adapter adds.
     */
    private fun <T : Any> pagedList(source: DataSource<Int, T>): PagedList<T> =
        PagedList.Builder(source, PagedList.Config.Builder().setPageSize(10).setEnablePlaceholders(false).build())
            .setNotifyExecutor(direct).setFetchExecutor(direct).build()

    /** Asks for the page after [key], one item a page; the answer gives its size and the next key. */
    private fun <T> PageKeyedDataSource<Int, T>.pageAfter(key: Int): () -> Pair<Int, Int?>? {
        // This stays null until onResult runs, so callers poll the returned lambda with waitFor
        // instead of reading the result right away.
        var page: Pair<Int, Int?>? = null
        // LoadParams(key, 1) asks for the page keyed key with a requested size of 1.
        loadAfter(PageKeyedDataSource.LoadParams(key, 1), object : PageKeyedDataSource.LoadCallback<Int, T>() {
            override fun onResult(data: List<T>, adjacentPageKey: Int?) {
                // adjacentPageKey is the next page's key and is null once the source has no more,
                // so 1 to 2 means one item with page 2 still to come.
                page = data.size to adjacentPageKey
            }
        })
        return { page }
    }

    private fun <T> PageKeyedDataSource<Int, T>.checkPagingAndRetry(state: LiveData<NetworkState>, retryAllFailed: () -> Unit) {
        val first = pageAfter(1)
        waitFor("page 1") { first() != null }
        // The single booked delivery fills page 1, and the source still offers 2 as the next key.
        assertEquals(1 to 2, first())
        val empty = pageAfter(2)
        waitFor("page 2") { empty() != null }
        // Page 2 is empty with a null next key, which is how the end of the list shows.
        assertEquals(0 to null, empty())

        // With the user signed out, the next load fails, and the network state then carries the
        // message Error code: 401.
        PrefUtils.instance().signOut()
        val failed = pageAfter(1)
        waitFor("the failure") { state.value?.status == Status.FAILED }
        assertEquals("Error code: 401", state.value!!.msg)
        signInAs("user@acme.example")
        // retryAllFailed reruns the failed load with its original callback, so the lambda from the
        // failed request receives the page once the user is back.
        retryAllFailed()
        // The identity check requires the shared LOADED instance itself, not an equal copy.
        waitFor("the retried page") { failed() != null && state.value === NetworkState.LOADED }
        assertEquals(1 to 2, failed())
    }

    @Test
    fun deliveryPagesEndOnAnEmptyPageAndRetryAfterAFailure() {
        val source = CourierDataSource("all", direct)
        source.checkPagingAndRetry(source.networkState, source::retryAllFailed)
    }

    @Test
    fun billPagesEndOnAnEmptyPageAndRetryAfterAFailure() {
        val source = BillDataSource("all", direct)
        source.checkPagingAndRetry(source.networkState, source::retryAllFailed)
    }

    /** The rows an adapter with one loaded item notifies as its list loads, fails twice with one state, recovers, fails. */
    private fun footerChanges(adapter: RecyclerView.Adapter<*>, setNetworkState: (NetworkState) -> Unit): List<String> {
        val changes = mutableListOf<String>()
        // Records inserted, removed and changed notifications with their start position only;
        // moves and counts are not recorded.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { changes += "inserted $positionStart" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { changes += "removed $positionStart" }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { changes += "changed $positionStart" }
        })
        // A single instance is reused, so the second failure repeats an identical state.
        val failure = NetworkState.error("Error code: 500")
        // With one item at position 0, the expected trace is: LOADING inserts the footer at 1, the
        // first failure changes it, and the repeated failure fires nothing. LOADED then removes
        // the footer, and the final failure inserts it again.
        listOf(NetworkState.LOADING, failure, failure, NetworkState.LOADED, failure).forEach(setNetworkState)
        return changes
    }

    @Test
    fun courierAdapterPutsTheFooterAfterTheDeliveries() {
        val listener = object : AdapterCourier.ItemClickedListener {
            override fun onItemClicked(view: View, courier: ke.co.cubemessenger.courier.model.Courier?, position: Int) {}
        }
        val adapter = AdapterCourier(glide, listener) {}
        adapter.submitList(pagedList(CourierDataSource("all", direct)))
        // Before any state is set, the only row is the booked delivery, with no footer.
        assertEquals(listOf(R.layout.cell_courier), (0 until adapter.itemCount).map(adapter::getItemViewType))

        assertEquals(listOf("inserted 1", "changed 1", "removed 1", "inserted 1"), footerChanges(adapter, adapter::setNetworkState))
        // The last state set was a failure, so the footer row stays at position 1 after the
        // delivery.
        assertEquals(listOf(R.layout.cell_courier, R.layout.network_state_item), (0 until adapter.itemCount).map(adapter::getItemViewType))
    }

    @Test
    fun billAdapterFooterShowsTheFailureAndRetries() {
        var retries = 0
        val listener = object : BaseAdapter.ItemClickedListener {
            override fun onItemClicked(view: View, courier: ke.co.cubemessenger.courier.model.Courier?, position: Int) {}
        }
        // The retry callback counts its calls, so the effect of the retry button's click can be
        // checked below.
        val adapter = AdapterBill(glide, listener) { retries++ }
        adapter.submitList(pagedList(BillDataSource("all", direct)))
        assertEquals(listOf("inserted 1", "changed 1", "removed 1", "inserted 1"), footerChanges(adapter, adapter::setNetworkState))
        // A bill row reports the id R.id.cell_paginated_item as its view type, while the footer
        // reports its layout.
        assertEquals(listOf(R.id.cell_paginated_item, R.layout.network_state_item), (0 until adapter.itemCount).map(adapter::getItemViewType))

        val parent = FrameLayout(App.instance)
        val footer = adapter.onCreateViewHolder(parent, R.layout.network_state_item)
        // Position 1 is the footer, bound while the last state set is the Error code: 500 failure.
        adapter.onBindViewHolder(footer, 1)
        assertEquals("Error code: 500", footer.itemView.findViewById<TextView>(R.id.error_msg).text.toString())
        footer.itemView.findViewById<View>(R.id.retry_button).performClick()
        assertEquals(1, retries)
        // R.layout.cell_bill is not a view type this adapter creates holders for, so creating one
        // from it throws.
        assertThrows(IllegalArgumentException::class.java) { adapter.onCreateViewHolder(parent, R.layout.cell_bill) }
    }
}
