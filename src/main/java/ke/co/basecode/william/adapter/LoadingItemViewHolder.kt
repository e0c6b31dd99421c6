/*
 * Holds the inflated loading row view and keeps no state of its own.
 */
package ke.co.basecode.william.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class LoadingItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
