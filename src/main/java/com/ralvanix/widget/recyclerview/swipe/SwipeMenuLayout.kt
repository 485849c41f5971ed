package com.ralvanix.widget.recyclerview.swipe

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.Scroller
import kotlin.math.abs

/**
 * 侧滑菜单布局：第一个子控件为内容，第二个子控件为右侧菜单，左滑显示菜单，右滑或点击内容关闭；
 * 宜作为列表项的根布局，列表项的点击、长按设置在它上面
 */
class SwipeMenuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val scroller = Scroller(context)
    private var downX = 0f
    private var lastX = 0f
    private var dragging = false

    private val menuWidth get() = if (childCount > 1) getChildAt(1).width else 0

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The menu sits right of the content, outside the view until it is scrolled in
        if (childCount > 1) {
            val menu = getChildAt(1)
            menu.layout(width, menu.top, width + menu.measuredWidth, menu.bottom)
        }
    }

    fun smoothOpenRightMenu() = smoothScrollTo(menuWidth)

    private fun smoothScrollTo(x: Int) {
        scroller.startScroll(scrollX, 0, x - scrollX, 0)
        invalidate()
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, 0)
            invalidate()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
                dragging = false
            }
            // A horizontal drag is taken from the children
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - downX) > touchSlop) {
                dragging = true
                parent.requestDisallowInterceptTouchEvent(true)
                return true
            }
            // A tap on the content while the menu is open only closes the menu
            MotionEvent.ACTION_UP -> if (scrollX > 0 && ev.x < width - scrollX) {
                smoothScrollTo(0)
                return true
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_MOVE && !dragging && abs(ev.x - downX) > touchSlop) {
            dragging = true
            parent.requestDisallowInterceptTouchEvent(true)
            cancelPress(ev)
        }
        if (!dragging) {
            // Clicks and long clicks go through as usual, but a tap while the menu is open only closes it
            if (ev.action == MotionEvent.ACTION_UP && scrollX > 0) {
                cancelPress(ev)
                smoothScrollTo(0)
            } else {
                super.onTouchEvent(ev)
            }
            return true
        }
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> scrollTo((scrollX + lastX - ev.x).toInt().coerceIn(0, menuWidth), 0)
            // Released past half of the menu it opens, else it closes
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                smoothScrollTo(if (scrollX > menuWidth / 2) menuWidth else 0)
                dragging = false
            }
        }
        lastX = ev.x
        return true
    }

    /** Drops the press (click, long click) that super began with this gesture */
    private fun cancelPress(ev: MotionEvent) {
        val cancel = MotionEvent.obtain(ev)
        cancel.action = MotionEvent.ACTION_CANCEL
        super.onTouchEvent(cancel)
        cancel.recycle()
    }
}
