/*
 * Holds the changeable API and top-up endpoints; @Volatile makes a write on one thread visible to
 * the others.
 */
package ke.co.cubemessenger.api

object BaseUrlConfig {
    @Volatile
    var apiBaseUrl: String = "https://api.courier.example/api/v1/"

    @Volatile
    var topUpUrl: String = "https://api.courier.example/mpesa/topup"

}
