package com.base.util

object SizeFormatter {
    /**
     * A size with two decimals: 1.5f gives "1.50".
     */
    fun format(size: Float): String = "%.2f".format(size)
}
