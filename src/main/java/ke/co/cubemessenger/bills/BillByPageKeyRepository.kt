/*
 * Builds a paged bill listing for one filter: the factory makes BillDataSource instances, pages
 * load on the network executor, and refresh, retry and both load states act on whichever source
 * the factory posted last.
 */
package ke.co.cubemessenger.bills

import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import java.util.concurrent.Executor
import ke.co.cubemessenger.resuse.Listing

class BillByPageKeyRepository(private val networkExecutor: Executor) {

    fun billsItemsByFilter(filter:String,pageSize: Int): Listing<Bill> {


        val dataSourceRepository = BillDataSourceRepository(filter,networkExecutor)

        val pagedListConfig = PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(pageSize)
                .build()


        val livePagedList = LivePagedListBuilder(dataSourceRepository, pagedListConfig)
                .setFetchExecutor(networkExecutor)
                .build()

        // switchMap follows each newly posted source, so after a refresh these states come from
        // the new source, not the invalidated one.
        val refreshState = Transformations.switchMap(dataSourceRepository.sourceLiveData) {
            it.initialLoadState
        }

        val networkState = Transformations.switchMap(dataSourceRepository.sourceLiveData) {
                it.networkState
        }

        // Invalidation makes the paged list request a fresh source from the factory; with no
        // source posted yet, nothing happens.
        val refresh = {
            dataSourceRepository.sourceLiveData.value?.invalidate()
            Unit
        }
        return Listing(
                pagedList = livePagedList,
                networkState = networkState,
                refreshState = refreshState,
                refresh = refresh,
                retry = {
                    dataSourceRepository.sourceLiveData.value?.retryAllFailed()
                }
        )
    }
}
