package ke.co.cubemessenger.courier.add

import ke.co.basecode.william.adapter.AdapterListener
import ke.co.basecode.william.adapter.BaseListAdapter
import ke.co.basecode.william.adapter.Cell
import ke.co.basecode.william.adapter.LoadingCell
import ke.co.basecode.william.adapter.RecyclerItem

/**
 * Courier item list adapter
 */

class AdapterCourierItem constructor(adapterListener: AdapterListener) : BaseListAdapter(
    arrayOf<Cell<RecyclerItem>>(
        LoadingCell,
        CourierItemCell
    ), adapterListener
){

}
