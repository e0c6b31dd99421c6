/*
 * Marker type for click items passed to AdapterListener; it declares no members.
 */
package ke.co.basecode.william.adapter

interface AdapterClick {
}
