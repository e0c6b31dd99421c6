/*
 * Shows one courier delivery as a list row. bind fills the status, costs, route details, item
 * chips, a relative creation time and a nested item list from a Courier, and keeps that Courier in
 * a field. Row taps and the expand button flip the Courier's isExpanded flag and animate the
 * nested list. Reject, approve and more-details taps go to the ItemClickedListener along with the
 * Courier and the row position. Because holders are recycled, one-time setup lives in init and
 * bind resets each view it touches.
 */
package ke.co.cubemessenger.courier.ui

import android.annotation.SuppressLint
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.marlonlom.utilities.timeago.TimeAgo
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import ke.co.basecode.extensions.showIf
import ke.co.basecode.utils.Spanny
import ke.co.basecode.utils.Tools
import ke.co.basecode.william.adapter.AdapterListener
import ke.co.cubemessenger.GlideRequests
import ke.co.cubemessenger.R
import ke.co.cubemessenger.courier.adapter.AdapterCourier
import ke.co.cubemessenger.courier.adapter.DeliveryItemAdapter
import ke.co.cubemessenger.courier.model.Courier
import ke.co.cubemessenger.utilities.AT_DEPARTMENT_HEAD
import ke.co.cubemessenger.utilities.AT_PURCHASING_HEAD
import ke.co.cubemessenger.utilities.COURIER_STATUS
import ke.co.cubemessenger.utilities.DELIVERED
import ke.co.cubemessenger.utilities.PrefUtils
import ke.co.cubemessenger.utilities.Utils
import ke.co.cubemessenger.utilities.ViewAnimation

class CourierViewHolder constructor(
    var view: View,
    glide: GlideRequests?,
    itemClickedListener: AdapterCourier.ItemClickedListener?
) : RecyclerView.ViewHolder(view) {
    companion object {
        const val TAG = "CourierViewHolder"
        /**
         * Inflates the row without attaching it, because the RecyclerView attaches the returned
         * holder's view itself.
         */
        fun create(
            parent: ViewGroup,
            glide: GlideRequests,
            itemClickedListener: AdapterCourier.ItemClickedListener
        ): CourierViewHolder {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.cell_courier, parent, false)
            return CourierViewHolder(view, glide, itemClickedListener)
        }
    }
    /**
     * Set by bind and updateStatus and read by every click handler, so taps only work once the row
     * has been bound to a non-null item.
     */
    var courier: Courier? = null

    init {
        // A tap anywhere on the row inverts the stored expansion state and writes the result back
        // to the Courier, so a later bind of a reused holder restores the same open or closed
        // state.
        view.setOnClickListener {
            courier!!.isExpanded =
                toggleLayoutExpand(!courier!!.isExpanded, view.findViewById(R.id.button_expand),view.findViewById(R.id.delivery_item_recycler_view))
        }
        // Set once per holder; bind only swaps the adapter.
        view.findViewById<RecyclerView>(R.id.delivery_item_recycler_view).layoutManager = LinearLayoutManager(itemView.context,RecyclerView.VERTICAL,false)

        view.findViewById<MaterialButton>(R.id.reject_button).setOnClickListener {
            // All three action buttons share one callback, and the receiver tells them apart by
            // the clicked view passed as the first argument.
            itemClickedListener?.onItemClicked(it,courier,adapterPosition)
        }
        view.findViewById<Button>(R.id.approve_button).setOnClickListener {
            itemClickedListener?.onItemClicked(it,courier,adapterPosition)
        }
        view.findViewById<ExtendedFloatingActionButton>(R.id.more_details_button).setOnClickListener {
            itemClickedListener?.onItemClicked(it,courier,adapterPosition)
        }

        view.findViewById<ImageButton>(R.id.button_expand).setOnClickListener {
            courier!!.isExpanded =
                toggleLayoutExpand(!courier!!.isExpanded, it, view.findViewById(R.id.delivery_item_recycler_view))
        }

        // Added once here because each addItemDecoration call appends another divider, so doing it
        // in bind would stack dividers on every reuse.
        val dividerItemDecoration =
            DividerItemDecoration(itemView.context, DividerItemDecoration.VERTICAL)
        view.findViewById<RecyclerView>(R.id.delivery_item_recycler_view).addItemDecoration(dividerItemDecoration)
    }

    @SuppressLint("SetTextI18n")
    fun bind(
        item: Courier?, listener: AdapterListener? = null
    ) {
        courier = item
        item?.let {
            val buttonLayout : View = view.findViewById(R.id.buttons_container)
            // Approve and reject buttons appear only when the signed-in user's role matches the
            // stage the delivery waits at. For example, a department head sees them for
            // AT_DEPARTMENT_HEAD but not for AT_PURCHASING_HEAD.
            buttonLayout.showIf((PrefUtils.instance().user!!.role.isDepartmentHead && item.status == AT_DEPARTMENT_HEAD) || (PrefUtils.instance().user!!.role.isPurchasingHead && item.status == AT_PURCHASING_HEAD))

            // The status label is visible only at the two approval stages, matched ignoring case.
            if(item.status.equals(AT_DEPARTMENT_HEAD,true) || item.status.equals(AT_PURCHASING_HEAD,true)){
                view.findViewById<TextView>(R.id.status_text_view).visibility = View.VISIBLE
            }else{
                view.findViewById<TextView>(R.id.status_text_view).visibility = View.GONE
            }

            view.findViewById<TextView>(R.id.status_text_view).text = item.status
            val itemAdapter = DeliveryItemAdapter(itemView.context,item,item.items)

            view.findViewById<TextView>(R.id.courier_id_text_view).text = itemView.context.getString(R.string.string_number,"DELIVERY ID: ",item.id)


            // Delivered items show the actual cost, with a null actualDeliveryCost shown as zero,
            // and all other items show estimatedCost. Both get the fixed text " incl. 16% VAT"
            // after the formatted amount.
            val costString = if(item.status == DELIVERED) {
                Spanny("Delivery Cost: ", ForegroundColorSpan(ContextCompat.getColor(
                    view.context,
                    R.color.colorPrimary
                )) ).append(itemView.context.getString(R.string.string_string, Utils.formatCurrency(BigDecimal.valueOf(item.actualDeliveryCost ?: 0.0)),
                    " incl. 16% VAT"))
            }else{
                Spanny("Estimated Delivery Cost: ", ForegroundColorSpan(ContextCompat.getColor(
                    view.context,
                    R.color.colorPrimary
                )) ).append(
                    itemView.context.getString(
                        R.string.string_string,
                        Utils.formatCurrency(BigDecimal.valueOf((item.estimatedCost))),
                        " incl. 16% VAT"
                    )
                )
            }

            view.findViewById<TextView>(R.id.cost_text_view).text =costString

            // Labels are tinted with the primary color. The rider, rejecter and canceller lines
            // are added only when present, so a delivery with just a rider reads "From: <origin>"
            // and then "Rider Name: <name>", each ending in a newline.
            val deliveryDetails = Spanny ("From: ",ForegroundColorSpan(ContextCompat.getColor(
                view.context,
                R.color.colorPrimary
            )) ).append(item.originName+"\n")

            item.rider?.let {
                deliveryDetails.append("Rider Name: ",ForegroundColorSpan(ContextCompat.getColor(
                    view.context,
                    R.color.colorPrimary
                )) ).append(it.name+"\n")
            }

            item.rejectedBy?.let {
                deliveryDetails.append("Rejected By: ",ForegroundColorSpan(ContextCompat.getColor(
                    view.context,
                    R.color.colorPrimary
                )) ).append(it.name+"\n")
            }

            item.cancelledBy?.let {
                deliveryDetails.append("Cancelled By: ",ForegroundColorSpan(ContextCompat.getColor(
                    view.context,
                    R.color.colorPrimary
                )) ).append(it.name+"\n")
            }

            view.findViewById<TextView>(R.id.delivery_details_view).text =deliveryDetails

            // Chips from the previous bind are removed first; otherwise a recycled row would keep
            // them.
            view.findViewById<ChipGroup>(R.id.delivery_items_chip_group).removeAllViews()
            item.stats.forEach { stat ->
                val chip = Chip(view.context)
                // Counts above 1 use pluralName, so a count of 3 gives "3 " plus pluralName, while
                // counts of 1 and 0 both use the singular name.
                if (stat.count > 1)
                    chip.text = view.context.getString(R.string.string_holder,"${stat.count} ${stat.courierOption.pluralName}")
                else
                    chip.text = view.context.getString(R.string.string_holder,"${stat.count} ${stat.courierOption.name}")
                view.findViewById<ChipGroup>(R.id.delivery_items_chip_group).addView(chip)
            }

            val locale = Locale.getDefault()
            // HH is the 0–23 hour field, as the server stamps times. Text that does not match the
            // pattern makes parse throw ParseException.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss",locale)

            // The parsed timestamp, in milliseconds, is handed to TimeAgo to produce relative
            // text.
            view.findViewById<TextView>(R.id.days_text_view).text = dateFormat.parse(item.createdAt)?.time?.let { TimeAgo.using(it) }

            view.findViewById<TextView>(R.id.courier_status).text = COURIER_STATUS[item.status]

            view.findViewById<RecyclerView>(R.id.delivery_item_recycler_view).adapter = itemAdapter

            // The expand button is hidden while the list is open, so an expanded row can only be
            // collapsed by tapping the row. Here visibility is set directly rather than through
            // ViewAnimation.
            if(item.isExpanded) view.findViewById<ImageButton>(R.id.button_expand).visibility = View.GONE else view.findViewById<ImageButton>(R.id.button_expand).visibility = View.VISIBLE
            view.findViewById<RecyclerView>(R.id.delivery_item_recycler_view).visibility = if(item.isExpanded) View.VISIBLE else View.GONE
            Tools.toggleArrow(item.isExpanded, view.findViewById(R.id.button_expand),false)

        } ?: run {
            // A null item leaves courier null and calls clear.
            clear()
        }
    }


    /**
     * Turns the arrow and animates lyt_expand open when show is true or shut otherwise, then
     * returns show so the caller can store it. lyt_expand must not be null.
     */
    private fun toggleLayoutExpand(show: Boolean, view: View, lyt_expand : View?): Boolean {
        Tools.toggleArrow(show, view)
        if (show) {
            ViewAnimation.expand(lyt_expand!!)
        } else {
            ViewAnimation.collapse(lyt_expand!!)
        }
        return show
    }

    /**
     * Replaces the stored Courier and refreshes only the status text; its visibility and every
     * other view keep what the last bind set.
     */
    fun updateStatus(item: Courier?) {
        this.courier = item
        view.findViewById<TextView>(R.id.status_text_view).text = item?.status
    }


    fun clear() {

    }
}
