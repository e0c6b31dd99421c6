/*
 * Base PageKeyedDataSource with Int page keys that reports loading progress through LiveData and
 * replays a stored failed request on a separate executor. The base loads only post LOADING and do
 * not call their callbacks. loadBefore does nothing, so only forward paging is driven here.
 */
package ke.co.cubemessenger.data

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import java.util.concurrent.Executor
import ke.co.basecode.network.NetworkState
import ke.co.basecode.network.RequestFailure

open class BasePageKeyedDataSource<M : Any>(retryExecutor: Executor) : PageKeyedDataSource<Int, M>() {
    private var requestFailureState: MutableLiveData<RequestFailure>? = MutableLiveData()
    protected val firstPage = 1
    val networkState = MutableLiveData<NetworkState>()
    val initialLoadState = MutableLiveData<NetworkState>()
    protected var retry: (() -> Any)? = null
    private val retryExecutor: Executor


    companion object {
        const val PAGE_SIZE = 10
    }

    fun getRequestFailureState(): MutableLiveData<RequestFailure>? {
        return requestFailureState
    }

    init {
        this.retryExecutor = retryExecutor
    }


    /**
     * Runs the last stored retry action, if any, on the retry executor and clears it.
     */
    fun retryAllFailed() {
        val prevRetry = retry;
        // Clearing before running lets the retried action store a new retry if it fails again,
        // without that retry being wiped afterwards.
        retry = null;
        prevRetry?.let {
            retryExecutor.execute {
                it.invoke();
            }
        }
    }

    override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, M>) {
        // postValue lets loads run off the main thread; initialLoadState tracks only the first
        // page.
        networkState.postValue(NetworkState.LOADING)
        initialLoadState.postValue(NetworkState.LOADING)
    }

    override fun loadBefore(
            params: LoadParams<Int>, callback: LoadCallback<Int, M>) {

    }


    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, M>) {
        networkState.postValue(NetworkState.LOADING)
    }

}
