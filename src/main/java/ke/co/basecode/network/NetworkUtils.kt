package ke.co.basecode.network

import android.content.Context

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Holds the app's callback and the one OkHttpClient that every API call goes through.
 */
object NetworkUtils {

    /**
     * Read at request time, so a client built before init still picks up the callback.
     */
    var callback: Callback? = null

    val clientInstance: OkHttpClient by lazy {
        OkHttpClient.Builder()
                .addInterceptor(object : Interceptor {
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val request = chain.request()
                        val url = request.url.newBuilder()
                        callback?.getCommonParams()?.forEach { (name, value) ->
                            url.addQueryParameter(name, value)
                        }
                        val builder = request.newBuilder().url(url.build())
                        // Requests go out without the header while no token is stored.
                        callback?.getAuthToken()?.let { builder.header("Authorization", "Bearer $it") }
                        val response = chain.proceed(builder.build())
                        if (response.code == 401 || response.code == 403) {
                            callback?.onAuthError(response.code)
                        }
                        return response
                    }
                })
                .build()
    }

    fun init(callback: Callback) {
        this.callback = callback
    }

    interface Callback {
        fun getErrorMessageFromResponseBody(statusCode: Int, responseBody: ResponseBody?): String?
        fun getContext(): Context
        fun getCommonParams(): MutableMap<String, String>
        fun getAuthToken(): String?
        fun onAuthError(statusCode: Int)
    }
}
