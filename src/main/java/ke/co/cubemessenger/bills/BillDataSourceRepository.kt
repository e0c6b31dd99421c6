/*
 * Paging factory: each create builds a fresh BillDataSource for the same filter and publishes it
 * in sourceLiveData.
 */
package ke.co.cubemessenger.bills

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import java.util.concurrent.Executor

class BillDataSourceRepository(private val filter: String,
                               private val retryExecutor: Executor) : DataSource.Factory<Int,Bill>() {


    val sourceLiveData = MutableLiveData<BillDataSource>()
    override fun create(): DataSource<Int, Bill> {
        val source = BillDataSource(filter = filter,retryExecutor =retryExecutor )
        // postValue applies later on the main thread, so value may briefly hold the previous
        // source.
        sourceLiveData.postValue(source)
        return source
    }

}
