/*
 * Loads bills page by page for one filter through CubeApiService. The first page is fetched
 * synchronously on the calling thread and later pages asynchronously. Each outcome is posted to
 * networkState, and the first page's outcome also goes to initialLoadState. On failure a retry
 * closure is stored that reruns the same load with the same params and callback. The callback is
 * not invoked then, so paging waits until retry runs.
 */
package ke.co.cubemessenger.bills

import androidx.paging.PageKeyedDataSource
import java.io.IOException
import java.util.concurrent.Executor
import ke.co.basecode.listeners.Retryable
import ke.co.basecode.network.BaseResponseList
import ke.co.basecode.network.NetworkState
import ke.co.basecode.network.RequestFailure
import ke.co.cubemessenger.api.CubeApiService
import ke.co.cubemessenger.data.BasePageKeyedDataSource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BillDataSource(private var filter:String,
                     retryExecutor: Executor) : BasePageKeyedDataSource<Bill>(retryExecutor) {

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Bill>) {
        super.loadInitial(params, callback)


        // The initial load asks for firstPage with the fixed PAGE_SIZE;
        // params.requestedLoadSize is not used here.
        val apiCall = CubeApiService.getInstance().getPaginatedBills(firstPage,PAGE_SIZE, filter)


            try {
                // execute() blocks; the paged list runs this on its fetch executor, which the
                // repository sets to the network executor.
                val response = apiCall.execute()

                if (response.isSuccessful) {


                    val itemsList = response.body()?.data ?: emptyList()
                    retry = null
                    networkState.postValue(NetworkState.LOADED)
                    initialLoadState.postValue(NetworkState.LOADED)
                    // If the body or its data is null, the first page is empty. loadAfter will
                    // receive firstPage + 1 as its first key.
                    callback.onResult(itemsList, firstPage, firstPage + 1)

                } else {
                    // A non-2xx response, e.g. 500, posts "Error code: 500" to both states and
                    // leaves the callback uncalled.
                    retry = {loadInitial(params, callback)}
                    networkState.postValue(NetworkState.error("Error code: "+response.code()))                    //handle api error
                    initialLoadState.postValue(NetworkState.error("Error code: "+response.code()))                    //handle api error

                }
            } catch (e: IOException) {
                // Only IOException is caught; besides the error states, requestFailureState gets a
                // Retryable that reruns the initial load.
                retry = {loadInitial(params, callback)}
                val error = NetworkState.error(e.message ?: "Unknown error")

                val failure = RequestFailure(object :Retryable{
                    override fun retry() {
                        loadInitial(params, callback)
                    }
                },e.message?:"Unknown error")

                networkState.postValue(error)
                initialLoadState.postValue(error)
                // getRequestFailureState() can return null, in which case no failure is posted.
                getRequestFailureState()?.postValue(failure)
            }

    }


    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Bill>) {
        super.loadAfter(params, callback)

        // LOADING is posted before enqueueing, so observers see it until the callback posts LOADED
        // or an error.
        networkState.postValue(NetworkState.LOADING)


        val apiCall = CubeApiService.getInstance().getPaginatedBills(params.key, params.requestedLoadSize, filter)

        apiCall.enqueue(object : Callback<BaseResponseList<Bill>> {

            // Transport failures get a generic message rather than the text of t.
            override fun onFailure(call: Call<BaseResponseList<Bill>>, t: Throwable) {
                retry = { loadAfter(params, callback)}
                networkState.postValue(NetworkState.error("An error occurred. Try again"))

            }

            override fun onResponse(call: Call<BaseResponseList<Bill>>, response: Response<BaseResponseList<Bill>>) {
                if (response.isSuccessful) {
                    val itemsList = response.body()?.data ?: emptyList()

                    // A non-empty page yields the next key, e.g. key 3 gives 4. An empty page
                    // gives null, which tells the paged list there is nothing after it, so loading
                    // stops.
                    val pageNo = if (itemsList.isNotEmpty()) {
                        params.key + 1
                    }else{
                        null
                    }

                    retry = null
                    networkState.postValue(NetworkState.LOADED)
                    callback.onResult(itemsList, pageNo)

                }
                else {
                    // HTTP errors store a retry and post the code, but the callback is not called,
                    // so this page stays pending.
                    retry = { loadAfter(params, callback)}
                    networkState.postValue(NetworkState.error("Error code: "+response.code()))
                }
            }
        })
    }






}
