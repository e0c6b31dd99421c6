/*
 * Drives a diffed RecyclerView list by handing view type, holder creation and binding to whichever
 * Cell claims each item, passing the optional listener to every bind.
 */
package ke.co.basecode.william.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter(
        types: Array<Cell<RecyclerItem>>,
        private val listener: AdapterListener? = null
) : ListAdapter<RecyclerItem, RecyclerView.ViewHolder>(BASE_DIFF_CALLBACK) {

    private val cellTypes = CellTypes(*types)

    /**
     * The matching cell's type() becomes the view type, so onCreateViewHolder can map the same int
     * back to that cell; an item no cell claims throws NoSuchRecyclerItemTypeException.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return cellTypes.of(item).type()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return cellTypes.of(viewType).holder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        cellTypes.of(item).bind(holder, item, listener)
    }
}
