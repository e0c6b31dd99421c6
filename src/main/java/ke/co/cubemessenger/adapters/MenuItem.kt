/*
 * A parcelable menu row holding an image resource id, a title, brief text, an optional drawable
 * and an id. Equality and hashing use only the id. A custom Parceler writes every field except the
 * drawable.
 */
package ke.co.cubemessenger.adapters

import android.graphics.drawable.Drawable
import android.os.Parcel
import ke.co.basecode.william.adapter.AdapterClick
import ke.co.basecode.william.adapter.RecyclerItem
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class MenuItem(val image: Int, var title: String?, var brief: String?, var imageDraw: Drawable? = null, override val id: Long = 0) : RecyclerItem, AdapterClick {

    /**
     * Two items with the same id are equal even when their title or image differ.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is MenuItem && id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    private companion object : Parceler<MenuItem> {
        // The drawable is not parcelled; create() restores it as null
        override fun MenuItem.write(parcel: Parcel, flags: Int) {
            parcel.writeInt(image)
            parcel.writeString(title)
            parcel.writeString(brief)
            parcel.writeLong(id)
        }

        /**
         * Fields must be read in the order write wrote them (int, string, string, long); changing
         * one order without the other mixes up the fields.
         */
        override fun create(parcel: Parcel): MenuItem {
            return MenuItem(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                null,
                parcel.readLong()
            )
        }
    }
}
