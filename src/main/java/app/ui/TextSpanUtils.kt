/*
 * Sets TextView text in which the first occurrence of a substring is coloured, and optionally made
 * clickable, using spans on a SpannableStringBuilder. Only the ColorStateList's default colour is
 * used, so state colours such as pressed do not apply.
 */
package app.ui

import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

/**
 * app.ui
 * @ClassName: TextSpanUtils
 */
object TextSpanUtils {
    @JvmStatic
    fun setColoredText(textView: TextView, defaultText: String, foregroundText: String, foregroundTextColor: ColorStateList) {
        val builder = SpannableStringBuilder(defaultText)
        val foregroundColorSpan = ForegroundColorSpan(foregroundTextColor.defaultColor)
        // When foregroundText is absent from defaultText, the text is shown plain. Only the first occurrence is
        // coloured, e.g. "Agree to Terms" with "Terms" spans 9 to 14.
        val start = defaultText.indexOf(foregroundText)
        if (start >= 0) builder.setSpan(foregroundColorSpan, start, start + foregroundText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = builder
    }

    @JvmStatic
    fun setClickableText(textView: TextView, defaultText: String, foregroundText: String, foregroundTextColor: ColorStateList, listener: View.OnClickListener?) {
        val builder = SpannableStringBuilder(defaultText)
        val foregroundColorSpan = ForegroundColorSpan(foregroundTextColor.defaultColor)
        val start = defaultText.indexOf(foregroundText)
        // Without a listener the substring is only coloured.
        listener?.run {
            val span = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Forwards the tap to the given listener with the tapped TextView as the view.
                    this@run.onClick(widget)
                }
            }
            if (start>=0){
                builder.setSpan(span, start, start + foregroundText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // ClickableSpan receives taps only when the TextView uses LinkMovementMethod, and
                // it is set only when a span was actually added.
                textView.movementMethod = LinkMovementMethod.getInstance()
            }
        }
        if (start>=0){
            // The colour span is added whether or not a listener was given, over the same range as
            // the click span.
            builder.setSpan(foregroundColorSpan, start, start + foregroundText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = builder
    }
}
