/*
 * Keeps one pending task that finishes the activity on its UI thread after five minutes. Each
 * onActivity call cancels that task and schedules a new one, so the delay counts from the last
 * activity. The timer starts in the constructor, and shutdown stops both the task and its thread.
 */
package lib.zxing.camera.decoding

import android.app.Activity
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Finishes the activity when the scanner has seen no activity for five minutes.
 */
class InactivityTimer(private val activity: Activity) {
    /**
     * A daemon thread does not keep the JVM from exiting.
     */
    private val executor = Executors.newSingleThreadScheduledExecutor { runnable ->
        Thread(runnable).apply { isDaemon = true }
    }
    private var inactivityFuture: ScheduledFuture<*>? = null

    init {
        onActivity()
    }

    fun onActivity() {
        cancel()
        inactivityFuture = executor.schedule({ activity.runOnUiThread { activity.finish() } },
            INACTIVITY_DELAY_SECONDS, TimeUnit.SECONDS)
    }

    fun shutdown() {
        cancel()
        executor.shutdown()
    }

    private fun cancel() {
        // cancel(true) also interrupts the task if it is already running.
        inactivityFuture?.cancel(true)
        inactivityFuture = null
    }

    companion object {
        private const val INACTIVITY_DELAY_SECONDS = 5 * 60L
    }
}
