/*
 * TextView that RoundBackground restyles at construction when any RoundView attribute is set. The
 * theme's text view style stays the default.
 */
package com.ralvanix.widget.common.round

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 圆角TextView
 */
class RoundTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        RoundBackground.apply(this, attrs)
    }
}
