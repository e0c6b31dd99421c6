/*
 * Turns the callback-based signIn, signUp and changePassword API calls into single Result
 * callbacks. It also reads and writes the stored user through PrefUtils. Login state comes only
 * from whether PrefUtils holds a user. logout and saveUser hand their preference writes to
 * executeAsync rather than running them inline.
 */
package ke.co.cubemessenger.data

import ke.co.basecode.extensions.executeAsync
import ke.co.cubemessenger.api.changePassword
import ke.co.cubemessenger.api.signIn
import ke.co.cubemessenger.api.signUp
import ke.co.cubemessenger.ui.login.User
import ke.co.cubemessenger.utilities.PrefUtils

/**
 * Class that handles authentication w/ login credentials and retrieves user information.
 */
class LoginDataSource {

    fun login(username: String, password: String, onLoginResponse: (Result<User>) -> Unit) {
        signIn(username, password, {
            onLoginResponse.invoke(Result.Success(it))
        }, {
            onLoginResponse(Result.Error("Error logging in $it"))
        })
    }

    fun logout() {
        executeAsync {
            PrefUtils.instance().signOut()
        }
    }

    fun saveUser(user: User) {
        executeAsync {
            PrefUtils.instance().saveUser(user)
        }
    }

    fun changePassword(currentPassword: String, newPassword: String, onChangePasswordResponse: (Result<User>) -> Unit) {
        // The call takes four arguments, so it resolves to the imported top-level changePassword
        // rather than this three-parameter method.
        changePassword(currentPassword, newPassword, {
            onChangePasswordResponse.invoke(Result.Success(it))
        }, {
            onChangePasswordResponse(Result.Error("Error changing password: $it"))
        })
    }


    fun register(name: String, email: String, phone: String, contactPersonName: String, type: String, password: String, passwordConfirmation: String, onSignUpResponse: (Result<User>) -> Unit) {
        signUp(name, email, phone, contactPersonName, type, password, passwordConfirmation,
                {
                    onSignUpResponse.invoke(Result.Success(it))
                }, {
            // Unlike login and changePassword, the sign-up error is passed through without a
            // prefix.
            onSignUpResponse(Result.Error(it))
        })
    }

    fun isLoggedIn(): Boolean {
        return PrefUtils.instance().user != null
    }


    fun getLoggedInUser(): User? {
        return PrefUtils.instance().user
    }

}
