/*
 * create inflates network_state_item and wraps it. bindTo then shows or hides each part from one
 * NetworkState, and the retry button always calls the owner's lambda.
 */
package ke.co.basecode.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ke.co.basecode.R
import ke.co.basecode.extensions.showIf
import ke.co.basecode.network.NetworkState
import ke.co.basecode.network.Status

/**
 * Footer row of a paged list: a progress bar while loading, the error and a retry button after a
 * failure.
 */
class NetworkStateItemViewHolder(view: View, private val retryCallback: () -> Unit) :
        RecyclerView.ViewHolder(view) {
    private val progressBar = view.findViewById<View>(R.id.progress_bar)
    private val errorMsg = view.findViewById<TextView>(R.id.error_msg)
    private val retryButton = view.findViewById<View>(R.id.retry_button)

    init {
        retryButton.setOnClickListener { retryCallback() }
    }

    fun bindTo(networkState: NetworkState?) {
        // A null state hides all three parts, and so does LOADED (status SUCCESS, no message), so
        // the row is blank unless loading or failed.
        progressBar.showIf(networkState?.status == Status.RUNNING)
        retryButton.showIf(networkState?.status == Status.FAILED)
        // An error built with a null message still shows the retry button, but no text.
        errorMsg.showIf(networkState?.msg != null)
        errorMsg.text = networkState?.msg
    }

    companion object {
        fun create(parent: ViewGroup, retryCallback: () -> Unit): NetworkStateItemViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.network_state_item, parent, false)
            return NetworkStateItemViewHolder(view, retryCallback)
        }
    }
}
