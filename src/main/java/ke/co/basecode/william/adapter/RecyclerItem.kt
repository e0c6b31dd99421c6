package ke.co.basecode.william.adapter

import android.os.Parcelable

import androidx.recyclerview.widget.DiffUtil

/**
 * Ids must be unique within a list, because DiffUtil treats equal ids as the same row.
 */
interface RecyclerItem : Parcelable {
    val id: Long
    /**
     * Redeclared so items supply content equality, which areContentsTheSame uses.
     */
    override fun equals(other: Any?): Boolean
}

/**
 * Base diff callback is responsible for making sure we update
 * Only what is necessary
 */
val BASE_DIFF_CALLBACK: DiffUtil.ItemCallback<RecyclerItem> =
        object : DiffUtil.ItemCallback<RecyclerItem>() {
            override fun areItemsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean {
                return oldItem.id == newItem.id;
            }

            override fun areContentsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean {
                return oldItem == newItem;
            }
        }
