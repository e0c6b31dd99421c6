/*
 * Loads couriers page by page from the paginated deliveries endpoint for one fixed filter, as a
 * page-keyed source for Android Paging. loadInitial fetches the first page synchronously on the
 * calling thread, while loadAfter enqueues later pages through Retrofit. Each load posts LOADING
 * and then LOADED or an error to networkState, and the first page also posts to initialLoadState.
 * Each failure stores a closure in retry that repeats the same load with the same params and
 * callback, and each success clears it. retryAllFailed takes that closure once and runs it on the
 * retry executor.
 */
package ke.co.cubemessenger.courier.data

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import java.io.IOException
import java.util.concurrent.Executor
import ke.co.basecode.listeners.Retryable
import ke.co.basecode.network.BaseResponseList
import ke.co.basecode.network.NetworkState
import ke.co.basecode.network.RequestFailure
import ke.co.cubemessenger.api.CubeApiService
import ke.co.cubemessenger.courier.model.Courier
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CourierDataSource(private var filter: String, private val retryExecutor: Executor) :
    PageKeyedDataSource<Int, Courier>() {

    /**
     * Holds only the most recent failed load: a new failure replaces it and a success clears it.
     */
    private var retry: (() -> Any)? = null
    val networkState = MutableLiveData<NetworkState>()
    /**
     * Unlike networkState, only loadInitial posts here, so it reflects the first page alone.
     */
    val initialLoadState = MutableLiveData<NetworkState>()

    private val firstPage = 1

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, Courier>
    ) {

    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, Courier>
    ) {
        // The first request always asks for PAGE_SIZE items from page 1 and ignores
        // params.requestedInitialLoadSize.
        val request = CubeApiService.getInstance().getPaginatedDeliveries(firstPage, PAGE_SIZE, filter)

        networkState.postValue(NetworkState.LOADING)
        initialLoadState.postValue(NetworkState.LOADING)

        try {
            // execute() blocks the calling thread until a response arrives or an IOException is
            // thrown.
            val response =request.execute()

            if (response.isSuccessful){
                // No body or data makes an empty first page.
                val data = response.body()?.data ?: emptyList()
                retry = null
                networkState.postValue(NetworkState.LOADED)
                initialLoadState.postValue(NetworkState.LOADED)
                // The next key is 2, so the first loadAfter requests page 2.
                callback.onResult(data, firstPage, firstPage+1)
            }
            else{
                retry = {
                    loadInitial(params, callback)
                }
                networkState.postValue(NetworkState.error("Error code: ${response.code()}"))
                initialLoadState.postValue(NetworkState.error("Error code: ${response.code()}"))
            }
        } catch (e: IOException) {
            retry = {
                loadInitial(params, callback)
            }

            val error = NetworkState.error(e.message ?: "Unknown error")
            // Besides the retry closure, this wraps a second hook in a RequestFailure so that
            // holders of requestFailureState can rerun loadInitial themselves.
            val requestFailure = RequestFailure(
                object : Retryable{
                    override fun retry() {
                        loadInitial(params, callback)
                    }
                },
                e.message?:"Unknown error"
            )

            networkState.postValue(error)
            initialLoadState.postValue(error)
            requestFailureState?.postValue(requestFailure)
        }
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, Courier>
    ) {
        networkState.postValue(NetworkState.LOADING)

        // Later pages use params.requestedLoadSize rather than PAGE_SIZE, and the page number
        // comes from the key passed on by the previous load.
        CubeApiService.getInstance().getPaginatedDeliveries(params.key, params.requestedLoadSize, filter)
            .enqueue(object : Callback<BaseResponseList<Courier>> {
                // Network and conversion failures land here, and the throwable's message is
                // replaced by a fixed text.
                override fun onFailure(call: Call<BaseResponseList<Courier>>, t: Throwable) {
                    retry = {
                        loadAfter(params, callback)
                    }
                    networkState.postValue(NetworkState.error("An error occurred. Try again"))
                }

                override fun onResponse(
                    call: Call<BaseResponseList<Courier>>,
                    response: Response<BaseResponseList<Courier>>
                ) {
                    if (response.isSuccessful) {
                        val data = response.body()?.data ?: emptyList()
                        // An empty page, or none, passes a null next key, which stops further
                        // loads. For example, a non-empty page 3 gives next key 4.
                        val nextKey =if (data.isNotEmpty()) params.key+1 else null

                        retry = null
                        networkState.postValue(NetworkState.LOADED)
                        callback.onResult(data, nextKey)
                    }else{
                        retry = {
                            loadAfter(params, callback)
                        }
                        networkState.postValue(NetworkState.error("Error code: ${response.code()}"))
                    }
                }
            })
    }

    /**
     * Only the IOException path of loadInitial posts to this.
     */
    var requestFailureState: MutableLiveData<RequestFailure>? = MutableLiveData()
        private set

    /**
     * Reads retry and clears it before running it, so a second call made in between finds null and
     * does not start the same load again. If the rerun fails, it stores a fresh closure.
     */
    fun retryAllFailed() {
        val previousRetry = retry
        retry = null

        previousRetry?. let { action ->
            retryExecutor.execute {
                action.invoke()
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
