package com.ralvanix.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children

/**
 * 标题居中的Toolbar
 */
class CenterTitleToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle) : Toolbar(context, attrs, defStyleAttr) {

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Toolbar puts its title view after the navigation button: move it to the middle of the bar
        val text = title?.toString() ?: return
        val titleView = children.firstOrNull { it is TextView && it.text.toString() == text } ?: return
        val left = (width - titleView.width) / 2
        titleView.layout(left, titleView.top, left + titleView.width, titleView.bottom)
    }
}
