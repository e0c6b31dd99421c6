/*
 * Calls syncSettings with true and two empty callbacks, then reports success unconditionally,
 * whatever the sync's outcome.
 */
package ke.co.cubemessenger.workers

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import ke.co.cubemessenger.api.syncSettings

class SettingsWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        syncSettings(true, { }, {})
        return Result.success()
    }
}
