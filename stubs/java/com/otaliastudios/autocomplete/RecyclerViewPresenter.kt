// Stand-in for the autocomplete library's RecyclerViewPresenter: the popup's list, filled by the subclass for each query.
package com.otaliastudios.autocomplete

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerViewPresenter<T>(protected val context: Context) {
    internal var clickListener: ((T) -> Unit)? = null

    internal val view: RecyclerView by lazy {
        RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = instantiateAdapter()
        }
    }

    abstract fun instantiateAdapter(): RecyclerView.Adapter<*>

    abstract fun onQuery(query: CharSequence?)

    fun dispatchClick(item: T) {
        clickListener?.invoke(item)
    }
}
