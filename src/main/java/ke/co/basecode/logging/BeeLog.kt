package ke.co.basecode.logging

import android.util.Log

/**
 * Thin wrapper over android.util.Log. Tags are prefixed with the app tag given to init, and a
 * release build drops the debug and info lines.
 */
object BeeLog {
    private var release = false
    private var appTag = ""

    fun init(release: Boolean, appTag: String) {
        this.release = release
        this.appTag = appTag
    }

    fun d(tag: String, msg: String) {
        if (!release) Log.d(tagOf(tag), msg)
    }

    fun i(tag: String, msg: String) {
        if (!release) Log.i(tagOf(tag), msg)
    }

    /**
     * Errors are always logged. Log refuses a null message, so null is written as text.
     */
    fun e(tag: String, msg: String?) {
        Log.e(tagOf(tag), msg.toString())
    }

    private fun tagOf(tag: String) = if (appTag.isEmpty()) tag else "$appTag:$tag"
}
