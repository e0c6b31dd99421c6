/*
 * Login form state: username and password errors, null by default, and a validity flag that starts
 * false.
 */
package ke.co.cubemessenger.ui.login

data class LoginFormState(
        val usernameError: Int? = null,
        val passwordError: Int? = null,
        val isDataValid: Boolean = false
)
