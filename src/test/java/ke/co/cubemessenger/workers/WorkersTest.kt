/*
 * Checks the WorkManager workers against the app's API. Once validateNetwork() has run, work the
 * test never enqueues stores cost variables and opening hours as JSON in the app's preference
 * file, and the queued settings sync succeeds and records the user's notification preference on
 * the server. The last test points the API base URL at a closed local port, queues both fetch
 * workers itself through enqueue, and polls them with info until each has run once and been queued
 * again.
 */
package ke.co.cubemessenger.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.gson.Gson
import java.util.UUID
import ke.co.basecode.network.NetworkUtils
import ke.co.cubemessenger.App
import ke.co.cubemessenger.AppTestRunner
import ke.co.cubemessenger.R
import ke.co.cubemessenger.api.BaseUrlConfig
import ke.co.cubemessenger.api.CubeApiService
import ke.co.cubemessenger.models.CostVariables
import ke.co.cubemessenger.models.OperationHour
import ke.co.cubemessenger.signInAs
import ke.co.cubemessenger.validateNetwork
import ke.co.cubemessenger.waitFor
import okhttp3.FormBody
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class WorkersTest {
    private val app = App.instance
    /**
     * This is the preference file the test reads the fetched JSON from, opened by its
     * resource-named key.
     */
    private val preferences = app.getSharedPreferences(app.getString(R.string.preference_file_key), Context.MODE_PRIVATE)

    /**
     * Returns the request id so that info can look up its state later; the request is queued with
     * no constraints.
     */
    private fun enqueue(worker: Class<out ListenableWorker>): UUID =
        OneTimeWorkRequest.Builder(worker).build().also { WorkManager.getInstance(app).enqueue(it) }.id

    /**
     * Blocks on the future until WorkManager answers with the request's current WorkInfo.
     */
    private fun info(id: UUID): WorkInfo = WorkManager.getInstance(app).getWorkInfoById(id).get()

    @Test
    fun startFetchesSaveCostVariablesAndOpeningHours() {
        val costKey = app.getString(R.string.saved_courier_options_with_costing_key)
        val hoursKey = app.getString(R.string.saved_operation_hours_key)
        validateNetwork()
        // The test polls until both keys exist, because the fetches run as background work the
        // test did not enqueue.
        waitFor("the fetches App enqueued") { preferences.contains(costKey) && preferences.contains(hoursKey) }

        // The JSON is parsed back with a plain Gson, so the checked values, such as a VAT of 0.16,
        // are the ones the worker stored.
        val costs = Gson().fromJson(preferences.getString(costKey, null), CostVariables::class.java)
        assertEquals(150.0, costs.NON_URGENT_BASE_COST, 0.0)
        assertEquals(0.16, costs.VAT, 0.0)
        assertEquals(400.0, costs.URGENT_MIN_COST, 0.0)
        val hours = Gson().fromJson(preferences.getString(hoursKey, null), Array<OperationHour>::class.java)
        // The seven entries run in week order from Monday, so index 5 is Saturday and index 6 is
        // Sunday.
        assertEquals(listOf("MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY", "SUNDAY"), hours.map { it.day })
        assertEquals(13, hours[5].closeTime)
        assertEquals("CLOSED", hours[6].status)
    }

    @Test
    fun settingsWorkerQueuedAtStartPostsTheDailyReportPreference() {
        val user = signInAs("user@acme.example")
        validateNetwork()
        // Requests are looked up by the worker's class name, which WorkManager adds as a tag to
        // every request for that worker class.
        val queued = { WorkManager.getInstance(app).getWorkInfosByTag(SettingsWorker::class.java.name).get() }
        // singleOrNull() expects exactly one request with that tag; none or a second one keeps the
        // wait going.
        waitFor("the settings sync App queued") { queued().singleOrNull()?.state == WorkInfo.State.SUCCEEDED }

        // The stand-in answers a later sign-in with the preference it stored for this user.
        val signIn = Request.Builder().url(BaseUrlConfig.apiBaseUrl + "auth/signIn")
            .post(FormBody.Builder().add("signInId", user.email).add("password", "secret123").build()).build()
        // Signs in through the raw OkHttp client so the response body can be read as plain text.
        val answer = NetworkUtils.clientInstance.newCall(signIn).execute().body!!.string()
        // The body doubles as the failure message, so a failed match shows what came back.
        assertTrue(answer, answer.contains("\"receiveNotification\":true"))
    }

    @Test
    fun fetchesRetryWhenTheServerCannotBeReached() {
        // Binds a free port and closes it at once, leaving a local port with nothing listening, so
        // requests to it are refused.
        val closedPort = java.net.ServerSocket(0).use { it.localPort }
        BaseUrlConfig.apiBaseUrl = "http://127.0.0.1:$closedPort/api/v1/"
        // This is called after the base URL is changed; the retries below show that the workers'
        // calls then reach the closed port.
        CubeApiService.changeApiBaseUrl()

        // Both fetch workers are queued directly, each with its own id for polling.
        val ids = listOf(enqueue(GetCourierOptionsWorker::class.java), enqueue(GetOperationHoursWorker::class.java))
        // A retried request goes back to ENQUEUED after its first run.
        waitFor("both retries") { ids.all { info(it).let { it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount == 1 } } }
    }
}
