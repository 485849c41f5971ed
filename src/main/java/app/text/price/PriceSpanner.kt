/*
 * Shows a price as unit plus optional space plus amount, with RelativeSizeSpan sizes taken from a
 * ratio string "unit:integer:decimals". For example, unit "¥", price "12.50" and ratio "0.6:1:0.6"
 * give "¥ 12.50" with spans [0,1), [2,4) and [5,7); the space gets no span. A ratio without
 * exactly three parts shows the text unscaled. A null price leaves the TextView unchanged.
 */
package app.text.price

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.widget.TextView
import com.ralvanix.widget.common.BgTextView

object PriceSpanner {
    @JvmStatic
    fun apply(textView: TextView, priceUnit: String, spannedPrice: String?, productRatio: String, blank: Boolean = true) {
        spannedPrice?.let {
            val spannable = SpannableStringBuilder(priceUnit)
            if (blank) spannable.append(" ")
            spannable.append(it)
            val ratioList = productRatio.split(":")
            if (ratioList.size == 3) {
                applySpan(ratioList[0], 0, priceUnit.length, spannable)
                // The "." is looked for after the unit, so a dot in the unit is not taken for it.
                val dot = spannable.indexOf(".", priceUnit.length)
                if(dot >= 0) {
                    applySpan(ratioList[1], priceUnit.length + (if (blank) 1 else 0), dot, spannable)
                    applySpan(ratioList[2], dot+1, spannable.length, spannable)
                } else {
                    applySpan(ratioList[1], priceUnit.length + (if (blank) 1 else 0), spannable.length, spannable)
                }
            } else {
                textView.text = spannable
            }

            if (textView is BgTextView) {
                // BgTextView is told not to show its default state, since it is about to get real
                // text.
                textView.showDefault = false
            }
            textView.text = spannable
        }
    }

    /**
     * INCLUSIVE_EXCLUSIVE means text inserted at the start of a range takes the span and text at
     * its end does not. The catch also covers ranges that setSpan rejects.
     */
    fun applySpan(spanValue: String, begin: Int, end: Int, spannable: SpannableStringBuilder) {
        try {
            spannable.setSpan(
                RelativeSizeSpan(
                    spanValue.toFloat()
                ),
                begin,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        } catch (ex: Exception) {
            // a ratio that is not a number leaves the text unscaled
        }
    }
}
