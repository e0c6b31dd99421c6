/*
 * Builds the deliveries screen from one activity-scoped CourierViewModel. onViewCreated sets up
 * the filter dropdown, swipe refresh, the paged adapter and the booking button. courierItems feeds
 * the adapter and the empty state, networkState drives the footer row and a retry snackbar, and
 * refreshState drives the swipe spinner. A card's approve or reject button calls the endpoint
 * directly and reloads on success; its details button stores the item and opens the details
 * screen.
 */
package ke.co.cubemessenger.courier

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController

import com.google.android.material.snackbar.Snackbar

import ke.co.basecode.extensions.showIf
import ke.co.basecode.network.BaseResponseList
import ke.co.basecode.network.NetworkState
import ke.co.basecode.network.NetworkUtils
import ke.co.basecode.network.Status
import ke.co.cubemessenger.GlideApp
import ke.co.cubemessenger.R
import ke.co.cubemessenger.api.CubeApiService
import ke.co.cubemessenger.courier.adapter.AdapterCourier
import ke.co.cubemessenger.courier.data.ServiceLocator
import ke.co.cubemessenger.courier.model.Courier
import ke.co.cubemessenger.courier.ui.CourierViewModel
import ke.co.cubemessenger.databinding.FragmentCourierBinding
import ke.co.cubemessenger.utilities.COURIER_FILTERS
import ke.co.cubemessenger.utilities.DeliveryActions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The deliveries list: filtered, paged, refreshed by swipe; heads approve or reject from the cards.
 */
class CourierFragment : Fragment(), AdapterCourier.ItemClickedListener {

    // Shared with the activity, so CourierDetailsFragment reads the item selected here.
    private val courierViewModel: CourierViewModel by activityViewModels {
        // The factory runs only when the activity has no CourierViewModel yet; otherwise the
        // existing instance is returned and this is skipped.
        object : AbstractSavedStateViewModelFactory(this, null) {
            override fun <T : ViewModel?> create(
                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle
            ): T {
                // The repository comes from the service locator for this context; the saved-state
                // handle is passed through to the view model.
                val repository = ServiceLocator.instance(requireContext()).getRepository()
                @Suppress("UNCHECKED_CAST")
                return CourierViewModel(repository, handle) as T
            }
        }
    }

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    private lateinit var binding: FragmentCourierBinding

    /**
     * Created on first use, in initAdapter. The lambda is the footer row's retry, which asks the
     * view model to retry the failed load.
     */
    val adapter by lazy {
        AdapterCourier(GlideApp.with(this), this) {
            courierViewModel.retry()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCourierBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFilter()
        initSwipeToRefresh()
        initAdapter()
        binding.addFloatingActionButton.setOnClickListener {
            findNavController().navigate(CourierFragmentDirections.navigateFromCourierFragmentCourierBooking())
        }
    }

    private fun initFilter() {
        // The labels are shown; the chosen label's code is the filter.
        val filters = ArrayAdapter(requireContext(), R.layout.dropdown_menu_popup_item, COURIER_FILTERS.keys.toList())
        binding.filledExposedDropdown.setAdapter(filters)
        // getItem returns a label taken from COURIER_FILTERS.keys, so getValue always finds its
        // code.
        binding.filledExposedDropdown.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            courierViewModel.showCouriers(COURIER_FILTERS.getValue(filters.getItem(position)!!))
        }
    }

    private fun initAdapter() {
        binding.list.adapter = adapter
        // The list outlives this view in the activity's view model: reload it, so a booking made
        // meanwhile shows. Before the list is first observed this does nothing.
        courierViewModel.refresh()
        // Observed with the view's lifecycle, so each recreated view subscribes afresh and old
        // observers are dropped with the old view.
        courierViewModel.courierItems.observe(viewLifecycleOwner, {
            adapter.submitList(it)
            // A null list still goes to the adapter, clearing it, but leaves the empty-state and
            // list visibility as they were.
            if (it != null) {
                binding.emptyList.showIf(it.isEmpty())
                binding.list.showIf(it.isNotEmpty())
            }
        })
        courierViewModel.networkState.observe(viewLifecycleOwner, {
            // Only failures get a snackbar; every state, LOADING and LOADED included, still
            // reaches the adapter's footer below.
            if (it.status == Status.FAILED) {
                Snackbar.make(binding.list, R.string.failed_to_load, Snackbar.LENGTH_SHORT)
                    // Reloads: a retried first page would fill the list that was observed empty.
                    .setAction(R.string.retry) {
                        courierViewModel.refresh()
                    }
                    .show()
            }
            adapter.setNetworkState(it)
        })
    }

    private fun initSwipeToRefresh() {
        courierViewModel.refreshState.observe(viewLifecycleOwner, {
            // An identity check against the shared LOADING instance: LOADED and any error, which
            // is always a new instance, stop the spinner.
            binding.swipeRefresh.isRefreshing = it == NetworkState.LOADING
        })
        binding.swipeRefresh.setOnRefreshListener {
            courierViewModel.refresh()
        }
    }

    // The card's approve, reject and more-details buttons all land here, told apart by the view.
    override fun onItemClicked(view: View, courier: Courier?, position: Int) {
        val item = courier ?: return
        // Views other than the three buttons fall through with no action.
        when (view.id) {
            R.id.approve_button -> approveOrReject(item, DeliveryActions.approve)
            R.id.reject_button -> approveOrReject(item, DeliveryActions.reject)
            R.id.more_details_button -> {
                // Set before navigating, so the item is in the shared view model when the details
                // screen is created.
                courierViewModel.setSelectedItem(item)
                findNavController().navigate(R.id.courier_details_fragment)
            }
        }
    }

    private fun approveOrReject(courier: Courier, action: DeliveryActions) {
        // The action is sent as its enum constant name; for example, DeliveryActions.approve goes
        // as "approve".
        CubeApiService.getInstance().approveOrReject(courier.id, action.name)
            .enqueue(object : Callback<BaseResponseList<Courier>> {
                override fun onResponse(
                    call: Call<BaseResponseList<Courier>>,
                    response: Response<BaseResponseList<Courier>>
                ) {
                    if (response.isSuccessful) {
                        // The list in the response is not used; the whole list reloads through the
                        // view model instead.
                        courierViewModel.refresh()
                    } else {
                        // If the callback is absent or gives no message, showError falls back to
                        // the generic error text.
                        showError(NetworkUtils.callback?.getErrorMessageFromResponseBody(response.code(), response.errorBody()))
                    }
                }

                override fun onFailure(call: Call<BaseResponseList<Courier>>, t: Throwable) {
                    // The throwable is not shown; every transport failure gives the same
                    // connection error.
                    showError(getString(R.string.message_connection_error))
                }
            })
    }

    private fun showError(message: String?) {
        Snackbar.make(binding.list, message ?: getString(R.string.an_arror_has_occurred), Snackbar.LENGTH_LONG).show()
    }
}
