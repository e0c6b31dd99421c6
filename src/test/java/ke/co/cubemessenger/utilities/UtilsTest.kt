/*
 * Checks that Utils.formatCurrency prefixes KES and rounds to two decimals with halves away from
 * zero, so -2.005 becomes -2.01. It also checks that 1E+3 prints as 1000.00, without an exponent.
 */
package ke.co.cubemessenger.utilities

import java.math.BigDecimal
import ke.co.cubemessenger.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class UtilsTest {
    @Test
    fun currencyHasTheCodeAndTwoDecimalsRoundedHalfUp() {
        assertEquals("KES 12.35", Utils.formatCurrency(BigDecimal("12.345")))
        assertEquals("KES -2.01", Utils.formatCurrency(BigDecimal("-2.005")))
        assertEquals("KES 1000.00", Utils.formatCurrency(BigDecimal("1E+3")))
    }
}
