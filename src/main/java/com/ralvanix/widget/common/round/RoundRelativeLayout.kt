/*
 * RelativeLayout whose background RoundBackground replaces at construction, only if at least one
 * RoundView attribute is set.
 */
package com.ralvanix.widget.common.round

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * 圆角RelativeLayout，子控件按圆角裁剪
 */
class RoundRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        RoundBackground.apply(this, attrs)
    }
}
