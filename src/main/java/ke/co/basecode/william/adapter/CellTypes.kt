package ke.co.basecode.william.adapter

class CellTypes<T>(vararg types: Cell<T>) {
    private val cellTypes = ArrayList<Cell<T>>()

    init {
        types.forEach { addType(it) }
    }

    private fun addType(type: Cell<T>) {
        cellTypes.add(type)
    }

    /**
     * Get the type that belongs to the item
     * @param item used to identify the type
     * @return the cell type the item belongs to
     */
    fun of(item: T): Cell<T> {
        // Linear scan in registration order. With overlapping belongsTo rules, the earlier cell
        // always wins.
        cellTypes.forEach {
            if (it.belongsTo(item)) return it
        }
        // Also reached when no types were registered.
        throw NoSuchRecyclerItemTypeException()
    }

    fun of(viewType: Int): Cell<T> {
        cellTypes.forEach {
            if (it.type() == viewType) return it
        }
        throw NoSuchRecyclerItemTypeException()
    }
}
