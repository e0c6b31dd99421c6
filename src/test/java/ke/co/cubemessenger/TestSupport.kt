package ke.co.cubemessenger

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.Gson
import ke.co.cubemessenger.api.CubeApiService
import ke.co.cubemessenger.ui.login.User
import ke.co.cubemessenger.utilities.PrefUtils
import org.junit.Assert.fail
import org.robolectric.Robolectric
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

/** Starts the launcher activity on a device whose network works (see validateNetwork). */
fun launchMain(): MainActivity {
    validateNetwork()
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
 * A device's working network is validated, Robolectric's is not: without this, work that needs a
 * connected network (App's two fetches) never runs. Waits until WorkManager listens for changes.
 */
fun validateNetwork() {
    val manager = App.instance.getSystemService(android.net.ConnectivityManager::class.java)
    waitFor("WorkManager's network callback") { shadowOf(manager).networkCallbacks.isNotEmpty() }
    val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    shadowOf(manager).networkCallbacks.forEach { it.onCapabilitiesChanged(manager.activeNetwork!!, capabilities) }
}

/** Books one box delivery with a stop for the signed-in user, the body keyed as the confirm step sends it. */
fun bookDelivery(): ke.co.cubemessenger.courier.model.Courier = CubeApiService.getInstance().submitCourierOrder(
    """{"urgent":false,"originName":"Office","scheduleDate":"2030-01-07","scheduleTime":"10:00","items":[{"courierOptionId":2,
    "distance":6,"duration":15,"quantity":1,"recipientName":"Ann","recipientContact":"0711000000","destinationName":"Depot",
    "stops":[{"stop_name":"Bank","stop_latitude":-1.28,"stop_longitude":36.82}]}]}""").execute().body()!!.data!!

/** Whether any text view in the activity's window (the screen or a snackbar) shows the text. */
fun MainActivity.shows(text: String): Boolean {
    fun View.has(): Boolean = (this is android.widget.TextView && this.text.toString() == text) ||
        (this is android.view.ViewGroup && (0 until childCount).any { getChildAt(it).has() })
    return window.decorView.has()
}
