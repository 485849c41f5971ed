/*
 * Bottom payment dialog that shows the amount through PriceSpanner and lets the user pick one of
 * three pay methods before paying. The chosen method is held only in the isSelected flags of
 * tvAlipay, tvWechat and tvWallet, and onClick keeps exactly one of them set. The tvPay button
 * reads those flags, passes the matching code to callback and dismisses.
 */
package com.braberen.xls.view.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.text.price.PriceSpanner
import com.ralvanix.core.view.dialog.BaseDialogFragment
import com.braberen.xls.R

class RechargeDlg(private val money: String, private val callback: (payType: Int) -> Unit) : BaseDialogFragment(), View.OnClickListener {


    private lateinit var tvAlipay: TextView
    private lateinit var tvWechat: TextView
    private lateinit var tvWallet: TextView

    override fun initViews(view: View) {
        tvAlipay = view.findViewById(R.id.tvAlipay)
        tvWechat = view.findViewById(R.id.tvWechat)
        tvWallet = view.findViewById(R.id.tvWallet)
        tvAlipay.setOnClickListener(this)
        tvWechat.setOnClickListener(this)
        tvWallet.setOnClickListener(this)
        // Wallet is preselected, so paying without making a choice reports 1.
        tvWallet.isSelected = true

        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        PriceSpanner.apply(view.findViewById<TextView>(R.id.tvMoney), getString(R.string.money_unit),
                money, getString(R.string.va_ratio1))

        // Pay type: 3 = Alipay, 2 = WeChat, 1 = wallet
        view.findViewById<TextView>(R.id.tvPay).setOnClickListener {
            // The checks run Alipay, then WeChat, then wallet. For example, after a tap on
            // tvWechat only its flag is set, so the first check fails and 2 is passed.
            callback.invoke(if (tvAlipay.isSelected) {
                3
            } else if (tvWechat.isSelected) {
                2
            } else {
                1
            })
            dismiss()
        }
    }

    override fun getDialogLocation(): DialogLocation = DialogLocation.bottom

    override fun onClick(v: View?) {
        // All three flags are cleared before the tapped one is set, which keeps a single
        // selection.
        tvAlipay.isSelected = false
        tvWechat.isSelected = false
        tvWallet.isSelected = false

        when (v?.id) {
            R.id.tvAlipay -> {
                tvAlipay.isSelected = true
            }
            R.id.tvWechat -> {
                tvWechat.isSelected = true
            }
            R.id.tvWallet -> {
                tvWallet.isSelected = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.define_dialog)
    }

    override fun getLayoutRes(): Int = R.layout.dlg_recharge
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
