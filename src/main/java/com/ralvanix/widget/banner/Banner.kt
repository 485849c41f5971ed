/*
 * Shows a list of images as ViewPager pages that turn by themselves. setImages and setImageLoader
 * only store their values. start() builds a new adapter from the stored list and schedules
 * autoPlayTask, which reposts itself on this view's message queue after each turn. Each page is a
 * new ImageView filled by the loader, and a touch pauses the timer until the finger lifts.
 */
package com.ralvanix.widget.banner

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * 轮播图：setImages 设置图片列表，setImageLoader 设置加载方式，start 显示并开始自动翻页
 */
class Banner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Milliseconds between page turns, and also the wait before the first turn after start or
     * resume.
     */
    private val delayTime = 3000L
    private val viewPager = ViewPager(context)
    private var imageLoader: ImageLoader? = null
    private var images: List<*> = emptyList<Any>()

    /** Turns to the next page, back to the first after the last, and schedules itself again */
    private val autoPlayTask = object : Runnable {
        override fun run() {
            // With zero or one page the task returns without rescheduling itself, so nothing turns
            // until resumeAutoPlay runs again.
            val count = viewPager.adapter?.count ?: 0
            if (count > 1) {
                // Example: with 3 pages, page 2 goes to (2 + 1) % 3 = 0, the first page.
                viewPager.currentItem = (viewPager.currentItem + 1) % count
                postDelayed(this, delayTime)
            }
        }
    }

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setImageLoader(imageLoader: ImageLoader) {
        this.imageLoader = imageLoader
    }

    /** Takes effect at the next start() */
    fun setImages(images: List<*>?) {
        this.images = images ?: emptyList<Any>()
    }

    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        viewPager.addOnPageChangeListener(listener)
    }

    /** Shows the images from the first page and starts turning pages */
    fun start() {
        viewPager.adapter = ImageAdapter(images)
        resumeAutoPlay()
    }

    fun resumeAutoPlay() {
        // Removing the pending task first keeps at most one in the queue, so repeated calls do not
        // make the pages turn faster.
        removeCallbacks(autoPlayTask)
        postDelayed(autoPlayTask, delayTime)
    }

    fun stopAutoPlay() {
        removeCallbacks(autoPlayTask)
    }

    // The pages do not turn by themselves while a finger is on them
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> stopAutoPlay()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> resumeAutoPlay()
        }
        return super.dispatchTouchEvent(ev)
    }

    private inner class ImageAdapter(private val list: List<*>) : PagerAdapter() {
        override fun getCount() = list.size

        /**
         * instantiateItem returns the ImageView itself as the page key, so an identity check
         * matches it.
         */
        override fun isViewFromObject(view: View, obj: Any) = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            container.addView(imageView)
            // Without a loader the page stays an empty ImageView.
            imageLoader?.displayImage(context, list[position], imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}
