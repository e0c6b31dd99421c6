/*
 * Switches a view between visible and gone, so hidden views take no space.
 */
package ke.co.basecode.extensions

import android.view.View

fun View.showIf(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}
