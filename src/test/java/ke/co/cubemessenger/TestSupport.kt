package ke.co.cubemessenger

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.gson.Gson
import ke.co.cubemessenger.api.CubeApiService
import ke.co.cubemessenger.ui.login.User
import ke.co.cubemessenger.utilities.PrefUtils
import ke.co.cubemessenger.workers.GetOperationHoursWorker
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Idles the main looper until the condition holds; network answers arrive from other threads. */
fun waitFor(what: String = "condition", condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        Thread.sleep(20)
    }
}

/** Signs in through the API as the app does and stores the user, as the login screen would. */
fun signInAs(email: String, password: String = "secret123"): User {
    val user = CubeApiService.getInstance().signIn(email, password).execute().body()!!.data!!
    PrefUtils.instance().saveUser(user)
    return user
}

/**
 * Starts the launcher activity on a device whose network is up and validated, as WorkManager's
 * network constraint asks on API 26+, so the background fetches that App enqueued run.
 */
fun launchMain(): MainActivity {
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val capabilities = NetworkCapabilities()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, capabilities) }
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

fun MainActivity.navHost() =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

fun MainActivity.currentFragment(): Fragment = navHost().childFragmentManager.primaryNavigationFragment!!

fun MainActivity.navigate(id: Int) {
    navHost().navController.navigate(id)
    shadowOf(Looper.getMainLooper()).idle()
}

fun <T : View> Fragment.view(id: Int): T = requireView().findViewById(id)

/**
 * Waits for App's two background fetches. WorkManager keeps one instance per process, bound to the
 * App of the test that first used it, and Robolectric does not reset it: when it is an earlier
 * test's, the fetches run again on a fresh one bound to this App.
 */
fun waitForBackgroundFetches() {
    val app = App.instance
    if (WorkManagerImpl.getInstance()?.applicationContext !== app) {
        Trackers::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val config = app.workManagerConfiguration
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor)))
        app.getOperationHours()
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequestBuilder<GetOperationHoursWorker>().build())
    }
    val saved = app.getSharedPreferences(app.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
    waitFor("background fetches") {
        saved.contains(app.getString(R.string.saved_courier_options_with_costing_key)) &&
            saved.contains(app.getString(R.string.saved_operation_hours_key))
    }
}
