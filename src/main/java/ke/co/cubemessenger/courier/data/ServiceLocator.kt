/*
 * Gives process-wide access to executors and the courier repository. instance() creates one
 * DefaultServiceLocator under a lock on first use and returns that same object on every later
 * call. swap() replaces the stored locator.
 */
package ke.co.cubemessenger.courier.data

import android.app.Application
import android.content.Context
import java.util.concurrent.Executor

interface ServiceLocator {

    companion object {
        private val LOCK = Any()
        private var instance: ServiceLocator? = null

        fun instance(context: Context): ServiceLocator {
            synchronized(LOCK) {
                var temp = instance

                if (temp != null){
                    return temp
                }

                // The application context is taken instead of the passed context, so the
                // long-lived locator never holds an Activity.
                temp = DefaultServiceLocator(app = context.applicationContext as Application,
                    useInMemoryDb = false)

                instance = temp
                return temp
            }
        }

        fun swap(locator: ServiceLocator){
            instance = locator
        }

    }

    fun getNetworkExecutor(): Executor

    fun getDiskIOExecutor(): Executor

    fun getRepository(): InMemoryByPageKeyRepository

}
