/*
 * ConstraintLayout that RoundBackground gives a drawn rounded background and outline clipping, but
 * only when the layout sets a RoundView attribute.
 */
package com.ralvanix.widget.common.round

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 圆角ConstraintLayout，子控件按圆角裁剪
 */
class RoundConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        RoundBackground.apply(this, attrs)
    }
}
