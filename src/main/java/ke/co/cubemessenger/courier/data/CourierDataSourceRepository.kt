/*
 * Acts as a paging factory that builds a new CourierDataSource for its fixed filter on each
 * create(), including after invalidation. It posts each source to sourceLiveData so observers can
 * follow the current one's states.
 */
package ke.co.cubemessenger.courier.data

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import java.util.concurrent.Executor
import ke.co.cubemessenger.courier.model.Courier

class CourierDataSourceRepository(private val filter: String, private val retryExecutor: Executor):
    DataSource.Factory<Int, Courier>() {

     val sourceLiveData = MutableLiveData<CourierDataSource>()
    override fun create(): DataSource<Int, Courier> {
        val source = CourierDataSource(filter, retryExecutor)
        sourceLiveData.postValue(source)
        return source
    }
}
