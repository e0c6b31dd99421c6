/*
 * Adapts Courier items for a cell-based recycler adapter. belongsTo picks this cell for any
 * Courier, holder inflates the cell_courier layout into a CourierViewHolder, and bind hands the
 * item and listener to that holder.
 */
package ke.co.cubemessenger.courier

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ke.co.basecode.william.adapter.AdapterListener
import ke.co.basecode.william.adapter.Cell
import ke.co.basecode.william.adapter.RecyclerItem
import ke.co.cubemessenger.R
import ke.co.cubemessenger.courier.model.Courier
import ke.co.cubemessenger.courier.ui.CourierViewHolder

object CourierCell : Cell<RecyclerItem>() {

    override fun belongsTo(item: RecyclerItem): Boolean {
        return item is Courier
    }

    override fun bind(holder: RecyclerView.ViewHolder, item: RecyclerItem, listener: AdapterListener?) {
        // Binds only when the item is a Courier and the holder is a CourierViewHolder; any other
        // pairing is left untouched.
        if (item is Courier && holder is CourierViewHolder) {
            holder.bind(item, listener)
        }

        if (item == null && holder is CourierViewHolder) {
            holder.clear()
        }
    }

    override fun holder(parent: ViewGroup): RecyclerView.ViewHolder {
        return CourierViewHolder(parent.viewOf(type()), null, null)
    }

    /**
     * The layout id doubles as the view type, so holder inflates the same layout that type
     * reports.
     */
    override fun type(): Int {
       return R.layout.cell_courier
    }
}
