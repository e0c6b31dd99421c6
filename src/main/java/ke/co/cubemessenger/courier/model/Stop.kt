/*
 * Describes one courier stop (id, type, optional text fields, coordinates and a stopped flag) and
 * flattens it into an Android Parcel so it can pass between components.
 */
package ke.co.cubemessenger.courier.model

import android.os.Parcel
import android.os.Parcelable

data class Stop(
    val id: Long,
    val type: String,
    val stopName: String? = "",
    val description: String? = "",
    val stopVicinity: String? = "",
    val stopFormattedAddress: String? = "",
    val stopLatitude: Double,
    val stopLongitude: Double,
    val stopped: Boolean
) : Parcelable


{
    // Reads the fields in exactly the order writeToParcel writes them. Type is asserted non-null,
    // so a null written for it throws here, while the other strings may come back null.
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(type)
        parcel.writeString(stopName)
        parcel.writeString(description)
        parcel.writeString(stopVicinity)
        parcel.writeString(stopFormattedAddress)
        parcel.writeDouble(stopLatitude)
        parcel.writeDouble(stopLongitude)
        // The boolean is stored as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (stopped) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Stop> {
        override fun createFromParcel(parcel: Parcel): Stop {
            return Stop(parcel)
        }

        override fun newArray(size: Int): Array<Stop?> {
            return arrayOfNulls(size)
        }
    }
}
