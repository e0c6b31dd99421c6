package ke.co.cubemessenger.ui.login

/**
 * Change password result : success or error.
 */
data class ChangePasswordResult(
        val success: String? = null,
        val error: Int? = null
)
