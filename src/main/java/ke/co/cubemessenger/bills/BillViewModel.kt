/*
 * Holds the bill listing for one filter string kept in the SavedStateHandle, so the filter
 * survives process recreation. Each filter change asks the repository for a new Listing, and the
 * three public LiveData switch to that Listing's streams. Refresh and retry act on whichever
 * Listing is current.
 */
package ke.co.cubemessenger.bills

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList

import ke.co.basecode.network.NetworkState
import ke.co.cubemessenger.resuse.Listing

class BillViewModel(
    private val repository: BillByPageKeyRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val repoResult: LiveData<Listing<Bill>>
    val billItems: LiveData<PagedList<Bill>>
    val networkState: LiveData<NetworkState>
    val refreshState: LiveData<NetworkState>

    /**
     * Reading this before setSelectedItem throws UninitializedPropertyAccessException.
     */
    lateinit var selectedBill: Bill

    companion object {
        private const val VISIBLE_THRESHOLD = 5
        const val KEY_FILTER = "KEY_FILTER"
        const val DEFAULT_FILTER = "courier"
    }

    init {
        // Seeding the default makes the filter LiveData emit at start, so a first listing loads
        // without any showBills call.
        if (!savedStateHandle.contains(KEY_FILTER)) {
            savedStateHandle.set(KEY_FILTER, DEFAULT_FILTER)
        }
        // The map runs only while something observes the derived LiveData, so until then
        // repoResult.value stays null and refresh and retry do nothing; the second argument is 5 ×
        // 2 = 10.
        repoResult = Transformations.map(savedStateHandle.getLiveData<String>(KEY_FILTER)) {
            repository.billsItemsByFilter(it, VISIBLE_THRESHOLD * 2)
        }
        billItems = Transformations.switchMap(repoResult) { it.pagedList }
        networkState = Transformations.switchMap(repoResult) { it.networkState }
        refreshState = Transformations.switchMap(repoResult) { it.refreshState }
    }

    fun refresh() {
        repoResult.value?.refresh?.invoke()
    }

    /*
    * Returns true if the filter changed and a new listing will be loaded
    * */
    fun showBills(filter: String): Boolean {
        if (savedStateHandle.get<String>(KEY_FILTER) == filter) {
            return false
        }
        savedStateHandle.set(KEY_FILTER, filter)
        return true
    }

    fun retry() {
        repoResult.value?.retry?.invoke()
    }

    fun setSelectedItem(item: Bill) {
        selectedBill = item
    }
}
