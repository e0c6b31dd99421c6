/*
 * Tests the login screen: a valid sign-in stores the user and opens the menu, and the fields are
 * validated in order before any server error is shown. submit fills both fields and taps the
 * button; errors reads both error texts in the same order.
 */
package ke.co.cubemessenger

import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import ke.co.cubemessenger.utilities.PrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class SignInTest {
    /**
     * JUnit makes a new test instance per test, so each test launches its own activity, at first
     * use.
     */
    private val activity by lazy { launchMain() }

    private fun submit(id: String, password: String) {
        // Waiting here on every call keeps repeated submits on the login screen.
        waitFor("login screen") { activity.navHost().navController.currentDestination?.id == R.id.login_fragment }
        val login = activity.currentFragment()
        login.view<EditText>(R.id.sign_in_id_edit_text).setText(id)
        login.view<EditText>(R.id.password_edit_text).setText(password)
        login.view<android.view.View>(R.id.sign_in_button).performClick()
        // Idling lets the click's validation run before errors are read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The id error comes first and the password error second, each null when none is set.
     */
    private fun errors() = listOf(R.id.sign_in_id_input_layout, R.id.password_input_layout)
        .map { activity.currentFragment().view<TextInputLayout>(it).error?.toString() }

    @Test
    fun signInStoresUserAndOpensMainMenu() {
        submit("user@acme.example", "secret123")
        waitFor("main menu") { activity.navHost().navController.currentDestination?.id == R.id.main_fragment }
        val user = PrefUtils.instance().user!!
        assertEquals("Dan User", user.name)
        assertNotNull(user.token)
        waitFor("menu tiles") { activity.currentFragment().view<RecyclerView>(R.id.recyclerView).adapter?.itemCount == 4 }
    }

    @Test
    fun signInChecksFieldsInOrderAndShowsServerError() {
        submit("", "")
        // With both fields empty only the id is flagged, so checking stops at the first failing
        // field.
        assertEquals(listOf(activity.getString(R.string.sign_in_id_is_required), null), errors())
        submit("dan@", "")
        assertEquals(listOf(activity.getString(R.string.error_invalid_email), null), errors())
        // A phone number is a valid sign-in id; the id's error clears once it passes.
        submit("0700000001", " ")
        // A password of one space counts as missing.
        assertEquals(listOf(null, activity.getString(R.string.password_is_required)), errors())

        submit("user@acme.example", "wrong-password")
        // The server's message is appended to the screen's own prefix.
        waitFor("server error") { activity.shows("Error logging in Wrong email, phone number or password") }
        assertEquals(R.id.login_fragment, activity.navHost().navController.currentDestination?.id)
        // A failed sign-in must leave no stored user.
        assertNull(PrefUtils.instance().user)
    }
}
