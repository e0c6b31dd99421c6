/*
 * Shows the activity-scoped bill list in a RecyclerView with swipe-to-refresh, an empty-state view
 * and a Snackbar for failed loads. onViewCreated first wires the refresh-state observer and the
 * swipe listener, then attaches the adapter and observes the paged list and network state. Every
 * observer is bound to viewLifecycleOwner, so it is dropped when the view is destroyed. Refresh
 * and retry requests from the swipe, the Snackbar and the adapter's callback all go back through
 * BillViewModel.
 */
package ke.co.cubemessenger.bills

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar

import ke.co.basecode.logging.BeeLog
import ke.co.basecode.network.NetworkState
import ke.co.basecode.network.Status
import ke.co.cubemessenger.GlideApp
import ke.co.cubemessenger.R
import ke.co.cubemessenger.courier.model.Courier
import ke.co.cubemessenger.data.BaseAdapter
import kotlinx.android.synthetic.main.fragment_bills.*

class BillsFragment : Fragment(), BaseAdapter.ItemClickedListener {

    // Shared with the activity; built from the service locator's repository and the saved state handle
    private val billsViewModel: BillViewModel by activityViewModels {
        // The handle comes from this fragment's saved-state registry with no default arguments;
        // create runs only when the activity's ViewModelStore holds no BillViewModel, so later
        // fragments reuse the existing one.
        object : AbstractSavedStateViewModelFactory(this, null) {
            override fun <T : ViewModel?> create(
                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle
            ): T {
                val repository = ServiceLocator.instance(requireContext()).repository
                @Suppress("UNCHECKED_CAST")
                return BillViewModel(repository, handle) as T
            }
        }
    }

    private var filter = BillViewModel.DEFAULT_FILTER

    // Built on first read, which happens in initAdapter once the view exists.
    val adapter by lazy {
        AdapterBill(GlideApp.with(this), this, {
            billsViewModel.retry()
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bills, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSwipeToRefresh()
        initAdapter()
    }

    private fun initAdapter() {
        list.adapter = adapter
        billsViewModel.billItems.observe(viewLifecycleOwner, {
            // After the new list is committed, the first fully visible row is scrolled back into
            // place; -1 means no row is fully visible, as on an empty list, so no scroll happens.
            adapter.submitList(it) {
                val position =
                    (list.layoutManager as LinearLayoutManager)
                        .findFirstCompletelyVisibleItemPosition()
                if (position != -1) {
                    list.scrollToPosition(position)
                }
            }
            // A null list leaves the visibility of the list and the empty view as they were.
            if (it != null) {
                showEmptyList(it.isEmpty())
            }
        })
        billsViewModel.networkState.observe(viewLifecycleOwner, {
            BeeLog.d(TAG, "NetworkState changed ${it?.msg}")
            // Every FAILED emission shows a Snackbar; its action reloads the current listing, as a retried
            // first page would fill the list that was observed empty.
            if (it.status == Status.FAILED) {
                BeeLog.d(TAG, "Status.FAILED")
                Snackbar.make(list, R.string.failed_to_load, Snackbar.LENGTH_SHORT)
                    .setAction(R.string.retry) {
                        billsViewModel.refresh()
                    }
                    .show()
            }
            // Every state reaches the adapter, not only failures.
            adapter.setNetworkState(it)
        })
    }

    private fun initSwipeToRefresh() {
        billsViewModel.refreshState.observe(viewLifecycleOwner, {
            // The spinner stays on only while the state equals LOADING; success, failure or null
            // turns it off.
            swipe_refresh.isRefreshing = it == NetworkState.LOADING
            BeeLog.d(TAG, "RefreshState changed ${it?.msg}")
        })

        swipe_refresh.setOnRefreshListener {
            billsViewModel.refresh()
        }
    }

    // Exactly one of the empty view and the list is visible after each call.
    private fun showEmptyList(show: Boolean) {
        if (show) {
            emptyList.visibility = View.VISIBLE
            list.visibility = View.GONE
        } else {
            emptyList.visibility = View.GONE
            list.visibility = View.VISIBLE
        }
    }

    companion object {
        const val TAG = "BillsFragment"
    }

    override fun onItemClicked(view: View, item: Courier?, position: Int) {
        TODO("Not yet implemented")
    }

}
