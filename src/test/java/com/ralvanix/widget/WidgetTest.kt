/*
 * Robolectric tests of two custom views in their own activity: the states of SimpleEmptyView,
 * including a retry by tapping the view, and where BgTextView draws its placeholder blocks
 * compared with its text layout and padding.
 */
package com.ralvanix.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ralvanix.widget.common.BgTextView
import com.ralvanix.widget.common.SimpleEmptyView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WidgetTest {

    @Test
    fun emptyViewShowsItsStates() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = SimpleEmptyView(activity)
        // Attached with a fixed 400×600 size so that the view is laid out.
        activity.setContentView(view, ViewGroup.LayoutParams(400, 600))
        view.showLoading("加载中")
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.loadingView).visibility)
        assertEquals("加载中", view.findViewById<TextView>(R.id.tvTitle).text.toString())
        // State 2 hides the loading view and shows the logo.
        view.showState(2)
        assertEquals(View.GONE, view.findViewById<View>(R.id.loadingView).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ivLogo).visibility)
        // without a retry button, a tap on the view retries
        var retried = 0
        view.retryAction = { retried++ }
        // State 3 is used with retryAction set; here a tap on the view itself runs the action
        // once.
        view.showState(3)
        view.performClick()
        assertEquals(1, retried)
    }

    @Test
    fun placeholderBlocksLieUnderTheTextLinesInsideThePadding() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Left padding is 30 and top padding is 20; the asserts below expect the first block to be
        // shifted by these amounts.
        val view = BgTextView(activity).apply { setPadding(30, 20, 0, 0) }
        activity.setContentView(view, ViewGroup.LayoutParams(400, 200))
        ShadowLooper.idleMainLooper()
        val blocks = ArrayList<Rect>()
        // The canvas records every drawRect call; each Rect is copied in case the view reuses one
        // object for every block.
        view.draw(object : Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)) {
            override fun drawRect(r: Rect, paint: Paint) {
                blocks.add(Rect(r))
                super.drawRect(r, paint)
            }
        })
        assertEquals(view.layout.getLineLeft(0).toInt() + 30, blocks[0].left)
        assertEquals((view.layout.getLineTop(0) + view.layout.spacingAdd).toInt() + 20, blocks[0].top)
    }
}
