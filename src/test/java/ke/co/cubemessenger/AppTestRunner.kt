package ke.co.cubemessenger

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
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
}
