package ke.co.cubemessenger.bills

import androidx.recyclerview.widget.DiffUtil

data class Bill(
    val id: Int,
    val amount: Double,
    val status: String,
    val description: String,
    val createdAt: String
) {
    companion object {

        /**
         * To update an item in a list, we need to provide a [DiffUtil.ItemCallback] for the RecyclerView's Adapter.
         * This callback will be used by the Adapter to determine whether two objects represent the same Item,
         * or if they contain different data (so that it knows when it's time to re-bind to a ViewHolder).
         */
        private val PAYLOAD_STATUS = Any()
        val POST_COMPARATOR = object : DiffUtil.ItemCallback<Bill>() {

            override fun areItemsTheSame(oldItem: Bill, newItem: Bill): Boolean =
                    oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Bill, newItem: Bill): Boolean =
                    oldItem == newItem

            // Returns a payload only when the two bills differ in status alone, so a partial
            // rebind can be made; null asks for a full rebind.
            override fun getChangePayload(oldItem: Bill, newItem: Bill): Any? = if (sameExceptStatus(oldItem, newItem)) {
                PAYLOAD_STATUS
            } else {
                null
            }

        }

        /**
         * Copies the old bill with the new status; if that copy equals the new bill, status was
         * the only field that changed.
         */
        private fun sameExceptStatus(oldItem: Bill, newItem: Bill): Boolean {
            // DiffUtil calls this method only if both the items' IDs are the same.
            val item = oldItem.copy(status=newItem.status)
            return item == newItem
        }
    }

}
