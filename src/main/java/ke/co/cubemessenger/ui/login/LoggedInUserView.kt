package ke.co.cubemessenger.ui.login

/**
 * User details shown to the user after signing in or signing up.
 */
data class LoggedInUserView(
        val displayName: String
)
