/*
 * Adds a right-side eye icon to a text field that switches between masked and plain display when a
 * touch is released over the icon. passwordHidden tracks the current mode and picks between the
 * two drawables. Focus and text changes go through setEyeVisible, which shows the icon for the
 * current mode or handles a hide request. Every hide request masks the text again. The icon is
 * removed only when hideWhenLostFocus is set; otherwise the closed-eye icon stays.
 */
package com.ralvanix.widget.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.ralvanix.widget.R

/**
 * 带有密码显示按钮的EditText，触点在组件的按钮区域内时，将会切换密码的显示与隐藏。可以使用的自定义属性是 `eye_close` `eye_on` `hideWhenLostedFocus`
 */
class EyeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle) : AppCompatEditText(context, attrs, defStyleAttr), View.OnFocusChangeListener, TextWatcher {

    /**
     * Set by onFocusChange and read by onTextChanged, so text edits update the icon only while
     * focused.
     */
    private var hasFocus: Boolean = false

    /*睁开眼睛样式*/
    private var eyeOnDrawable: Drawable? = null
    /*闭上眼睛样式*/
    private var eyeCloseDrawable: Drawable? = null

    /*为 true 时密码处于隐藏状态，点击后将显示密码*/
    private var passwordHidden = false
    /**
     * Becomes true on the first reveal tap. Nothing here sets it back, so later emptying the field
     * keeps the icon shown and the text unmasked.
     */
    private var revealed = false

    private var hideWhenLostFocus = false

    init {
        loadAttributes(context, attrs)
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.EyeEditText)
        eyeCloseDrawable = array.getDrawable(R.styleable.EyeEditText_eye_close)
        eyeOnDrawable = array.getDrawable(R.styleable.EyeEditText_eye_on)
        hideWhenLostFocus = array.getBoolean(R.styleable.EyeEditText_hideWhenLostedFocus, false)

        // Both drawables get bounds from their intrinsic size because setCompoundDrawables draws
        // at existing bounds.
        if (eyeCloseDrawable != null) {
            val intrinsicWidth = eyeCloseDrawable!!.intrinsicWidth
            val intrinsicHeight = eyeCloseDrawable!!.intrinsicHeight

            eyeCloseDrawable!!.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }

        if (eyeOnDrawable != null) {
            val intrinsicWidth = eyeOnDrawable!!.intrinsicWidth
            val intrinsicHeight = eyeOnDrawable!!.intrinsicHeight

            eyeOnDrawable!!.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }

        array.recycle()

        // After construction the text is masked. The closed-eye icon appears, unless
        // hideWhenLostFocus is set, in which case the slot is left empty.
        setEyeVisible(false)
        onFocusChangeListener = this
        addTextChangedListener(this)
    }

    /**
     * 根据密码显示状态来更新drawable.
     * @param hidden
     */
    fun updateEyeDrawable(hidden: Boolean) {
        val drawableRight = if (hidden) eyeCloseDrawable else eyeOnDrawable
        setCompoundDrawables(compoundDrawables[0],
                compoundDrawables[1],
                drawableRight,
                compoundDrawables[3])
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        this.hasFocus = hasFocus
        if (hasFocus) {
            val sequence = text
            setEyeVisible(sequence != null && sequence.isNotEmpty())
        } else {
            setEyeVisible(false)
        }
    }

    /**
     * While focused, non-empty text shows the icon for the current mode. Emptying the field calls
     * setEyeVisible(false), which re-masks it, unless a reveal already happened.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (hasFocus) {
            if (revealed && s.isEmpty()) {
                setEyeVisible(true)
            } else {
                setEyeVisible(s.isNotEmpty())
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if (compoundDrawables[2] != null) {
                // Same x-only hit test as the icon column: between width minus totalPaddingRight
                // and width minus paddingRight.
                val rightOfIconStart = event.x > width - totalPaddingRight
                val leftOfPadding = event.x < width - paddingRight
                if (rightOfIconStart && leftOfPadding) {
                    // passwordHidden true means the text is currently masked, so this tap reveals
                    // it with HideReturnsTransformationMethod.
                    if (passwordHidden) {
                        transformationMethod = HideReturnsTransformationMethod.getInstance()
                        revealed = true
                    } else {
                        transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // Flipped after the method is applied, so updateEyeDrawable receives the new
                    // mode: true gives the closed eye, false the open eye.
                    passwordHidden = !passwordHidden

                    updateEyeDrawable(passwordHidden)
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private fun setEyeVisible(visible: Boolean) {
        var drawableRight: Drawable? = null
        // Trace: with the flag set and visible false, the text is masked and the closed eye is
        // set, but drawableRight stays null, so the final call removes the icon.
        if (!visible && hideWhenLostFocus) {
            if (hideWhenLostFocus) {
                transformationMethod = PasswordTransformationMethod.getInstance()
                passwordHidden = true
                updateEyeDrawable(passwordHidden)
            }
        } else {
            // Without hideWhenLostFocus, a false request still re-masks the text. The icon is then
            // chosen from passwordHidden instead of being cleared.
            if (!visible) {
                passwordHidden = true
                transformationMethod = PasswordTransformationMethod.getInstance()
            }
            drawableRight = if (passwordHidden) eyeCloseDrawable else eyeOnDrawable
        }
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
