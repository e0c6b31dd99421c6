/*
 * Holds the change-password form's per-field errors, each null by default, and an overall validity
 * flag that defaults to false.
 */
package ke.co.cubemessenger.ui.login

data class ChangePasswordFormState(
        val currentPasswordError: Int? = null,
        val newPasswordError: Int? = null,
        val confirmNewPasswordError: Int? = null,
        val isDataValid: Boolean = false
)
