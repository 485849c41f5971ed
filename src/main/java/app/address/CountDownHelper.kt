/*
 * Runs a CountDownTimer for the given number of seconds and passes the whole seconds left to
 * onTimer on each tick; integer division rounds down, so 2999 ms gives 2. onOver gets true when
 * time runs out and false on every stop, including the stop that start makes first.
 */
package app.address

import android.os.CountDownTimer

class CountDownHelper(
        var onTimer: (Long) -> Unit,
        var onOver: (Boolean) -> Unit
) {
    private var timer: CountDownTimer? = null

    fun start(second: Long) {
        stop()
        timer = object : CountDownTimer(second * 1000, 1000) {
            override fun onFinish() {
                onOver.invoke(true)
            }

            override fun onTick(millisUntilFinished: Long) {
                onTimer.invoke(millisUntilFinished / 1000)
            }
        }
        timer?.start()
    }

    fun stop() {
        timer?.cancel()
        onOver.invoke(false)
        timer = null
    }

}
