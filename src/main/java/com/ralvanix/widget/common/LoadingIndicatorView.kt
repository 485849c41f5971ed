package com.ralvanix.widget.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * 加载指示器：八个圆点围成一圈，依次缩小、变淡再恢复（BallSpinFadeLoaderIndicator）
 */
class LoadingIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }

    /**
     * Picks the indicator by name. BallSpinFadeLoaderIndicator is the only one drawn here, and a
     * name it does not know keeps it.
     */
    fun setIndicator(name: String) {
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val radius = min(width, height) / 10f
        val ring = min(width, height) / 2f - radius
        // One round lasts 1s, and each dot runs 1/8 of it behind the previous one
        val time = (SystemClock.uptimeMillis() % 1000) / 1000f
        for (i in 0 until 8) {
            val phase = (time - i / 8f + 1f) % 1f
            // 1 -> 0.4 -> 1 in scale, 255 -> 77 -> 255 in alpha
            val fade = if (phase < 0.5f) phase * 2 else (1 - phase) * 2
            paint.alpha = (255 - 178 * fade).toInt()
            val angle = Math.PI / 4 * i
            canvas.drawCircle(cx + ring * cos(angle).toFloat(), cy + ring * sin(angle).toFloat(), radius * (1 - 0.6f * fade), paint)
        }
        // Drawn again on the next frame while it is shown
        postInvalidateOnAnimation()
    }
}
