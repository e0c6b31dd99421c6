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

/**
 * The CREATOR that kotlin-parcelize generates is not visible to Kotlin code: read it by name.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T : Parcelable> parcelableCreator(): Parcelable.Creator<T> =
    T::class.java.getField("CREATOR").get(null) as Parcelable.Creator<T>
