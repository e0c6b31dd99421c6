/*
 * Tests the sign-up screen reached from the login screen: a complete form creates the account and
 * opens the menu, and each field's error appears in form order before the server reports a taken
 * email. fields, layouts and messages are parallel lists in form order. submitShowsError submits
 * and then compares all six layouts at once.
 */
package ke.co.cubemessenger

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import ke.co.cubemessenger.utilities.PrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class SignUpTest {
    /**
     * Launched lazily, so each test instance gets its own activity at first use.
     */
    private val activity by lazy { launchMain() }
    /**
     * Index i in fields, layouts and messages always refers to the same form field.
     */
    private val fields = listOf(R.id.first_name_edit_text, R.id.last_name_edit_text, R.id.email_edit_text,
        R.id.phone_number_edit_text, R.id.password_edit_text, R.id.confirm_password_edit_text)
    private val layouts = listOf(R.id.first_name_input_layout, R.id.last_name_input_layout, R.id.email_input_layout,
        R.id.phone_number_input_layout, R.id.password_input_layout, R.id.confirm_password_input_layout)
    private val messages = listOf(R.string.first_name_is_required, R.string.last_name_is_required,
        R.string.error_invalid_email, R.string.enter_phone_number, R.string.password_is_required,
        R.string.passwords_dont_match)

    /** The sign-up screen, reached from the login screen's button. */
    private fun openSignUp(): Fragment {
        waitFor("login screen") { activity.navHost().navController.currentDestination?.id == R.id.login_fragment }
        activity.currentFragment().view<View>(R.id.sign_up_button).performClick()
        waitFor("sign-up screen") { activity.navHost().navController.currentDestination?.id == R.id.sign_up_fragment }
        return activity.currentFragment()
    }

    /**
     * Values fill the fields by position. Fewer values leave the rest untouched; more than six
     * would run past fields.
     */
    private fun Fragment.fill(vararg values: String) = values.forEachIndexed { i, v -> view<EditText>(fields[i]).setText(v) }

    private fun Fragment.submit() {
        view<View>(R.id.sign_up_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Submits and checks that only the field at index shows its error. */
    private fun Fragment.submitShowsError(index: Int) {
        submit()
        // Missing errors become empty strings, so a cleared error and one never set compare alike.
        // For index 2 the expectation is the invalid-email message, with empty strings elsewhere.
        assertEquals(layouts.indices.map { if (it == index) getString(messages[it]) else "" },
            layouts.map { view<TextInputLayout>(it).error?.toString().orEmpty() })
    }

    @Test
    fun signUpCreatesAccountAndOpensMainMenu() {
        val signUp = openSignUp()
        signUp.fill("Ann", "Bee", "ann@new.example", "0711111111", "pass1234", "pass1234")
        signUp.submit()
        waitFor("main menu") { activity.navHost().navController.currentDestination?.id == R.id.main_fragment }
        assertEquals("Welcome Ann Bee", ShadowToast.getTextOfLatestToast())
        val user = PrefUtils.instance().user!!
        // A self sign-up is expected to produce a PERSONAL client.
        assertEquals(listOf("Ann Bee", "ann@new.example", "PERSONAL"), listOf(user.name, user.email, user.client.type))
        assertNotNull(user.token)
    }

    @Test
    fun signUpChecksFieldsInOrderAndReportsTakenEmail() {
        val signUp = openSignUp()
        val values = listOf("Ann", "Bee", "user@acme.example", "0711111111", "pass1234", "pass1234")
        // Each pass submits with field i still blank, expects only its error, then fills it. At i
        // = 2 the names are filled and the blank email shows the invalid-email message. After the
        // loop every field holds a valid value.
        values.indices.forEach { i ->
            signUp.submitShowsError(i)
            signUp.view<EditText>(fields[i]).setText(values[i])
        }
        // A malformed email brings back only the email error.
        signUp.view<EditText>(R.id.email_edit_text).setText("ann@")
        signUp.submitShowsError(2)
        signUp.view<EditText>(R.id.email_edit_text).setText("user@acme.example")
        // A mismatched confirmation flags only the last field.
        signUp.view<EditText>(R.id.confirm_password_edit_text).setText("pass12345")
        signUp.submitShowsError(5)
        signUp.view<EditText>(R.id.confirm_password_edit_text).setText("pass1234")

        signUp.submit()
        // The email belongs to an existing seeded user, so the server refuses it, the screen stays
        // and nothing is stored.
        waitFor("taken email") { activity.shows("The email has already been taken.") }
        assertEquals(R.id.sign_up_fragment, activity.navHost().navController.currentDestination?.id)
        assertNull(PrefUtils.instance().user)
    }
}
