/*
 * The status part of API bodies: a code and a message, either possibly absent.
 */
package ke.co.basecode.model

import com.google.gson.annotations.SerializedName

class Meta {
    @SerializedName("code")
    var code: String? = null

    @SerializedName("message")
    var message: String? = null
}
