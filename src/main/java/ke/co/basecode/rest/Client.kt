package ke.co.basecode.rest

import android.app.Application

/**
 * Keeps the app's REST configuration: context, base URL and token.
 */
object Client {
    private var config: Config? = null

    fun init(config: Config) {
        this.config = config
    }

    interface Config {
        fun getContext(): Application
        fun getBaseUrl(): String
        fun getToken(): String?
    }
}
