/*
 * Fills a menu card with the item's title and drawable, and reports taps on the lyt_parent
 * container to the listener along with the row position.
 */
package ke.co.cubemessenger.adapters

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ke.co.basecode.logging.BeeLog
import ke.co.basecode.william.adapter.AdapterListener
import ke.co.cubemessenger.R

class MenuItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(menuItem: MenuItem, listener: AdapterListener?) {
        itemView.findViewById<TextView>(R.id.title).text = menuItem.title
        // Only imageDraw is shown and the image resource id is not used here, so a null drawable
        // clears the image.
        itemView.findViewById<ImageView>(R.id.image).setImageDrawable(menuItem.imageDraw)
        // Each bind sets a new listener, replacing the one left by the previous item bound to this
        // reused holder.
        itemView.findViewById<LinearLayout>(R.id.lyt_parent).setOnClickListener {
            // adapterPosition is read at tap time, so it reflects moves since binding; it is -1
            // (NO_POSITION) if the row has been removed.
            if(listener != null) listener.listen(menuItem, adapterPosition, it)
            BeeLog.d("William", "Item clicked from bind")
        }

    }
}
