/*
 * Shows delivery items as rows of a RecyclerView. The adapter inflates one cell_delivery_item row
 * per item, and each holder fills that row from a DeliveryItem. Binding picks an icon from the
 * courier option name and writes the quantity and status. It then builds coloured text for the
 * destination, address and note, adding the receive time once the item is at its destination.
 * Finally it builds the stops list inside executeAsync.
 */
package ke.co.cubemessenger.courier.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ke.co.basecode.extensions.executeAsync
import ke.co.basecode.utils.Spanny
import ke.co.basecode.utils.Tools
import ke.co.cubemessenger.R
import ke.co.cubemessenger.courier.model.Courier
import ke.co.cubemessenger.courier.model.DeliveryItem
import ke.co.cubemessenger.utilities.ACTUAL
import ke.co.cubemessenger.utilities.AT_DESTINATION
import ke.co.cubemessenger.utilities.BOX
import ke.co.cubemessenger.utilities.COURIER_ITEM_STATUS
import ke.co.cubemessenger.utilities.EN_ROUTE_TO_DESTINATION
import ke.co.cubemessenger.utilities.ENVELOP

/**
 * Implementation of the [RecyclerView.Adapter] to handle the display of a delivery item.
 */
class DeliveryItemAdapter(private val context: Context, private val courier: Courier?, private val items: ArrayList<DeliveryItem>?)
    : RecyclerView.Adapter<DeliveryItemAdapter.MyViewHolder>() {

    /**
     * The inflater is taken from the context once at construction and reused by every
     * onCreateViewHolder call.
     */
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(deliveryItem: DeliveryItem?) {
            deliveryItem?.run {
                // The icon follows the option name: ENVELOP gives the envelope drawable, BOX the
                // box drawable, and any other name the errand drawable.
                when(this.courierOption.name) {
                    ENVELOP -> {
                        Tools.displayImageOriginal(itemView.context, itemView.findViewById(R.id.item_image_view), R.drawable.envelope)
                    }
                    BOX -> {
                        Tools.displayImageOriginal(itemView.context, itemView.findViewById(R.id.item_image_view), R.drawable.box)
                    }
                    else -> {
                        Tools.displayImageOriginal(itemView.context, itemView.findViewById(R.id.item_image_view), R.drawable.errand)
                    }
                }
                // Fills the number_string format with the quantity and the option name plus "(s)".
                // For example, 2 and an option named X give 2 and " X(s)".
                itemView.findViewById<TextView>(R.id.itemName).text =
                    itemView.context.getString(R.string.number_string, this.quantity,
                        " " + this.courierOption.name + "(s)")

                itemView.findViewById<TextView>(R.id.itemStatusView).text =
                    COURIER_ITEM_STATUS[this.status]

                // Each label gets its own new ForegroundColorSpan, and the values appended after
                // the labels are left uncoloured.
                val spanny = Spanny("To: ", ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.colorPrimary)))
                    .append(this.destinationName + "\n")
                    .append("Address: ", ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.colorPrimary)))
                    .append(this.destinationFormattedAddress + "\n")
                    .append("Note: ", ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.colorPrimary)))
                    .append(this.note + "\n")
                when (this.status) {
                    EN_ROUTE_TO_DESTINATION -> {

                    }
                    // Only the AT_DESTINATION status adds the "Delivered On:" line; for any other
                    // status the text ends after the note.
                    AT_DESTINATION -> {
                        spanny.append("Delivered On: ", ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.colorPrimary)))
                            .append(this.receivedTime + "\n")
                    }
                }
                itemView.findViewById<TextView>(R.id.delivery_items_details).text = spanny
                executeAsync {
                    val spanny = Spanny(
                        "Stops added:", StyleSpan(Typeface.BOLD),
                        ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.colorAccent))
                    )
                    // The flag makes the "Rider movements:" header appear once, just before the
                    // first ACTUAL stop. For stops [other, ACTUAL, ACTUAL], the first stop sits
                    // under "Stops added:" and the last two under the header.
                    var isActual = false
                    this@run.stops.forEach { stop ->
                        if (!isActual) {
                            if (stop.type == ACTUAL) {
                                spanny.append("\nRider movements:", StyleSpan(Typeface.BOLD), ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.colorAccent)))
                                isActual  = true
                            }
                        }
                        // A stop with a null or empty name is skipped along with its description.
                        // A non-null description follows the name after " - ".
                        if (!stop.stopName.isNullOrEmpty())
                            spanny.append("\n  " + stop.stopName).apply {
                                if (stop.description != null)
                                    this.append(" - " + stop.description)
                            }
                    }
                    itemView.findViewById<TextView>(R.id.delivery_item_stops).text = spanny
                }
            }
        }
    }

    /**
     * A null item list reports zero rows.
     */
    override fun getItemCount(): Int = items?.size?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = inflater.inflate(R.layout.cell_delivery_item, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // If the list or the element at this position is null, bind is not called and the row
        // keeps whatever it showed before.
        items?.get(position)?.run {
            holder.bind(this)
        }
    }

}
