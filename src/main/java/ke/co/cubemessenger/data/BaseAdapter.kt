/*
 * Paged RecyclerView adapter that adds one status row after the paged items whenever the network
 * state is neither null nor LOADED. Item count, view type and binding all depend on hasExtraRow,
 * so the status row is always the last position. Subclasses supply only the item holder.
 * setNetworkState keeps RecyclerView in step by announcing when that row is inserted, removed or
 * changed.
 */
package ke.co.cubemessenger.data

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ke.co.basecode.network.NetworkState
import ke.co.basecode.ui.NetworkStateItemViewHolder
import ke.co.cubemessenger.R
import ke.co.cubemessenger.courier.model.Courier

abstract class BaseAdapter<M : Any>(private val retryCallback: () -> Unit, comparator: DiffUtil.ItemCallback<M>)
    : PagedListAdapter<M, RecyclerView.ViewHolder>(comparator) {


    private var networkState: NetworkState? = null


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // A non-empty payload means a partial update, so only updateStatus runs instead of a full
        // bind; item can be null for a placeholder.
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
            (holder as BaseViewHolder<M?>).updateStatus(item)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.id.cell_paginated_item -> {
                val item = getItem(position)
                (holder as BaseViewHolder<M?>).bind(item)
            }
            R.layout.network_state_item -> networkState?.let { networkState ->
                (holder as NetworkStateItemViewHolder).bindTo(networkState)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.id.cell_paginated_item -> getItemViewHolder(parent)
            R.layout.network_state_item -> NetworkStateItemViewHolder.create(parent, retryCallback)
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    abstract fun getItemViewHolder(parent: ViewGroup): BaseViewHolder<M>

    fun setNetworkState(newNetworkState: NetworkState) {
        val previousState = this.networkState
        val hadExtraRow = hasExtraRow()
        this.networkState = newNetworkState
        val hasExtraRow = hasExtraRow()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                // itemCount already excludes the row here, so it equals the old last index: 10
                // items plus the row gave 11, and position 10 is removed.
                notifyItemRemoved(itemCount)
            } else {
                // itemCount now includes the new row, so itemCount - 1 is its position.
                notifyItemInserted(itemCount - 1)
            }
        } else if (hasExtraRow && previousState !== newNetworkState) {
            notifyItemChanged(itemCount - 1)
        }
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + if (hasExtraRow()) 1 else 0
    }


    private fun hasExtraRow(): Boolean {
        // Compares by identity with the shared LOADED instance, so any other NetworkState object,
        // LOADING included, shows the row.
        return networkState != null && networkState !== NetworkState.LOADED
    }

    override fun getItemViewType(position: Int): Int {
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else {
            R.id.cell_paginated_item
        }
    }

    interface ItemClickedListener {
        fun onItemClicked(view: View, courier: Courier?, position: Int)
    }

}
