/*
 * Paints a block in the current hint text colour behind every laid-out line of text, then lets the
 * normal text view drawing run on top. When showDefault is set at construction, the text is
 * replaced by customHintText or a string resource, so there are lines to cover.
 */
package com.ralvanix.widget.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ralvanix.widget.R

/**
 * showDefault 为 true 时，在每一行文字的位置绘制提示文字颜色的背景块，以分隔线的样式展示在屏幕上
 */
class BgTextView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) : androidx.appcompat.widget.AppCompatTextView(ctx, attrs, defStyleAttr) {

    /**
     * Read in init and in draw, so changing it later changes painting but not the text set at
     * construction.
     */
    var showDefault = true

    var customHintText: String? = null

    init {
        val array = this.context.obtainStyledAttributes(attrs, R.styleable.BgTextView)
        showDefault = array.getBoolean(R.styleable.BgTextView_showDefault, true)
        customHintText = array.getString(R.styleable.BgTextView_customHintText)
        array.recycle()
        if (showDefault) {
            text = if (customHintText != null) customHintText else context.getString(R.string.line)
        }
    }

    override fun draw(canvas: Canvas?) {
        if (showDefault) {
            val count = layout.lineCount
            val block = Rect()
            val paint = Paint()
            paint.color = currentHintTextColor
            for (i in 0 until count) {
                // Worked example: with spacingAdd 4 and a line spanning 0 to 30, the block covers
                // 4 to 26, or 4 to 30 when it is the last line.
                val top = layout.getLineTop(i) + layout.spacingAdd
                block.top = top.toInt()
                block.left = layout.getLineLeft(i).toInt()
                block.right = layout.getLineRight(i).toInt()
                //line top和line bottom是变化的，需要通知进行spacing的调整。
                block.bottom = (layout.getLineBottom(i) - if (i + 1 == count) 0f else layout.spacingAdd).toInt()
                // Moved by the padding, as the text view's own drawing moves its layout.
                block.offset(compoundPaddingLeft, extendedPaddingTop)
                canvas?.drawRect(block, paint)
            }
        }
        // Runs after the blocks so the text is drawn over them rather than hidden beneath them.
        super.draw(canvas)
    }
}
