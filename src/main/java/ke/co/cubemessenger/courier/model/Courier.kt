/*
 * Courier is a delivery request record covering origin, schedule, cost estimates, approval
 * timestamps, rider, delivery items and stats, and it can travel through an Android Parcel.
 * writeToParcel writes every property in a fixed sequence, and CREATOR.createFromParcel reads them
 * back in exactly that sequence, so adding, removing or reordering a field on one side must be
 * mirrored on the other. Nullable numbers and nested objects get an int presence flag first, while
 * nullable strings rely on Parcel's own null handling. Lists are written as a count followed by
 * each element. Besides Parcelable, it implements RecyclerItem and AdapterClick, and isExpanded is
 * its only var property.
 */
package ke.co.cubemessenger.courier.model

import android.os.Parcel
import android.os.Parcelable
import ke.co.basecode.william.adapter.AdapterClick
import ke.co.basecode.william.adapter.RecyclerItem
import ke.co.cubemessenger.ui.login.User

/**
 * Because this is a data class and isExpanded is a constructor property, equals and hashCode
 * include it, so two couriers that differ only in expanded state compare unequal.
 */
data class Courier(
        override val id: Long,
        val userId: Long,
        val urgent: Boolean,
        val originName: String,
        val originVicinity: String,
        val originFormattedAddress: String,
        val addressDetails: String,
        val originLatitude: String,
        val originLongitude: String,
        val scheduleDate: String?,
        val scheduleTime: String?,
        val estimatedCost: Double,
        val estimatedMaxDistance: Double,
        val estimatedMaxDuration: Double,
        val totalDiscount: Double?,
        val totalTime: Double?,
        val riderId: Long?,
        val pickupTime: String?,
        val pickupLatitude: String?,
        val pickupLongitude: String?,
        val tempOriginLatitude: String?,
        val tempOriginLongitude: String?,
        val status: String,
        val departmentHeadActedAt: String?,
        val purchasingHeadActedAt: String?,
        val rejectedById: String?,
        val cancelledById: String?,
        val totalDistance: Double,
        val timeTaken: Double,
        val stopTime: Double,
        val createdAt: String,
        val updatedAt: String,
        val deletedAt: String?,
        val actualDeliveryCost: Double?,
        val rejectedBy: User?,
        val cancelledBy: User?,
        val rider: User?,
        val itemWithLongestDistance: CourierItem?,
        val days: Int,
        val items: ArrayList<DeliveryItem>,
        var isExpanded: Boolean = false,
        val stats: ArrayList<CourierItemStat>
) : RecyclerItem, AdapterClick, Parcelable {
    // Returning 0 declares that the parcel carries no special objects such as file descriptors.
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(userId)
        // Parcel has no boolean in this scheme, so true becomes 1 and false becomes 0, and the
        // reader treats any nonzero int as true.
        parcel.writeInt(if (urgent) 1 else 0)
        parcel.writeString(originName)
        parcel.writeString(originVicinity)
        parcel.writeString(originFormattedAddress)
        parcel.writeString(addressDetails)
        parcel.writeString(originLatitude)
        parcel.writeString(originLongitude)
        // writeString accepts null and readString returns it unchanged, so nullable strings need
        // no flag; the non-null strings are read back with !!, which throws if a null ever lands
        // in one of those slots.
        parcel.writeString(scheduleDate)
        parcel.writeString(scheduleTime)
        parcel.writeDouble(estimatedCost)
        parcel.writeDouble(estimatedMaxDistance)
        parcel.writeDouble(estimatedMaxDuration)
        // Nullable values are preceded by a presence flag
        if (totalDiscount == null) {
            // A null discount writes only the flag 0, while a discount of 12.5 writes 1 followed
            // by 12.5; the reader checks the flag before deciding whether to consume a double.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(totalDiscount)
        }
        if (totalTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(totalTime)
        }
        if (riderId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(riderId)
        }
        parcel.writeString(pickupTime)
        parcel.writeString(pickupLatitude)
        parcel.writeString(pickupLongitude)
        parcel.writeString(tempOriginLatitude)
        parcel.writeString(tempOriginLongitude)
        parcel.writeString(status)
        parcel.writeString(departmentHeadActedAt)
        parcel.writeString(purchasingHeadActedAt)
        parcel.writeString(rejectedById)
        parcel.writeString(cancelledById)
        parcel.writeDouble(totalDistance)
        parcel.writeDouble(timeTaken)
        parcel.writeDouble(stopTime)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(deletedAt)
        if (actualDeliveryCost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(actualDeliveryCost)
        }
        // The nested User is written inline right after its flag, so the reader must call
        // User.CREATOR at this exact position to consume the same bytes.
        parcel.writeInt(if (rejectedBy == null) 0 else 1)
        if (rejectedBy != null) {
            rejectedBy.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (cancelledBy == null) 0 else 1)
        if (cancelledBy != null) {
            cancelledBy.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (rider == null) 0 else 1)
        if (rider != null) {
            rider.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (itemWithLongestDistance == null) 0 else 1)
        if (itemWithLongestDistance != null) {
            itemWithLongestDistance.writeToParcel(parcel, flags)
        }
        parcel.writeInt(days)
        // The element count goes first so the reader knows how many DeliveryItem entries follow;
        // an empty list writes just 0 and nothing else.
        parcel.writeInt(items.size)
        items.forEach {
            it.writeToParcel(parcel, flags)
        }
        // The expanded state sits between items and stats, and createFromParcel reads it at the
        // same point, so the UI state survives the round trip.
        parcel.writeInt(if (isExpanded) 1 else 0)
        parcel.writeInt(stats.size)
        stats.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    // Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
    // mechanism looks up on the class.
    companion object CREATOR : Parcelable.Creator<Courier> {
        /**
         * Kotlin evaluates named arguments in the order they appear at the call site, so the
         * written order below, not the constructor's parameter order, must match the write
         * sequence in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): Courier {
            return Courier(
                    id = parcel.readLong(),
                    userId = parcel.readLong(),
                    urgent = parcel.readInt() != 0,
                    originName = parcel.readString()!!,
                    originVicinity = parcel.readString()!!,
                    originFormattedAddress = parcel.readString()!!,
                    addressDetails = parcel.readString()!!,
                    originLatitude = parcel.readString()!!,
                    originLongitude = parcel.readString()!!,
                    scheduleDate = parcel.readString(),
                    scheduleTime = parcel.readString(),
                    estimatedCost = parcel.readDouble(),
                    estimatedMaxDistance = parcel.readDouble(),
                    estimatedMaxDuration = parcel.readDouble(),
                    totalDiscount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    totalTime = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    riderId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    pickupTime = parcel.readString(),
                    pickupLatitude = parcel.readString(),
                    pickupLongitude = parcel.readString(),
                    tempOriginLatitude = parcel.readString(),
                    tempOriginLongitude = parcel.readString(),
                    status = parcel.readString()!!,
                    departmentHeadActedAt = parcel.readString(),
                    purchasingHeadActedAt = parcel.readString(),
                    rejectedById = parcel.readString(),
                    cancelledById = parcel.readString(),
                    totalDistance = parcel.readDouble(),
                    timeTaken = parcel.readDouble(),
                    stopTime = parcel.readDouble(),
                    createdAt = parcel.readString()!!,
                    updatedAt = parcel.readString()!!,
                    deletedAt = parcel.readString(),
                    actualDeliveryCost = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    rejectedBy = if (parcel.readInt() != 0) User.CREATOR.createFromParcel(parcel) else null,
                    cancelledBy = if (parcel.readInt() != 0) User.CREATOR.createFromParcel(parcel) else null,
                    rider = if (parcel.readInt() != 0) User.CREATOR.createFromParcel(parcel) else null,
                    itemWithLongestDistance = if (parcel.readInt() != 0) CourierItem.CREATOR.createFromParcel(parcel) else null,
                    days = parcel.readInt(),
                    items = parcel.readInt().let { size ->
                        ArrayList<DeliveryItem>(size).apply {
                            // The list is presized to the read count and repeat reads exactly that
                            // many elements, leaving the parcel positioned at the isExpanded flag.
                            repeat(size) { add(DeliveryItem.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    isExpanded = parcel.readInt() != 0,
                    stats = parcel.readInt().let { size ->
                        ArrayList<CourierItemStat>(size).apply {
                            // Each stat element must consume exactly the bytes its own
                            // writeToParcel produced, otherwise every read after it would be
                            // misaligned.
                            repeat(size) { add(parcelableCreator<CourierItemStat>().createFromParcel(parcel)) }
                        }
                    }

            )
        }

        /**
         * Returns an array of the requested size filled with nulls, which the framework populates
         * when unparcelling arrays of couriers.
         */
        override fun newArray(size: Int): Array<Courier?> = arrayOfNulls(size)
    }
}
