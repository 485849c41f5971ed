package com.ralvanix.widget.common.round

import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import com.ralvanix.widget.R

/**
 * 圆角控件共用：按属性 rv_backgroundColor、rv_cornerRadius、rv_strokeWidth、rv_strokeColor 绘制圆角背景和描边
 */
internal object RoundBackground {

    fun apply(view: View, attrs: AttributeSet?) {
        val array = view.context.obtainStyledAttributes(attrs, R.styleable.RoundView)
        // A view that sets none of the attributes keeps its own background
        if (array.indexCount == 0) {
            array.recycle()
            return
        }
        val drawable = GradientDrawable()
        drawable.setColor(array.getColor(R.styleable.RoundView_rv_backgroundColor, 0))
        drawable.cornerRadius = array.getDimension(R.styleable.RoundView_rv_cornerRadius, 0f)
        drawable.setStroke(
            array.getDimensionPixelSize(R.styleable.RoundView_rv_strokeWidth, 0),
            array.getColor(R.styleable.RoundView_rv_strokeColor, 0)
        )
        array.recycle()
        view.background = drawable
        // A tint from the theme's widget style would paint over the colour
        ViewCompat.setBackgroundTintList(view, null)
        // Children and content are clipped to the rounded outline
        view.clipToOutline = true
    }
}
