/*
 * Thrown by CellTypes when no cell matches an item or a view type.
 */
package ke.co.basecode.william.adapter

class NoSuchRecyclerItemTypeException : RuntimeException()
