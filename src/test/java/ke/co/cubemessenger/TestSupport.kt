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

fun launchMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

fun MainActivity.navHost() =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

fun MainActivity.currentFragment(): Fragment = navHost().childFragmentManager.primaryNavigationFragment!!

fun MainActivity.navigate(id: Int) {
    navHost().navController.navigate(id)
    shadowOf(Looper.getMainLooper()).idle()
}

fun <T : View> Fragment.view(id: Int): T = requireView().findViewById(id)

/** Whether any text view in the activity's window (the screen or a snackbar) shows the text. */
fun MainActivity.shows(text: String): Boolean {
    fun View.has(): Boolean = (this is android.widget.TextView && this.text.toString() == text) ||
        (this is android.view.ViewGroup && (0 until childCount).any { getChildAt(it).has() })
    return window.decorView.has()
}
