package ke.co.cubemessenger.resuse

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import ke.co.basecode.network.NetworkState

/***
 * Class for holding the model of live data returned from repository
 */

data class Listing<T>(
        // the LiveData of paged lists for the UI to observe
        val pagedList: LiveData<PagedList<T>>,
        // represents the network request status to show to the user
        val networkState: LiveData<NetworkState>,
        // represents the refresh status to show to the user. Separate from networkState, this
        // value is importantly only when refresh is requested.
        val refreshState: LiveData<NetworkState>,
        // refreshes the whole data and fetches it from scratch.
        val refresh: () -> Unit,
        // retries any failed requests.
        val retry: () -> Unit
)
