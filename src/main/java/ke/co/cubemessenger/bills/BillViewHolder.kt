/*
 * Fills a cell_bill row from a Bill: bind sets all four text fields, while updateStatus rewrites
 * only the status, matching the payload Bill gives for changes limited to status.
 */
package ke.co.cubemessenger.bills

import android.view.View
import android.widget.TextView
import java.math.BigDecimal
import ke.co.cubemessenger.GlideRequests
import ke.co.cubemessenger.R
import ke.co.cubemessenger.data.BaseAdapter
import ke.co.cubemessenger.data.BaseViewHolder
import ke.co.cubemessenger.utilities.Utils

class BillViewHolder(view: View,
                     glide: GlideRequests,
                     itemClickedListener: BaseAdapter.ItemClickedListener) : BaseViewHolder<Bill>(view){

    override fun bind(item: Bill?) {
        // A null item binds nothing, so the row keeps whatever text it had.
        item?.let {
            // Going through toString keeps the decimal text, so 0.1 becomes BigDecimal 0.1 rather
            // than the binary expansion of the double.
            itemView.findViewById<TextView>(R.id.bill_amount_text_view).text = Utils.formatCurrency(BigDecimal(it.amount.toString()))
            itemView.findViewById<TextView>(R.id.bill_status_text_view).text = it.status
            itemView.findViewById<TextView>(R.id.date_time_text_view).text = it.createdAt
            itemView.findViewById<TextView>(R.id.description_text_view).text = it.description
        }
    }

    override fun clear() {
       // This is intentionally left blank
    }

    override fun updateStatus(item: Bill?) {
        item?.let { itemView.findViewById<TextView>(R.id.bill_status_text_view).text = it.status }
    }

}
