/*
 * Downloads operation hours and caches them in private shared preferences as a JSON array of
 * OperationHour. Control matches the courier-options worker. A non-successful response or any
 * exception requests a retry, and a successful response returns success whether or not a body
 * arrived.
 */
package ke.co.cubemessenger.workers

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.gson.GsonBuilder

import ke.co.cubemessenger.R
import ke.co.cubemessenger.api.CubeApiService
import ke.co.cubemessenger.models.OperationHour

class GetOperationHoursWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        try {
            val response = CubeApiService.getInstance().getOperationHours().execute()
            val responseBody = response.body()
            return if (!response.isSuccessful) {
                response.errorBody()?.string()
                Result.retry()
            } else {
                responseBody?.let {
                    val sharedPref = appContext.getSharedPreferences(
                        appContext.getString(R.string.preference_file_key), Context.MODE_PRIVATE
                    )
                    val gson = GsonBuilder().create()
                    with(sharedPref.edit()) {
                        // The list is turned into an array to match the Array<OperationHour> type
                        // given to Gson; a null data list stores the JSON text null.
                        putString(appContext.getString(R.string.saved_operation_hours_key), gson.toJson(it.data?.toTypedArray(), Array<OperationHour>::class.java))
                        apply()
                    }
                }
                Result.success()
            }
        }
        catch (e: Exception) {
            return Result.retry()
        }
    }
}
