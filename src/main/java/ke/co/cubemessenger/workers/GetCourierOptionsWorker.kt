/*
 * Fetches courier options with costing from the API and caches their cost variables as JSON in the
 * app's private shared preferences. A non-successful HTTP response or any thrown exception makes
 * WorkManager retry. A successful response returns success even when there is no body and nothing
 * is stored.
 */
package ke.co.cubemessenger.workers

import android.content.Context

import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.gson.GsonBuilder

import ke.co.basecode.logging.BeeLog
import ke.co.cubemessenger.R
import ke.co.cubemessenger.api.CubeApiService
import ke.co.cubemessenger.models.CostVariables

class GetCourierOptionsWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        try {
            // execute() blocks until the response arrives, which is acceptable because
            // Worker.doWork runs on a background thread.
            val response = CubeApiService.getInstance().getCourierOptionsWithCosting().execute()
            val responseBody = response.body()
            return if (!response.isSuccessful) {
                response.errorBody()?.string()
                Result.retry()
            } else {
                // A successful response with a null body skips storage but still reports success
                // below.
                responseBody?.let {
                    val sharedPref = applicationContext.getSharedPreferences(
                        appContext.getString(R.string.preference_file_key), Context.MODE_PRIVATE
                    )
                    val gson = GsonBuilder().create()
                    with(sharedPref.edit()) {
                        BeeLog.d("Alex", "Data being stored is ${gson.toJson(it.costVariables, CostVariables::class.java)}")
                        // Written as JSON of CostVariables so readers can parse this key back into
                        // the same class; a null costVariables becomes the JSON text null.
                        putString(applicationContext.getString(R.string.saved_courier_options_with_costing_key), gson.toJson(it.costVariables, CostVariables::class.java))
                        // apply() writes asynchronously, so success may be reported before the
                        // preference reaches disk.
                        apply()
                    }
                }
                Result.success(Data.Builder().build())
            }
        }
        catch (e: Exception) {
            // Network and parsing exceptions are treated as transient and retried under the
            // request's backoff policy.
            return Result.retry()
        }
    }
}
