/*
 * Department id and name, Parcelable so it can travel in a Bundle.
 */
package ke.co.cubemessenger.ui.login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Department(val id:Long, val name: String) : Parcelable
