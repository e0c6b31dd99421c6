package ke.co.basecode.network

/**
 * State of a list request. LOADED and LOADING are single instances, so callers may compare them
 * by identity; each error is a new instance carrying its message.
 */
class NetworkState private constructor(val status: Status, val msg: String? = null) {

    companion object {
        val LOADED = NetworkState(Status.SUCCESS)
        val LOADING = NetworkState(Status.RUNNING)
        fun error(msg: String?) = NetworkState(Status.FAILED, msg)
    }
}
