package ke.co.cubemessenger

import android.content.Context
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

/**
 * Runs the main looper until the condition holds; network answers arrive from other threads. Its
 * clock moves on with real time, so animations and delayed messages (a snackbar's) run as on a device.
 */
fun waitFor(what: String = "condition", condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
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
fun launchMain(): MainActivity = startMain().get()

/** The same start, keeping the controller that pauses, resumes or recreates the activity. */
fun startMain(): org.robolectric.android.controller.ActivityController<MainActivity> {
    validateNetwork()
    return Robolectric.buildActivity(MainActivity::class.java).setup()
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
    val validated = android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
    if (manager.getNetworkCapabilities(manager.activeNetwork)?.hasCapability(validated) == true) return
    waitFor("WorkManager's network callback") { shadowOf(manager).networkCallbacks.isNotEmpty() }
    val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(validated)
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

/** This view and every view under it, depth first. */
fun View.descendants(): List<View> =
    listOf(this) + if (this is android.view.ViewGroup) (0 until childCount).flatMap { getChildAt(it).descendants() } else emptyList()

/** The text of the newest snackbar in the activity, or null. */
fun MainActivity.snackbarText(): String? = window.decorView.descendants()
    .lastOrNull { it.id == com.google.android.material.R.id.snackbar_text }?.let { (it as android.widget.TextView).text.toString() }

fun MainActivity.tapSnackbarAction() {
    window.decorView.descendants().last { it.id == com.google.android.material.R.id.snackbar_action }.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Taps the main menu tile with this title, once the menu shows it, and returns the screen it opens. */
fun MainActivity.tapTile(title: String): Fragment {
    var tile: View? = null
    waitFor("tile $title") {
        tile = currentFragment().view?.descendants()?.firstOrNull {
            it.id == R.id.lyt_parent && it.findViewById<android.widget.TextView>(R.id.title).text.toString() == title
        }
        tile != null
    }
    tile!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    return currentFragment()
}

/** A pull-down on the layout: calls the refresh listener that the screen set, as the gesture's end does. */
fun androidx.swiperefreshlayout.widget.SwipeRefreshLayout.pullToRefresh() {
    val field = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener")
    field.isAccessible = true
    (field.get(this) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
}

/** Books [count] deliveries through the API as [email], each with the body ConfirmCostFragment builds for one 5 km envelope. */
fun bookAs(email: String, count: Int = 1): List<ke.co.cubemessenger.courier.model.Courier> {
    signInAs(email)
    val item = org.json.JSONObject().put("destinationName", "Westlands").put("destinationFormattedAddress", "Westlands, Nairobi")
        .put("destinationLatitude", -1.2676).put("destinationLongitude", 36.8108).put("distance", 5).put("duration", 10)
        .put("fragileOrPerishable", "No").put("stops", org.json.JSONArray()).put("note", "").put("recipientName", "Ann")
        .put("recipientContact", "0712345678").put("quantity", 1).put("courierOptionId", 1).put("itemTotalDeliveryCost", 375.84)
    val body = org.json.JSONObject().put("urgent", false).put("originName", "Kilimani").put("addressDetails", "Gate B")
        .put("originVicinity", "Kilimani").put("originFormattedAddress", "Kilimani, Nairobi").put("originLatitude", -1.2921)
        .put("originLongitude", 36.7836).put("scheduleDate", "2030-01-07").put("scheduleTime", "10:00")
        .put("estimatedCost", 375.84).put("items", org.json.JSONArray().put(item)).put("maintenance", "maintenance")
    return (1..count).map { CubeApiService.getInstance().submitCourierOrder(body.toString()).execute().body()!!.data!! }
}

/** The card showing this delivery, scrolled into view; null while the list does not hold it. */
fun androidx.recyclerview.widget.RecyclerView.card(id: Long): View? {
    val position = (adapter as ke.co.cubemessenger.courier.adapter.AdapterCourier).currentList?.indexOfFirst { it.id == id } ?: -1
    if (position < 0) return null
    scrollToPosition(position)
    shadowOf(Looper.getMainLooper()).idle()
    return (0 until childCount).map { getChildAt(it) }
        .firstOrNull { it.findViewById<android.widget.TextView>(R.id.courier_id_text_view)?.text?.toString() == "DELIVERY ID: $id" }
}

fun ke.co.cubemessenger.courier.CourierFragment.shownIds() = adapter.currentList?.map { it.id }

/** Waits for App's two background fetches to save the courier options and the opening hours. */
fun waitForBackgroundFetches() {
    val app = App.instance
    val saved = app.getSharedPreferences(app.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
    waitFor("background fetches") {
        saved.contains(app.getString(R.string.saved_courier_options_with_costing_key)) &&
            saved.contains(app.getString(R.string.saved_operation_hours_key))
    }
}
