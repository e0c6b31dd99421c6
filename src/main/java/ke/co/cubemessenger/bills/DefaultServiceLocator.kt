/*
 * Supplies the bills feature's executors and repository: a single-thread executor for disk work
 * and a five-thread pool for network calls.
 */
package ke.co.cubemessenger.bills

import android.app.Application

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import ke.co.cubemessenger.api.CubeApiService

open class DefaultServiceLocator(val app: Application, val useInMemoryDb: Boolean) : ServiceLocator{
    /**
     * One thread, so disk tasks run one at a time in submission order.
     */
    private val DISK_IO=Executors.newSingleThreadExecutor()

    // thread pool used for network requests
    private val NETWORK_IO = Executors.newFixedThreadPool(5)

    private val api: CubeApiService by lazy {
        CubeApiService.getInstance()
    }

    override val networkExecutor: Executor
        get() = NETWORK_IO
    override val diskIOExecutor: Executor
        get() = DISK_IO

    /**
     * Each read builds a new repository, and all of them share the same network pool.
     */
    override val repository: BillByPageKeyRepository
        get() = BillByPageKeyRepository(networkExecutor)
}
