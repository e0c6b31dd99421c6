/*
 * Adapter cell that claims CourierItem entries, builds CourierItemViewHolder rows from the
 * cell_courier_item layout and hands binding over to that holder.
 */
package ke.co.cubemessenger.courier.add

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ke.co.basecode.william.adapter.AdapterListener
import ke.co.basecode.william.adapter.Cell
import ke.co.basecode.william.adapter.RecyclerItem
import ke.co.cubemessenger.R
import ke.co.cubemessenger.courier.model.CourierItem

object CourierItemCell : Cell<RecyclerItem>() {

    override fun belongsTo(item: RecyclerItem): Boolean {
        return item is CourierItem
    }

    override fun bind(holder: RecyclerView.ViewHolder, item: RecyclerItem, listener: AdapterListener?) {
        // The base signature is generic, so both types are checked; a mismatched pair is left
        // unbound without error.
        if (holder is CourierItemViewHolder && item is CourierItem) {
            holder.bind(item, listener)
        }
    }

    override fun holder(parent: ViewGroup): RecyclerView.ViewHolder =
        CourierItemViewHolder(parent.viewOf(type()))

    /**
     * This layout ID also serves as the view type that holder() inflates.
     */
    override fun type() = R.layout.cell_courier_item
}
