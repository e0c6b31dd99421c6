/*
 * Keeps the signed-in user as one JSON string under a single key. saveUser writes it, the user
 * getter parses it again on every read, and signOut removes it, so an absent key reads as null.
 */
package ke.co.cubemessenger.utilities

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import ke.co.cubemessenger.App
import ke.co.cubemessenger.R
import ke.co.cubemessenger.ui.login.User

/**
 * The signed-in user, kept as JSON in the app's shared preferences.
 */
class PrefUtils private constructor(private val preferences: SharedPreferences) {

    val user: User?
        get() = preferences.getString(USER_KEY, null)?.let { Gson().fromJson(it, User::class.java) }

    fun saveUser(user: User) {
        preferences.edit().putString(USER_KEY, Gson().toJson(user)).apply()
    }

    fun signOut() {
        preferences.edit().remove(USER_KEY).apply()
    }

    companion object {
        private const val USER_KEY = "user"

        /**
         * Creates a new wrapper on each call, over the preferences file named by a string
         * resource.
         */
        fun instance(): PrefUtils = PrefUtils(App.instance.getSharedPreferences(
                App.instance.getString(R.string.preference_file_key), Context.MODE_PRIVATE))
    }
}
