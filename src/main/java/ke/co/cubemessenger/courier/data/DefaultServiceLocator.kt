/*
 * Provides the default ServiceLocator, which owns two executors: one thread for disk work and five
 * threads for network work. The network pool also backs each repository it returns, and every
 * getRepository() call builds a new repository.
 */
package ke.co.cubemessenger.courier.data

import android.app.Application
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import ke.co.cubemessenger.api.CubeApiService

class DefaultServiceLocator(val app: Application, val useInMemoryDb: Boolean) : ServiceLocator {


    private val DISK_IO : ExecutorService = Executors.newSingleThreadExecutor()
    private val NETWORK_IO : ExecutorService = Executors.newFixedThreadPool(5)


    override fun getNetworkExecutor(): Executor = NETWORK_IO

    override fun getDiskIOExecutor(): Executor = DISK_IO

    override fun getRepository(): InMemoryByPageKeyRepository = InMemoryByPageKeyRepository(getNetworkExecutor())

    private val api: CubeApiService by lazy {
        CubeApiService.getInstance()
    }
}
