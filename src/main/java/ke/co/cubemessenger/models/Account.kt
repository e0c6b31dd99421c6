package ke.co.cubemessenger.models

import java.math.BigDecimal

/**
 * The client's wallet as the balance endpoint returns it.
 */
data class Account(
        val actual: BigDecimal,
        val limit: BigDecimal,
        val spent: BigDecimal,
        val blocked: BigDecimal
)
