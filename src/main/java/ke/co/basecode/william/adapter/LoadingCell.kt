/*
 * Claims every LoadItem and shows it with the small loading layout; bind does nothing because the
 * row has no data to show.
 */
package ke.co.basecode.william.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ke.co.basecode.R

object LoadingCell : Cell<RecyclerItem>() {
    override fun belongsTo(item: RecyclerItem): Boolean {
        return item is LoadItem
    }

    /**
     * The layout id doubles as the view type, so cells with distinct layouts get distinct types.
     */
    override fun type(): Int {
        return R.layout.item_loading_small
    }

    override fun holder(parent: ViewGroup): RecyclerView.ViewHolder {
        return LoadingItemViewHolder(parent.viewOf(type()))
    }

    override fun bind(holder: RecyclerView.ViewHolder, item: RecyclerItem, listener: AdapterListener?) {
    }
}
