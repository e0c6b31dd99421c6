/*
 * Generic Gson wrapper for a list reply: an optional meta block and a data list that starts empty.
 */
package ke.co.cubemessenger.api

import com.google.gson.annotations.SerializedName
import ke.co.basecode.model.Meta

class BaseListResponse<T> {
    @SerializedName("meta")
    var meta: Meta? = null

    @SerializedName("data")
    var data: List<T>? = emptyList()
}
