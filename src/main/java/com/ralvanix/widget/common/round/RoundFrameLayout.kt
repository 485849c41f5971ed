/*
 * FrameLayout that RoundBackground restyles at construction. Without any RoundView attribute it
 * keeps its own background.
 */
package com.ralvanix.widget.common.round

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 圆角FrameLayout，子控件按圆角裁剪
 */
class RoundFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        RoundBackground.apply(this, attrs)
    }
}
