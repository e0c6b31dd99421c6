/*
 * Each create call builds a new AuthenticationViewModel over a fresh LoginDataSource. A class that
 * is neither AuthenticationViewModel nor one of its supertypes gets IllegalArgumentException.
 */
package ke.co.cubemessenger.ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ke.co.cubemessenger.data.LoginDataSource

/**
 * Builds AuthenticationViewModel over a LoginDataSource.
 */
class LoginViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AuthenticationViewModel::class.java)) {
            return AuthenticationViewModel(LoginDataSource()) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
