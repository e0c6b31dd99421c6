/*
 * Robolectric tests of the change-password screen, reached through the profile screen. submit
 * fills the three fields, taps change and reads back the error of each input layout. Tests then
 * check the result message and call the sign-in API directly to see which password works. The
 * activity is created lazily, so each test signs in and launches it the first time it is used.
 */
package ke.co.cubemessenger

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import ke.co.cubemessenger.api.CubeApiService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class ChangePasswordTest {
    private val activity by lazy { signInAs("user@acme.example"); launchMain() }

    /** The change-password screen, reached from the profile's link. */
    private fun open(): Fragment {
        activity.findViewById<View>(R.id.accountButton).performClick()
        waitFor("profile") { activity.navHost().navController.currentDestination?.id == R.id.profile_fragment }
        activity.currentFragment().view<View>(R.id.change_password_button).performClick()
        waitFor("change password") { activity.navHost().navController.currentDestination?.id == R.id.change_password_fragment }
        return activity.currentFragment()
    }

    /**
     * Returns the errors for current, new and confirm in that order; null means that field shows
     * no error.
     */
    private fun Fragment.submit(current: String, new: String, confirm: String): List<String?> {
        view<EditText>(R.id.current_password_edit_text).setText(current)
        view<EditText>(R.id.new_password_edit_text).setText(new)
        view<EditText>(R.id.confirm__new_password_edit_text).setText(confirm)
        view<View>(R.id.change_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return listOf(R.id.current_password_input_layout, R.id.new_password_input_layout, R.id.confirm__new_password_input_layout)
            .map { view<TextInputLayout>(it).error?.toString() }
    }

    /**
     * Signs in through the API, not the screen, so the check does not depend on the UI.
     */
    private fun signsIn(password: String) =
        CubeApiService.getInstance().signIn("user@acme.example", password).execute().isSuccessful

    @Test
    fun changePasswordShowsResultAndNewPasswordSignsIn() {
        open().submit("secret123", "newpass456", "newpass456")
        waitFor("result") { activity.shows(activity.getString(R.string.password_changed)) }
        assertTrue(signsIn("newpass456"))
        // The old password must stop working once the change succeeds.
        assertFalse(signsIn("secret123"))
    }

    @Test
    fun changePasswordChecksFieldsInOrderAndReportsWrongCurrentPassword() {
        val screen = open()
        val required = activity.getString(R.string.password_is_required)
        // Only the first failing field shows an error, so the checks stop at the first failure.
        assertEquals(listOf(required, null, null), screen.submit("", "", ""))
        // The "x" in confirm does not match, but only the empty new password is reported.
        assertEquals(listOf(null, required, null), screen.submit("secret123", "", "x"))
        assertEquals(listOf(null, null, activity.getString(R.string.passwords_dont_match)), screen.submit("secret123", "newpass456", "newpass45"))

        // All local checks pass; the server refuses the wrong current password, a general error is
        // shown and the password stays unchanged.
        assertEquals(listOf(null, null, null), screen.submit("not-it", "newpass456", "newpass456"))
        waitFor("error") { activity.shows(activity.getString(R.string.an_arror_has_occurred)) }
        assertTrue(signsIn("secret123"))
    }
}
