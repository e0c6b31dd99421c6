/*
 * Defines the executors and repository that the bills screens obtain, and keeps one process-wide
 * instance that is created on first request and can be replaced by swap.
 */
package ke.co.cubemessenger.bills

import android.app.Application
import android.content.Context

import androidx.annotation.VisibleForTesting

import java.util.concurrent.Executor

interface ServiceLocator {
    val networkExecutor: Executor
    val diskIOExecutor: Executor

    val repository: BillByPageKeyRepository

    companion object {
        private val LOCK = Any()
        private var instance: ServiceLocator? = null
        fun instance(context: Context): ServiceLocator {
            synchronized(LOCK) {
                // The first caller creates the default locator from the application context, so no
                // Activity is held; later calls return the same instance whatever context they
                // pass.
                if (instance == null) {
                    instance = DefaultServiceLocator(
                        app = context.applicationContext as Application,
                        useInMemoryDb = false
                    )
                }
                return instance!!
            }
        }

        /**
         * Replaces the shared instance.
         */
        @VisibleForTesting
        fun swap(locator: ServiceLocator) {
            instance = locator
        }
    }
}
