package app.util

import java.math.BigDecimal
import java.math.RoundingMode

object MoneyFormatter {
    /**
     * Two decimals, rounded half up: 12.5 gives "12.50", 3.456 gives "3.46". A missing amount
     * gives "0.00".
     */
    @JvmStatic
    fun format(amount: BigDecimal?): String =
        (amount ?: BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP).toPlainString()
}
