/*
 * Fills one courier item row: it picks an icon from the item type and writes the count, type,
 * recipient, origin and destination name into the row. Row taps and cancel-button taps both go to
 * the shared AdapterListener, with the item and its position.
 */
package ke.co.cubemessenger.courier.add

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import java.text.DecimalFormat
import java.util.Locale

import ke.co.basecode.william.adapter.AdapterListener
import ke.co.cubemessenger.R
import ke.co.cubemessenger.courier.model.CourierItem
import ke.co.cubemessenger.utilities.BOX
import ke.co.cubemessenger.utilities.ENVELOP
import kotlinx.android.synthetic.main.cell_courier_item.view.*

class CourierItemViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
    private val decimalFormat = DecimalFormat("#.##")

    fun bind(item: CourierItem, listener: AdapterListener?) = with(view) {
        // Uppercasing with Locale.ENGLISH keeps the match against BOX and ENVELOP the same in
        // every device language; any other type shows the errand icon.
        when (item.itemType.uppercase(Locale.ENGLISH)) {
            ENVELOP -> item_image_view.setImageResource(R.drawable.envelope)
            BOX -> item_image_view.setImageResource(R.drawable.box)
            else -> item_image_view.setImageResource(R.drawable.errand)
        }
        // For example, 3 items of type box read "3 - box".
        item_description_text_view.text =
            view.context.getString(R.string.string_holder, "${item.numberOfItems} - ${item.itemType}")
        recipient_text_view.text = item.recipient
        recipient_phone_text_view.text = item.recipientContact
        origin_text_view.text = item.origin
        destination_text_view.text = item.destination.name
        // adapterPosition is read at tap time, not at bind time; the clicked view is passed so the
        // listener can tell the two taps apart.
        setOnClickListener { listener?.listen(item, adapterPosition, view) }
        cancel_button.setOnClickListener { view -> listener?.listen(item, adapterPosition, view) }

    }

}
