package ke.co.cubemessenger.ui.login

/**
 * Sign-up (or sign-in) result: the signed-in user's view, or an error message.
 */
data class SignUpResult(
        val success: LoggedInUserView? = null,
        val error: String? = null
)
