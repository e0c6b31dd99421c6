/*
 * Shared helpers; isEmailValid requires the whole string to match Android's email pattern.
 */
package ke.co.basecode.utils

import android.util.Patterns

open class BaseUtils {

    companion object {
        fun isEmailValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
