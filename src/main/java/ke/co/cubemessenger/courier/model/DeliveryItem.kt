/*
 * Holds one delivery destination, with its recipient, cost, timing and stop data, so it can travel
 * between Android components as a Parcelable. writeToParcel writes the scalar fields in
 * declaration order, then the courier option and finally a count followed by each stop. Creator
 * reads them back in exactly that order. Since a Parcel stores values only by position, both sides
 * must change together.
 */
package ke.co.cubemessenger.courier.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

/**
 * Coordinates and timestamps are kept as strings, so any parsing is left to callers; note is the
 * only nullable field.
 */
data class DeliveryItem(
    val id: Long,
    val deliveryId: Long,
    val destinationName: String,
    val destinationVicinity: String,
    val destinationFormattedAddress: String,
    val destinationLatitude: String,
    val destinationLongitude: String,
    val recipientName: String,
    val recipientContact: String,
    val quantity: Int,
    val note: String?,
    val estimatedDistance: Double,
    val estimatedDuration: Double,
    val status: String,
    val estimatedArrivalTime: String,
    val estimatedDeliveryCost: Long,
    val deliveryCost: Long,
    val tempOriginLatitude: String,
    val tempOriginLongitude: String,
    val totalDistance: Double,
    val timeTaken: Double,
    val stopTime: Double,
    val receivedTime: String,
    val receivedLatitude: String,
    val receivedLongitude: String,
    val createdAt: String,
    val updatedAt: String,
    val deletedAt: String,
    val courierOption: CourierOption,
    val stops: ArrayList<Stop>
) : Parcelable {

    /**
     * Each value is identified only by its position, so adding, removing or reordering a line here
     * needs the same change in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(deliveryId)
        parcel.writeString(destinationName)
        parcel.writeString(destinationVicinity)
        parcel.writeString(destinationFormattedAddress)
        parcel.writeString(destinationLatitude)
        parcel.writeString(destinationLongitude)
        parcel.writeString(recipientName)
        parcel.writeString(recipientContact)
        parcel.writeInt(quantity)
        // writeString accepts null, and readString returns it unchanged, which is why the matching
        // read for note has no !!.
        parcel.writeString(note)
        parcel.writeDouble(estimatedDistance)
        parcel.writeDouble(estimatedDuration)
        parcel.writeString(status)
        parcel.writeString(estimatedArrivalTime)
        parcel.writeLong(estimatedDeliveryCost)
        parcel.writeLong(deliveryCost)
        parcel.writeString(tempOriginLatitude)
        parcel.writeString(tempOriginLongitude)
        parcel.writeDouble(totalDistance)
        parcel.writeDouble(timeTaken)
        parcel.writeDouble(stopTime)
        parcel.writeString(receivedTime)
        parcel.writeString(receivedLatitude)
        parcel.writeString(receivedLongitude)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(deletedAt)
        // The courier option writes its own fields inline with no class marker, so the reader must
        // use the CourierOption creator at exactly this position.
        courierOption.writeToParcel(parcel, flags)
        // The size goes first so the reader knows how many stop records follow: three stops write
        // 3 and then three records, while an empty list writes only 0.
        parcel.writeInt(stops.size)
        stops.forEach { it.writeToParcel(parcel, flags) }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    // Reads the fields back in the order writeToParcel wrote them
    class Creator : Parcelable.Creator<DeliveryItem> {
        /**
         * Each readString()!! throws if its slot holds null, which happens when the parcel was
         * written in a different order.
         */
        override fun createFromParcel(parcel: Parcel): DeliveryItem {
            return DeliveryItem(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcelableCreator<CourierOption>().createFromParcel(parcel),
                ArrayList<Stop>().apply {
                    // The stored count drives how many Stop records are read; a count of 0 leaves
                    // the list empty.
                    repeat(parcel.readInt()) {
                        add(Stop.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        /**
         * Entries stay null until the caller fills them.
         */
        override fun newArray(size: Int): Array<DeliveryItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryItem> = Creator()
    }
}
