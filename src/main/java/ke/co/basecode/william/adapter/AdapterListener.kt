package ke.co.basecode.william.adapter

import android.view.View

/**
 * One callback serves every click; implementers tell clicks apart by the clickItem type and the
 * view.
 */
interface AdapterListener {

    /**
     * Listen for any kind of click from the adapter. this function provides the
     * items to identify what was clicked making the implementation of the listener
     * intuitive
     * @param clickItem The actual item clicked.
     * @param position The position of the item clicked .
     * @param view The view involved in the click.
     */
    fun listen(clickItem: AdapterClick, position: Int, view: View)
}
