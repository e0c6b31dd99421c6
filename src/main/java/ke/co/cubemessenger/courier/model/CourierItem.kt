/*
 * Holds one courier delivery's details as a list item and carries them across parcels. On
 * construction, typeId is derived from itemType and destination from the last stop. Equality and
 * hashing rely on id alone. writeToParcel and Creator.createFromParcel must keep the same field
 * order.
 */
package ke.co.cubemessenger.courier.model

import android.os.Parcel
import android.os.Parcelable

import com.google.android.libraries.places.api.model.Place

import ke.co.basecode.william.adapter.AdapterClick
import ke.co.basecode.william.adapter.RecyclerItem

class CourierItem(
    val itemType: String,
    val recipient: String,
    val recipientContact: String,
    val numberOfItems: Int,
    val note: String,
    val origin: String?,
    val destinations: List<Place>,
    override val id: Long,
    val fragileOrPerishable: String?
) : RecyclerItem, AdapterClick {

    // Errand -> 3, Box -> 2, anything else -> 1
    var typeId = when {
        // Case is ignored, so "box" or "BOX" also gives 2.
        itemType.equals("Errand", true) -> 3
        itemType.equals("Box", true) -> 2
        else -> 1
    }

    /**
     * Set once at construction from the final stop, so an empty destinations list makes
     * construction throw.
     */
    var destination = destinations.last()

    /**
     * distance, duration and itemTotalDeliveryCost start at zero and are never derived from
     * destinations here.
     */
    var distance = 0
    var duration = 0
    var itemTotalDeliveryCost = 0.0
    private var destinationVicinity: String? = ""

    fun getDestinationVicinity(): String? {
        return destinationVicinity
    }

    fun setDestinationVicinity(destinationVicinity: String?) {
        this.destinationVicinity = destinationVicinity
    }

    /**
     * Hashing uses id only, matching equals, so items with the same id collapse in hash sets
     * whatever their other fields.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Two items with equal id are equal even if every other field differs.
     */
    override fun equals(other: Any?): Boolean {
        return (other != null) && (other is CourierItem) && (id == other.id)
    }

    override fun toString(): String {
        return super.toString()
    }

    class Creator : Parcelable.Creator<CourierItem> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CourierItem {
            // Each read must mirror writeToParcel's order exactly; a shifted read corrupts every
            // later field.
            val itemType = parcel.readString()!!
            val recipient = parcel.readString()!!
            val recipientContact = parcel.readString()!!
            val numberOfItems = parcel.readInt()
            val note = parcel.readString()!!
            val origin = parcel.readString()
            // This count, written before the places, tells the loop how many Place entries follow.
            val destCount = parcel.readInt()
            val destinations = ArrayList<Place?>(destCount)
            for (i in 0 until destCount) {
                destinations.add(
                    parcel.readParcelable(
                        CourierItem::class.java.classLoader
                    )
                )
            }
            val id = parcel.readLong()
            val fragileOrPerishable = parcel.readString()

            return CourierItem(
                itemType,
                recipient,
                recipientContact,
                numberOfItems,
                note,
                origin,
                destinations as List<Place>,
                id,
                fragileOrPerishable
            )
        }

        override fun newArray(size: Int): Array<CourierItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(itemType)
        dest.writeString(recipient)
        dest.writeString(recipientContact)
        dest.writeInt(numberOfItems)
        dest.writeString(note)
        dest.writeString(origin)
        // The size goes first so createFromParcel knows how many places to read back.
        dest.writeInt(destinations.size)
        destinations.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeLong(id)
        dest.writeString(fragileOrPerishable)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourierItem> = Creator()
    }
}
