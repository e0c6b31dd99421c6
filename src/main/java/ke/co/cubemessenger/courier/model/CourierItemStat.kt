/*
 * Pairs a courier option with a Long count, parcelled by generated code.
 */
package ke.co.cubemessenger.courier.model

import android.os.Parcelable

@kotlinx.parcelize.Parcelize
data class CourierItemStat(
    val courierOption: CourierOption,
    val count: Long
) : Parcelable
