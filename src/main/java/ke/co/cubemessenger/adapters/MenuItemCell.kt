/*
 * Ties MenuItem entries to the item_menu_item_card layout and MenuItemViewHolder. The adapter uses
 * belongsTo to pick this cell, then holder to inflate a view, then bind to fill it.
 */
package ke.co.cubemessenger.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ke.co.basecode.william.adapter.AdapterListener
import ke.co.basecode.william.adapter.Cell
import ke.co.basecode.william.adapter.RecyclerItem
import ke.co.cubemessenger.R

object MenuItemCell : Cell<RecyclerItem>() {
    override fun belongsTo(item: RecyclerItem) = item is MenuItem

    override fun bind(holder: RecyclerView.ViewHolder, item: RecyclerItem, listener: AdapterListener?) {
        // An item or holder of any other type is left unbound without an error.
        if (item is MenuItem && holder is MenuItemViewHolder) {
            holder.bind(item, listener)
        }
    }

    override fun holder(parent: ViewGroup): RecyclerView.ViewHolder {
        return MenuItemViewHolder(parent.viewOf(type()))
    }

    /**
     * The layout id also serves as the view type, so holder inflates the same layout it reports.
     */
    override fun type() = R.layout.item_menu_item_card
}
