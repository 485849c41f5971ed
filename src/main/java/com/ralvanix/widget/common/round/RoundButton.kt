/*
 * Button that RoundBackground restyles at construction when any RoundView attribute is set. The
 * theme's button style stays the default.
 */
package com.ralvanix.widget.common.round

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * 圆角按钮
 */
class RoundButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        RoundBackground.apply(this, attrs)
    }
}
