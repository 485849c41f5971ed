package com.ralvanix.widget

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ralvanix.widget.common.SimpleEmptyView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WidgetTest {

    @Test
    fun emptyViewShowsItsStates() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = SimpleEmptyView(activity)
        activity.setContentView(view, ViewGroup.LayoutParams(400, 600))
        view.showLoading("加载中")
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.loadingView).visibility)
        assertEquals("加载中", view.findViewById<TextView>(R.id.tvTitle).text.toString())
        view.showState(2)
        assertEquals(View.GONE, view.findViewById<View>(R.id.loadingView).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ivLogo).visibility)
    }
}
