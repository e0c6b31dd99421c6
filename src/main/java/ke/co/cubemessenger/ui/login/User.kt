/*
 * Carries the signed-in user's identity, role, client and optional department between screens
 * through a Parcel, and Role exposes the two approval-head checks. createFromParcel must read
 * exactly what writeToParcel wrote, since a field added to only one side shifts every later read.
 */
package ke.co.cubemessenger.ui.login

import android.os.Parcel
import android.os.Parcelable
import ke.co.cubemessenger.utilities.CLIENT_ADMIN_AND_PURCHASING_HEAD
import ke.co.cubemessenger.utilities.DEPARTMENT_HEAD
import ke.co.cubemessenger.utilities.PURCHASING_HEAD

/**
 * The signed-in user as the API returns it. writeToParcel and createFromParcel handle the same
 * fields in the same order; the department is written after a presence flag.
 */
data class User(
        val id: Long,
        val name: String,
        val email: String,
        val phone: String?,
        val token: String?,
        val role: Role,
        val client: Client,
        val department: Department?
) : Parcelable {

    data class Role(val id: Long, val name: String) {
        /**
         * These are exact, case-sensitive matches on the role name against shared constants, and
         * isPurchasingHead accepts either of two names.
         */
        val isDepartmentHead: Boolean get() = name == DEPARTMENT_HEAD
        val isPurchasingHead: Boolean get() = name == PURCHASING_HEAD || name == CLIENT_ADMIN_AND_PURCHASING_HEAD
    }

    data class Client(val id: Long, val name: String, val type: String)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeString(token)
        parcel.writeLong(role.id)
        parcel.writeString(role.name)
        parcel.writeLong(client.id)
        parcel.writeString(client.name)
        parcel.writeString(client.type)
        // The flag tells the reader whether two more values follow; without it a missing
        // department could not be told apart from a present one.
        parcel.writeInt(if (department == null) 0 else 1)
        if (department != null) {
            parcel.writeLong(department.id)
            parcel.writeString(department.name)
        }
    }

    /**
     * Naming the companion CREATOR gives User the static CREATOR field that Android looks up to
     * rebuild it from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            // The !! calls fail on a null where the type forbids one, while phone and token, which
            // may be null, are read as they come.
            return User(
                    id = parcel.readLong(),
                    name = parcel.readString()!!,
                    email = parcel.readString()!!,
                    phone = parcel.readString(),
                    token = parcel.readString(),
                    role = Role(parcel.readLong(), parcel.readString()!!),
                    client = Client(parcel.readLong(), parcel.readString()!!, parcel.readString()!!),
                    department = if (parcel.readInt() != 0) Department(parcel.readLong(), parcel.readString()!!) else null
            )
        }

        override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
    }
}
