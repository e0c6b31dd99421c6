/*
 * Sets up the process in onCreate. It records the singleton and starts logging. It then configures
 * remote config and the API and top-up base URLs, initialises the REST client, network helper and
 * sync database, and enqueues start-up background work. An optional system property redirects the
 * API, top-up and Maps hosts, and it is applied before CubeApiService.changeApiBaseUrl and
 * Client.init. The companion's lazy Maps context and its network callback both read instance, so
 * neither works before onCreate assigns it.
 */
package ke.co.cubemessenger

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex
import androidx.work.BackoffPolicy
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.maps.GeoApiContext

import java.util.concurrent.TimeUnit

import ke.co.basecode.dataloading.sync.SyncStatesDatabase
import ke.co.basecode.logging.BeeLog
import ke.co.basecode.network.NetworkUtils
import ke.co.basecode.rest.Client
import ke.co.cubemessenger.api.ApiErrorResponse
import ke.co.cubemessenger.api.BaseUrlConfig
import ke.co.cubemessenger.api.CubeApiService
import ke.co.cubemessenger.utilities.PrefUtils
import ke.co.cubemessenger.workers.GetCourierOptionsWorker
import ke.co.cubemessenger.workers.GetOperationHoursWorker
import ke.co.cubemessenger.workers.SettingsWorker

import okhttp3.ResponseBody

class App : Application(), Configuration.Provider {

    /**
     * Shared by the start-up work requests, which wait until a connected network is available.
     */
    private val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

    companion object {

        private const val TAG = "ApplicationClass"

        /**
         * A system property that points the API, Directions and top-up hosts at another server.
         */
        const val SERVER_URL_SETTING = "cube.server.url"

        /**
         * The application instance, set in onCreate.
         */
        @Volatile
        lateinit var instance: App
            // The private setter leaves onCreate as the only writer; any read before that throws
            // UninitializedPropertyAccessException.
            private set

        /**
         * Shared Maps API context, created lazily on first use.
         */
        @Volatile
        private var geoApiContext: GeoApiContext? = null

        // This is double-checked locking. The volatile field is read without a lock, and only when
        // it is null is it read again inside synchronized(this) before building. Concurrent first
        // callers therefore share one context, which is stored inside the lock once it is built.
        fun getGeoApiContext(): GeoApiContext {
            return geoApiContext ?: synchronized(this) {
                geoApiContext ?: GeoApiContext.Builder()
                        .apiKey(instance.getString(R.string.maps_api_key_no_restriction))
                        .apply { System.getProperty(SERVER_URL_SETTING)?.let { baseUrlOverride(it) } }.build()
                        .apply {
                            BeeLog.d("Alex", "Api key set")
                            geoApiContext = this
                        }
            }
        }

        /**
         * Supplies auth token, context and error messages to NetworkUtils
         */
        private class NetworkUtilsCallback() : NetworkUtils.Callback {
            /**
             * Only a 400 response with a body is parsed as ApiErrorResponse JSON for its
             * statusText. Any other code, a missing body, a null statusText or a parse failure
             * falls back to the generic connection error string. For example, a 500 returns that
             * string without reading the body.
             */
            override fun getErrorMessageFromResponseBody(statusCode: Int, responseBody: ResponseBody?): String? {
                if (responseBody != null) {
                    return if (statusCode == 400) {
                        try {
                            val error = Gson().fromJson(responseBody.string(), ApiErrorResponse::class.java)
                            error?.statusText ?: instance.getString(R.string.message_connection_error)
                        } catch (e: Exception) {
                            instance.getString(R.string.message_connection_error)
                        }
                    } else {
                        instance.getString(R.string.message_connection_error)
                    }
                } else {
                    return instance.getString(R.string.message_connection_error)
                }
            }

            override fun getContext(): Context = instance
            override fun getCommonParams(): MutableMap<String, String> {
                return hashMapOf()
            }

            /**
             * Returns null when no user or token is stored.
             */
            override fun getAuthToken(): String? {
                BeeLog.d(TAG, "Token requested")
                return PrefUtils.instance().user?.token
            }

            override fun onAuthError(statusCode: Int) {
                PrefUtils.instance().user
            }
        }
    }

    /**
     * instance is assigned before any other setup, because the network callback and the Maps
     * context read it.
     */
    override fun onCreate() {
        super.onCreate()
        instance = this
        BeeLog.init(false, "ApplicationClass")
        getConfigurationDetails()
    }

    /**
     * WorkManager initialises itself on demand from this, as no startup provider creates it first.
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    /**
     * attachBaseContext is called before onCreate
     */
    override fun attachBaseContext(base: Context?) {
        // Installing here lets classes from secondary dex files load for everything onCreate does.
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * The fetch interval is set to zero and local defaults are registered; both calls are
     * asynchronous and nothing here waits for them.
     */
    private fun getConfigurationDetails() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // set api base url
        val server = System.getProperty(SERVER_URL_SETTING)
        // If the property holds S, the API base becomes S/api/v1/ and the top-up URL becomes
        // S/mpesa/topup. If it is absent, the built-in API URL is used and the top-up URL is left
        // as it was.
        BaseUrlConfig.apiBaseUrl = server?.let { "$it/api/v1/" } ?: "https://api.courier.example/api/v1/"
        server?.let { BaseUrlConfig.topUpUrl = "$it/mpesa/topup" }
        // apply the new base url
        CubeApiService.changeApiBaseUrl()
        // This runs after the base URL is assigned, because the Client config below reads
        // BaseUrlConfig.apiBaseUrl.
        continueWithRestOfSetUp()
    }

    private fun continueWithRestOfSetUp() {
        // The config's getters read BaseUrlConfig and the stored user when they are called, rather
        // than capturing values now.
        Client.init(object : Client.Config {
            override fun getContext(): Application = this@App
            override fun getBaseUrl(): String = BaseUrlConfig.apiBaseUrl
            override fun getToken(): String? {
                return if (PrefUtils.instance().user != null) PrefUtils.instance().user?.token else null
            }
        })

        NetworkUtils.init(NetworkUtilsCallback())

        // initialize sync database
        SyncStatesDatabase.init(this)

        getCourierOptions()

        // Operation hours retry with a linear 10 second backoff, while the settings request keeps
        // the default backoff. Both wait for a connected network and are enqueued together as
        // independent requests with no order between them.
        val operationHoursRequest = OneTimeWorkRequestBuilder<GetOperationHoursWorker>()
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10_000, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .build()
        val syncSettings = OneTimeWorkRequestBuilder<SettingsWorker>().setConstraints(constraints).build()
        WorkManager.getInstance(this).enqueue(listOf(operationHoursRequest, syncSettings))
    }

    /**
     * Enqueues a one-time fetch of courier options that runs once the network
     * is connected and is retried with a linear 10 second backoff.
     */
    fun getCourierOptions() {
        // Each call enqueues a new request, so repeated calls can queue more than one fetch.
        val courierOptionsRequest = OneTimeWorkRequestBuilder<GetCourierOptionsWorker>()
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10_000, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .build()
        WorkManager.getInstance(this).enqueue(courierOptionsRequest)
    }
}
