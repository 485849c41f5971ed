/*
 * Shows a payment screen with a countdown. onCreate binds the views and reads the required
 * "PAYMENT" extra. It then wires the pay button to forwardPayment, calls forwardPayment once
 * straight away, and starts the countdown. The countdown callbacks use tvCountDown and
 * btnCancelPay, so those fields must be assigned before start is called. Running out of time
 * clicks cancel, which finishes the activity. onDestroy stops the countdown.
 */
package com.braberen.xls.view.aty

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.address.CountDownHelper
import app.ui.TextSpanUtils
import com.braberen.xls.R

class PayActivity: Activity() {
    private lateinit var tvCountDown: TextView
    private lateinit var btnPay: Button
    private lateinit var btnCancelPay: Button
    // Shows the remaining time and cancels the payment once it runs out
    private val countDownHelper = CountDownHelper(
        { time ->
            TextSpanUtils.setColoredText(
                tvCountDown,
                getString(R.string.pay_count_down, time),
                time.toString(),
                ContextCompat.getColorStateList(this, R.color.light_color)!!
            )
        },
    ) { timeout ->
        if (timeout){
            // performClick goes through the cancel listener, so a timeout ends the screen the same
            // way a user tap does.
            btnCancelPay.performClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.aty_pay)

        val payImage: ImageView = findViewById(R.id.ivPayType)
        val payType: TextView = findViewById(R.id.tvPayType)
        val payMoney: TextView = findViewById(R.id.tvMoney)
        tvCountDown = findViewById(R.id.tvCountDown)
        btnPay = findViewById(R.id.btnPay)
        btnCancelPay = findViewById(R.id.btnCancelPay)
        btnCancelPay.setOnClickListener {
            finish()
        }

        // The !! throws if the launching intent lacks "PAYMENT", so callers must supply it.
        val payment = intent.getStringExtra("PAYMENT")!!

        btnPay.setOnClickListener {
            forwardPayment(payment)
        }

        forwardPayment(payment)

        // 5*60 passes 300 as the countdown length.
        countDownHelper.start(5*60)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        // Stops the countdown started in onCreate before the base teardown runs.
        countDownHelper.stop()
        super.onDestroy()
    }

    private fun forwardPayment(payment: String) {

    }
}
