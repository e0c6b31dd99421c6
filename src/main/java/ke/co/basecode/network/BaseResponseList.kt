package ke.co.basecode.network

import com.google.gson.annotations.SerializedName

import ke.co.basecode.model.Meta

/**
 * A list body of the API: the items under "data" and the status under "meta".
 */
class BaseResponseList<T> {
    @SerializedName("meta")
    var meta: Meta? = null

    @SerializedName("data")
    var data: List<T>? = null
}
