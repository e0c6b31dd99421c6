package ke.co.cubemessenger.courier.model

import android.os.Parcelable

/**
 * Parcelize generates writeToParcel and CREATOR from these four fields.
 */
@kotlinx.parcelize.Parcelize
data class CourierOption(
    val id: Long,
    val name: String,
    val pluralName: String,
    val icon: String
) : Parcelable
