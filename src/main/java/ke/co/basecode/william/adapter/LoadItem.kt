/*
 * Placeholder list item for a loading row. Every instance has id 1, so the diff callback treats
 * any two instances as the same item with equal contents.
 */
package ke.co.basecode.william.adapter

import android.os.Parcel
import android.os.Parcelable

class LoadItem : RecyclerItem, AdapterClick {

    override val id: Long = 1

    override fun equals(other: Any?): Boolean {
        return other != null && other is LoadItem && id == other.id
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This marker of 1 is what createFromParcel checks; it returns null only when it reads 0.
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<LoadItem> {
        override fun createFromParcel(source: Parcel): LoadItem? {
            if (source.readInt() == 0) return null
            return LoadItem()
        }

        override fun newArray(size: Int): Array<out LoadItem?> {
            return arrayOfNulls(size)
        }

    }
}
