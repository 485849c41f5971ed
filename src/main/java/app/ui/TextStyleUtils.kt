package app.ui

import android.graphics.Paint
import android.widget.TextView

object TextStyleUtils {
    /**
     * Draws a line through the text, or takes it away, keeping the other paint flags.
     */
    @JvmStatic
    fun setStrikeThrough(textView: TextView, strike: Boolean) {
        textView.paintFlags = if (strike) textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        else textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }
}
