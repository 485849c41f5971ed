/*
 * Shows a clear icon in the right compound drawable slot only while the field has focus and holds
 * text, and empties the field when a touch is released over that icon. Focus changes and text
 * changes both route through setClearVisible, and onTouchEvent checks that same slot, so the
 * icon's presence decides whether a tap clears.
 */
package com.ralvanix.widget.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.ralvanix.widget.R

/**
 * 带有删除按钮的EditText，触点在组件的删除按钮区域内时，将会清空EditText的内容。按钮的图片通过自定义属性 `clearDrawable` 设置
 */
class ClearEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle) : AppCompatEditText(context, attrs, defStyleAttr), View.OnFocusChangeListener, TextWatcher {
    private var clearDrawable: Drawable? = null
    /**
     * Mirrors the latest focus state so onTextChanged ignores edits that arrive while the field is
     * unfocused.
     */
    private var hasFocus: Boolean = false

    init {
        loadAttributes(context, attrs)
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText)
        clearDrawable = array.getDrawable(R.styleable.ClearEditText_clearDrawable)
        array.recycle()
        // Bounds are set because setCompoundDrawables draws a drawable at the bounds it already
        // has, not its intrinsic size.
        if (clearDrawable != null) {
            val intrinsicWidth = clearDrawable!!.intrinsicWidth
            val intrinsicHeight = clearDrawable!!.intrinsicHeight

            clearDrawable!!.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
        // Starts hidden until the field has both focus and text.
        setClearVisible(false)
        onFocusChangeListener = this
        addTextChangedListener(this)
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        this.hasFocus = hasFocus
        if (hasFocus) {
            val sequence = text
            setClearVisible(sequence != null && sequence.isNotEmpty())
        } else {
            setClearVisible(false)
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (hasFocus) {
            setClearVisible(s.isNotEmpty())
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if (compoundDrawables[2] != null) {
                // Hit test uses x only: the icon column lies between width minus totalPaddingRight
                // and width minus paddingRight. For example, width 300, totalPaddingRight 60 and
                // paddingRight 12 accept 240 < x < 288.
                val rightOfIconStart = event.x > width - totalPaddingRight
                val leftOfPadding = event.x < width - paddingRight
                if (rightOfIconStart && leftOfPadding) {
                    setText("")
                }
            }
        }
        // The event is still passed on, so the tap keeps its usual cursor and focus handling after
        // the text is cleared.
        return super.onTouchEvent(event)
    }

    private fun setClearVisible(visible: Boolean) {
        val drawableRight = if (visible) clearDrawable else null
        this.setCompoundDrawables(compoundDrawables[0],
                compoundDrawables[1],
                drawableRight,
                compoundDrawables[3])
    }

    override fun afterTextChanged(s: Editable) {

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }
}
