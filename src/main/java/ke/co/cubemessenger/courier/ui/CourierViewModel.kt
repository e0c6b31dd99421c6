/*
 * Holds the courier list's state, keyed by a filter string kept in SavedStateHandle. The filter
 * LiveData is mapped to a repository Listing. The paged list and both network states switch onto
 * whichever Listing is current, so a filter change swaps all three together. refresh and retry
 * forward to that Listing's callbacks.
 */
package ke.co.cubemessenger.courier.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import ke.co.basecode.network.NetworkState
import ke.co.cubemessenger.courier.data.CourierDataSource
import ke.co.cubemessenger.courier.data.InMemoryByPageKeyRepository
import ke.co.cubemessenger.courier.model.Courier
import ke.co.cubemessenger.resuse.Listing

class CourierViewModel(
        private val repository: InMemoryByPageKeyRepository,
        private val savedStateHandle: SavedStateHandle) : ViewModel() {

    private val repoResult: LiveData<Listing<Courier>>
    val courierItems: LiveData<PagedList<Courier>>
    val networkState: LiveData<NetworkState>
    val refreshState: LiveData<NetworkState>

    /**
     * Reading this before setSelectedItem has run throws UninitializedPropertyAccessException.
     */
    lateinit var selectedCourier: Courier

    companion object {
        private const val VISIBLE_THRESHOLD = 5
        const val KEY_FILTER = "KEY_FILTER"
        const val DEFAULT_FILTER = "all"


    }

    init {
        // Seeding the default before getLiveData runs makes the first mapped value DEFAULT_FILTER
        // rather than an absent key.
        if (!savedStateHandle.contains(KEY_FILTER)) {
            savedStateHandle.set(KEY_FILTER, DEFAULT_FILTER)
        }
        // Each filter value builds a new Listing with the data source's page size.
        repoResult = Transformations.map(savedStateHandle.getLiveData<String>(KEY_FILTER)) {
            repository.courierItemsOnTheFilter(it, CourierDataSource.PAGE_SIZE)
        }
        courierItems = Transformations.switchMap(repoResult) { it.pagedList }
        networkState = Transformations.switchMap(repoResult) { it.networkState }
        refreshState = Transformations.switchMap(repoResult) { it.refreshState }
    }

    fun showCouriers(filter: String): Boolean {
        // Returns false for a repeated filter; setting the same value again would still emit and
        // build a new Listing.
        if (savedStateHandle.get<String>(KEY_FILTER) == filter) {
            return false
        }
        savedStateHandle.set(KEY_FILTER, filter)
        return true
    }

    fun refresh() {
        // repoResult only gets a value once one of the switched outputs is observed, so until then
        // this does nothing; retry behaves the same.
        repoResult.value?.refresh?.invoke()
    }

    fun retry() {
        repoResult.value?.retry?.invoke()
    }

    fun setSelectedItem(item: Courier) {
        selectedCourier = item
    }
}
