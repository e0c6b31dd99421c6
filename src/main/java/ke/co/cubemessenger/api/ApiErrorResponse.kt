/*
 * Gson model for an error reply: a status code kept as a string and a status_text message.
 */
package ke.co.cubemessenger.api

import com.google.gson.annotations.SerializedName

data class ApiErrorResponse(@SerializedName("statusCode")
                              val statusCode: String,
                              @SerializedName("status_text")
                              val statusText: String
)
