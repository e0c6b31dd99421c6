package ke.co.cubemessenger

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox
import stubserver.StubServer

/**
 * Runs each test against a freshly seeded server stand-in on this machine. The runner lives
 * outside Robolectric's sandbox, so the setting is in place before App.onCreate reads it.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    companion object {
        private var server: StubServer? = null
        private val port = java.net.ServerSocket(0).use { it.localPort }
    }

    override fun runChild(method: FrameworkMethod, notifier: org.junit.runner.notification.RunNotifier) {
        server?.stop()
        server = StubServer.start(port)
        System.setProperty(App.SERVER_URL_SETTING, server!!.url())
        super.runChild(method, notifier)
    }

    /**
     * WorkManager, its constraint trackers and Material's snackbar queue are process-wide singletons: drop the last test's, so
     * this test's App starts its own (a snackbar left showing would hold back every later one).
     */
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        for ((name, fields) in mapOf("androidx.work.impl.WorkManagerImpl" to listOf("sDelegatedInstance", "sDefaultInstance"),
                "androidx.work.impl.constraints.trackers.Trackers" to listOf("sInstance"),
                "com.google.android.material.snackbar.SnackbarManager" to listOf("snackbarManager"))) {
            val type = sandbox.robolectricClassLoader.loadClass(name)
            fields.forEach { type.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        }
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
