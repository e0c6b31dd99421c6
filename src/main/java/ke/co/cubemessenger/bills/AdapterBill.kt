/*
 * Feeds bills into a paged list: each row is inflated from cell_bill and bound by BillViewHolder,
 * while Bill.POST_COMPARATOR matches rows by id and flags changes where only the status differs.
 */
package ke.co.cubemessenger.bills

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ke.co.cubemessenger.GlideRequests
import ke.co.cubemessenger.R
import ke.co.cubemessenger.data.BaseAdapter
import ke.co.cubemessenger.data.BaseViewHolder

class AdapterBill(private val glide: GlideRequests,
                  private val itemClickedListener: BaseAdapter.ItemClickedListener,
                  retryCallback: () -> Unit) :
        BaseAdapter<Bill>(retryCallback,Bill.POST_COMPARATOR) {

    override fun getItemViewHolder(parent: ViewGroup): BaseViewHolder<Bill> {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            val rootView: View = LayoutInflater.from(parent.context).inflate(
                R.layout.cell_bill,
                parent,
                false
            )
            return BillViewHolder(rootView, glide, itemClickedListener)

    }

}
