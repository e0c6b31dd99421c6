/*
 * A list adapter that draws rows through a loading cell and MenuItemCell, and passes clicks to the
 * given listener.
 */
package ke.co.cubemessenger.adapters

import ke.co.basecode.william.adapter.AdapterListener
import ke.co.basecode.william.adapter.BaseListAdapter
import ke.co.basecode.william.adapter.LoadingCell

class AdapterMenuItem(adapterListener: AdapterListener): BaseListAdapter(
    arrayOf(LoadingCell, MenuItemCell), adapterListener)
