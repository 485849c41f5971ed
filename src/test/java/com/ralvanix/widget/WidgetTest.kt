package com.ralvanix.widget

import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.braberen.xls.view.adapter.decoration.GridSpaceItemDecoration
import com.ralvanix.core.widget.decoration.SpaceItemDecoration
import com.ralvanix.widget.banner.Banner
import com.ralvanix.widget.banner.ImageLoader
import com.ralvanix.widget.common.SimpleEmptyView
import com.ralvanix.widget.common.round.RoundTextView
import com.ralvanix.widget.recyclerview.swipe.SwipeMenuLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WidgetTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun show(view: View, w: Int = 400, h: Int = 600): View {
        activity.setContentView(view, ViewGroup.LayoutParams(w, h))
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, w, h)
        ShadowLooper.idleMainLooper()
        return view
    }


    @Test
    fun toolbarCentresItsTitle() {
        val toolbar = CenterTitleToolbar(activity)
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_close_clear_cancel)
        toolbar.title = "标题"
        show(toolbar, 400, 56)
        val title = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is TextView }
        assertEquals(200f, (title.left + title.right) / 2f, 1f)
    }

    @Test
    fun roundTextViewDrawsItsAttributes() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.rv_backgroundColor, "#FF3D6CF0")
            .addAttribute(R.attr.rv_cornerRadius, "8px")
            .addAttribute(R.attr.rv_strokeWidth, "2px")
            .addAttribute(R.attr.rv_strokeColor, "#FF000000").build()
        val view = RoundTextView(activity, attrs)
        val bg = view.background as GradientDrawable
        assertEquals(8f, bg.cornerRadius)
        assertEquals(0xFF3D6CF0.toInt(), bg.color!!.defaultColor)
        view.text = "圆角"
        show(FrameLayout(activity).apply { addView(view, FrameLayout.LayoutParams(200, 80)) }, 300, 200)
    }

    @Test
    fun emptyViewShowsItsStates() {
        val view = SimpleEmptyView(activity)
        show(view)
        view.showLoading("加载中")
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.loadingView).visibility)
        assertEquals("加载中", view.findViewById<TextView>(R.id.tvTitle).text.toString())
        view.showState(2)
        assertEquals(View.GONE, view.findViewById<View>(R.id.loadingView).visibility)
    }

    @Test
    fun bgTextViewDrawsAPlaceholderLine() {
        val view = com.ralvanix.widget.common.BgTextView(activity)
        show(FrameLayout(activity).apply { addView(view, FrameLayout.LayoutParams(-2, -2)) }, 300, 100)
        assertEquals(16, view.text.length)
        assertTrue(view.layout.getLineRight(0) > view.layout.getLineLeft(0))
    }

    @Test
    fun swipeMenuOpensAndClosesByDrag() {
        val swipe = SwipeMenuLayout(activity)
        swipe.addView(TextView(activity).apply { text = "content" }, FrameLayout.LayoutParams(400, 100))
        swipe.addView(TextView(activity).apply { text = "删除" }, FrameLayout.LayoutParams(100, 100))
        show(swipe, 400, 100)
        swipe.smoothOpenRightMenu()
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        swipe.computeScroll()
        assertEquals(100, swipe.scrollX)
        // drag right closes it
        val t = SystemClock.uptimeMillis()
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 50f, 0))
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200f, 50f, 0))
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 300f, 50f, 0))
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 300f, 50f, 0))
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        swipe.computeScroll()
        assertEquals(0, swipe.scrollX)
    }

    @Test
    fun bannerTurnsPagesOnATimer() {
        val banner = Banner(activity)
        val shown = mutableListOf<Any?>()
        banner.setImageLoader(object : ImageLoader {
            override fun displayImage(context: android.content.Context?, path: Any?, imageView: ImageView?) { shown += path }
        })
        banner.setImages(listOf("a", "b", "c"))
        show(banner)
        banner.start()
        ShadowLooper.idleMainLooper()
        val pager = (banner as ViewGroup).getChildAt(0) as ViewPager
        assertEquals(0, pager.currentItem)
        assertTrue(shown.contains("a"))
        ShadowLooper.idleMainLooper(3100, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(1, pager.currentItem)
        banner.stopAutoPlay()
        ShadowLooper.idleMainLooper(6100, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun decorationsSpaceItems() {
        val list = RecyclerView(activity)
        list.layoutManager = GridLayoutManager(activity, 2)
        list.addItemDecoration(GridSpaceItemDecoration(10))
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(p: ViewGroup, t: Int) = object : RecyclerView.ViewHolder(View(activity).apply { layoutParams = RecyclerView.LayoutParams(-1, 50) }) {}
            override fun onBindViewHolder(h: RecyclerView.ViewHolder, p: Int) {}
            override fun getItemCount() = 4
        }
        show(list)
        val d = activity.resources.displayMetrics.density
        val gap = list.getChildAt(1).left - list.getChildAt(0).right
        assertEquals((10 * d).toInt(), gap)
        assertEquals((10 * d).toInt(), list.getChildAt(2).top - list.getChildAt(0).bottom)
        list.removeItemDecorationAt(0)
        list.layoutManager = LinearLayoutManager(activity)
        list.addItemDecoration(SpaceItemDecoration(10, true))
        show(list)
        assertEquals((10 * d).toInt(), list.getChildAt(0).top)
    }
}
