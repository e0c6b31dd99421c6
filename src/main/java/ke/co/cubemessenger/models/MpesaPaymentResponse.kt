/*
 * Immutable data class holding the fields of one M-Pesa payment response.
 */
package ke.co.cubemessenger.models

data class MpesaPaymentResponse(val rowId: Long, val externalRef: String, val merchantID: String, val checkoutRequestID: String, val responseCode: String, val responseDescription: String, val customerMessage: String)
