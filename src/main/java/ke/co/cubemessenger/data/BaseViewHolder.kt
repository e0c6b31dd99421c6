/*
 * Abstract row holder: BaseAdapter calls bind for full binds and updateStatus for payload updates.
 */
package ke.co.cubemessenger.data

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<M>(var view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: M?)

    abstract fun clear()

    abstract fun updateStatus(item: M?)

}
