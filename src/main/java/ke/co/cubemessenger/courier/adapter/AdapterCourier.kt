/*
 * Pages Courier items into a RecyclerView and appends one extra row showing network state while it
 * is neither null nor LOADED. View types are the layout ids cell_courier and network_state_item,
 * and getItemViewType, onCreateViewHolder and onBindViewHolder all key on them. setNetworkState
 * must be called as the state changes; it compares row presence before and after to send insert,
 * remove or change notices. The diff callback emits a status-only payload, so a changed status
 * refreshes just the status instead of rebinding the whole row.
 */
package ke.co.cubemessenger.courier.adapter

import android.view.View
import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import ke.co.basecode.network.NetworkState
import ke.co.basecode.ui.NetworkStateItemViewHolder
import ke.co.cubemessenger.GlideRequests
import ke.co.cubemessenger.R
import ke.co.cubemessenger.courier.model.Courier
import ke.co.cubemessenger.courier.ui.CourierViewHolder

class AdapterCourier(
    glide: GlideRequests,
    private val itemClickedListener: ItemClickedListener,
    private val retryCallback: () -> Unit
):
        PagedListAdapter<Courier, RecyclerView.ViewHolder>(POST_COMPARATOR) {

    private val glide: GlideRequests
    /**
     * Null or LOADED means no extra row; any other state adds a trailing row.
     */
    private var networkState: NetworkState? = null

    interface ItemClickedListener {
        fun onItemClicked(view: View, courier: Courier?, position: Int)
    }

    init {
        this.glide = glide
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A non-empty payload comes from the diff callback's PAYLOAD_STATUS, so only the status is
        // refreshed; an empty list falls back to the full bind.
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
            (holder as CourierViewHolder).updateStatus(item)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.cell_courier -> (holder as CourierViewHolder).bind(getItem(position))
            R.layout.network_state_item -> {
                if (networkState != null) {
                    (holder as NetworkStateItemViewHolder).bindTo(networkState!!)
                }
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // Placeholders not yet loaded and the network row get id 0; every loaded courier uses its
        // own id.
        if (getItem(position) == null || getItemViewType(position) != R.layout.cell_courier) {
            return 0
        } else {
            return getItem(position)?.id!!
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            R.layout.cell_courier -> return CourierViewHolder.create(
                parent,
                glide,
                itemClickedListener
            )
            R.layout.network_state_item -> return NetworkStateItemViewHolder.create(parent, retryCallback)
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    /**
     * Sets the current network state, adding, removing or refreshing
     * the trailing network state row as needed.
     *
     * @param newNetworkState the new network state
     */
    fun setNetworkState(newNetworkState: NetworkState) {
        val previousState = this.networkState
        val previousExtraRow = hasExtraRow()
        this.networkState = newNetworkState
        val newExtraRow = hasExtraRow()
        // Example: with 10 couriers, going from LOADING to LOADED drops the count from 11 to 10,
        // so notifyItemRemoved(itemCount) names index 10, the old last row. Going the other way,
        // itemCount is already 11 and the new row is inserted at index 10.
        if (previousExtraRow != newExtraRow) {
            if (previousExtraRow) {
                notifyItemRemoved(itemCount)
            } else {
                notifyItemInserted(itemCount - 1)
            }
        } else if (newExtraRow && previousState !== newNetworkState) {
            notifyItemChanged(itemCount - 1)
        }
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + if (hasExtraRow()) 1 else 0
    }

    private fun hasExtraRow(): Boolean {
        return networkState != null && networkState !== NetworkState.LOADED
    }

    override fun getItemViewType(position: Int): Int {
        val extraRow = hasExtraRow()
        // The extra row is always the last position, after every paged item.
        return if (extraRow && position == itemCount - 1) {
            R.layout.network_state_item
        } else {
            R.layout.cell_courier
        }
    }

    companion object {
        /**
         * Compared only by identity; the object carries no data.
         */
        private val PAYLOAD_STATUS = Any()
        const val TAG = "AdapterCourier"
        val POST_COMPARATOR: DiffUtil.ItemCallback<Courier> = object : DiffUtil.ItemCallback<Courier>() {
            override fun areItemsTheSame(oldItem: Courier, newItem: Courier): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Courier, newItem: Courier): Boolean {
                return oldItem == newItem
            }

            override fun getChangePayload(oldItem: Courier, newItem: Courier): Any? {
                return if (sameExceptStatus(
                        oldItem,
                        newItem
                    )
                ) PAYLOAD_STATUS else null
            }
        }

        private fun sameExceptStatus(
            oldItem: Courier,
            newItem: Courier
        ): Boolean {
            // Gives the old item the new status. If the result then equals the new item, only the
            // status differed. For example, old(id=1, status=A) and new(id=1, status=B) yield
            // PAYLOAD_STATUS.
            return oldItem.copy(status = newItem.status) == newItem
        }
    }
}
