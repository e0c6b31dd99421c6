package ke.co.basecode.model

import com.google.gson.annotations.SerializedName

/**
 * A single-item body of the API, also used to read error bodies through meta.
 */
class BaseResponseModel<T> {
    @SerializedName("meta")
    var meta: Meta? = null

    @SerializedName("data")
    var data: T? = null
}
