/*
 * Wires a paged courier list for one filter into a Listing. A factory makes data sources, and
 * LivePagedListBuilder pages them with placeholders off and the network executor for fetching.
 * switchMap then exposes the states of whichever source is current.
 */
package ke.co.cubemessenger.courier.data

import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import java.util.concurrent.Executor
import ke.co.cubemessenger.courier.model.Courier
import ke.co.cubemessenger.resuse.Listing

class InMemoryByPageKeyRepository(private val networkExecutor: Executor) {

    fun courierItemsOnTheFilter(filter: String, pageSize: Int): Listing<Courier>{
        val sourceFactory = CourierDataSourceRepository(filter, networkExecutor)

        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(pageSize)
            .build()

        val pagedList = LivePagedListBuilder(sourceFactory, config)
            .setFetchExecutor(networkExecutor)
            .build()

        // switchMap moves to each newly posted source after a refresh, so states come from the
        // live source and not from an invalidated one.
        val initialLoadStatus = Transformations.switchMap(sourceFactory.sourceLiveData){
            it.initialLoadState}

        val networkState = Transformations.switchMap(sourceFactory.sourceLiveData){
            it.networkState}

        // refresh invalidates the current source, which makes the factory create a new one, and
        // retry reruns that source's last failed load. Both do nothing until the first source has
        // been posted.
        return Listing(
            pagedList = pagedList,
           networkState = networkState,
            refreshState = initialLoadStatus,
            refresh = {
                sourceFactory.sourceLiveData.value?.invalidate()
            },
            retry = {
                sourceFactory.sourceLiveData.value?.retryAllFailed()
            }
        )
    }

}
