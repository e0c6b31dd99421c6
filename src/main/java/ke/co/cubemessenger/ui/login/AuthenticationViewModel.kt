/*
 * Holds the session state and the form and result streams that the sign-in, sign-up and
 * change-password screens observe. Each checked action first publishes a form state, and only a
 * valid one leads to a LoginDataSource call. That call's callback turns the Result into a result
 * object; for sign-in and sign-up it also moves the authentication state.
 */
package ke.co.cubemessenger.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ke.co.basecode.utils.BaseUtils
import ke.co.cubemessenger.App
import ke.co.cubemessenger.R
import ke.co.cubemessenger.data.LoginDataSource
import ke.co.cubemessenger.data.Result
import ke.co.cubemessenger.utilities.PrefUtils

/**
 * Signs the user in, up and out, and changes the password. The state starts from the stored
 * user, so each screen's own instance knows whether someone is signed in.
 */
class AuthenticationViewModel(private val loginDataSource: LoginDataSource) : ViewModel() {

    enum class AuthenticationState { UNAUTHENTICATED, AUTHENTICATED, INVALID_AUTHENTICATION }

    private val _authenticationState = MutableLiveData(
            if (loginDataSource.isLoggedIn()) AuthenticationState.AUTHENTICATED else AuthenticationState.UNAUTHENTICATED)
    val authenticationState: LiveData<AuthenticationState> = _authenticationState

    /**
     * Read through on every access, so it reflects a sign-in or logout made after this view model
     * was built.
     */
    val user: User?
        get() = loginDataSource.getLoggedInUser()

    private val _loginFormState = MutableLiveData<LoginFormState>()
    val loginFormState: LiveData<LoginFormState> = _loginFormState

    private val _loginResult = MutableLiveData<SignUpResult>()
    val loginResult: LiveData<SignUpResult> = _loginResult

    private val _signUpResult = MutableLiveData<SignUpResult>()
    val signUpResult: LiveData<SignUpResult> = _signUpResult

    private val _changePasswordFormState = MutableLiveData<ChangePasswordFormState>()
    val changePasswordFormState: LiveData<ChangePasswordFormState> = _changePasswordFormState

    private val _changePasswordResult = MutableLiveData<ChangePasswordResult>()
    val changePasswordResult: LiveData<ChangePasswordResult> = _changePasswordResult

    /**
     * Checks the form first; the request goes out only when every field passes.
     */
    fun login(username: String, password: String) {
        // The checks run in order and the first failure wins, so a form state carries one error.
        // For example, "bob" with a password passes because an id without '@' skips the email
        // check, while "bob@" must pass BaseUtils.isEmailValid.
        val formState = when {
            username.isBlank() -> LoginFormState(usernameError = R.string.sign_in_id_is_required)
            username.contains('@') && !BaseUtils.isEmailValid(username) -> LoginFormState(usernameError = R.string.error_invalid_email)
            password.isBlank() -> LoginFormState(passwordError = R.string.password_is_required)
            else -> LoginFormState(isDataValid = true)
        }
        _loginFormState.value = formState
        // On an invalid form no request is sent and loginResult stays unchanged; the screen
        // receives only the form state.
        if (!formState.isDataValid) return
        loginDataSource.login(username, password) { _loginResult.value = signedIn(it) }
    }

    /**
     * Unlike login, nothing is checked here: every argument goes to the data source as given, and
     * the outcome arrives on signUpResult.
     */
    fun signUp(name: String, email: String, phone: String, contactPersonName: String, type: String, password: String, passwordConfirmation: String) {
        loginDataSource.register(name, email, phone, contactPersonName, type, password, passwordConfirmation) {
            _signUpResult.value = signedIn(it)
        }
    }

    /**
     * The user is stored before the result is published, so the next screen finds it.
     */
    private fun signedIn(result: Result<User>): SignUpResult = when (result) {
        is Result.Success -> {
            PrefUtils.instance().saveUser(result.data)
            _authenticationState.value = AuthenticationState.AUTHENTICATED
            SignUpResult(success = LoggedInUserView(result.data.name))
        }
        is Result.Error -> {
            // INVALID_AUTHENTICATION, not UNAUTHENTICATED, lets observers tell a failed attempt
            // from a signed-out session; the server's message is passed on as is.
            _authenticationState.value = AuthenticationState.INVALID_AUTHENTICATION
            SignUpResult(error = result.error)
        }
    }

    fun changePassword(currentPassword: String, newPassword: String, confirmNewPassword: String) {
        val formState = when {
            // isEmpty, not isBlank, so a password of spaces passes. The match check comes last:
            // current "a", new "b" and confirm "c" fail only on the match.
            currentPassword.isEmpty() -> ChangePasswordFormState(currentPasswordError = R.string.password_is_required)
            newPassword.isEmpty() -> ChangePasswordFormState(newPasswordError = R.string.password_is_required)
            confirmNewPassword != newPassword -> ChangePasswordFormState(confirmNewPasswordError = R.string.passwords_dont_match)
            else -> ChangePasswordFormState(isDataValid = true)
        }
        _changePasswordFormState.value = formState
        if (!formState.isDataValid) return
        loginDataSource.changePassword(currentPassword, newPassword) {
            // The server's error text is dropped, so every failure shows the same string resource,
            // while success carries a message already resolved.
            _changePasswordResult.value = when (it) {
                is Result.Success -> ChangePasswordResult(success = App.instance.getString(R.string.password_changed))
                is Result.Error -> ChangePasswordResult(error = R.string.an_arror_has_occurred)
            }
        }
    }

    fun logout() {
        // Observers see UNAUTHENTICATED only after the data source's logout call has returned.
        loginDataSource.logout()
        _authenticationState.value = AuthenticationState.UNAUTHENTICATED
    }
}
