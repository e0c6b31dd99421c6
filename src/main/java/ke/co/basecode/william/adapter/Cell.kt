/*
 * Describes one row kind: which items it claims, its view type, how to create its holder and how
 * to bind an item to it.
 */
package ke.co.basecode.william.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class Cell<T> {
    abstract fun belongsTo(item: T): Boolean
    abstract fun bind(holder: RecyclerView.ViewHolder, item: T, listener: AdapterListener?)
    abstract fun type(): Int
    abstract fun holder(parent: ViewGroup): RecyclerView.ViewHolder
    /**
     * The parent supplies layout params, but attachToRoot is false because RecyclerView attaches
     * the view itself.
     */
    protected fun ViewGroup.viewOf(@LayoutRes resource: Int): View =
            LayoutInflater.from(context).inflate(resource, this, false)
}
