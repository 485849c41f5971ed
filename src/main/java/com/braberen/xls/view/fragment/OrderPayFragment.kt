/*
 * Runs the payment screen for one order whose id, number and amount arrive as navigation
 * arguments. A tap on submit branches on the selected pay type: it pays from balance, creates an
 * order for an external payment library or link, or opens a card dialog. Outcomes come back
 * through view-model events observed in loadData, which mostly lead to the pay-result screen.
 * Outcomes also arrive as a bus PayResultEvent or a stored serial, both checked in onResume. Bus
 * registration spans onCreate to onDestroy, so events that arrive while the fragment is paused are
 * held until the next resume.
 */
package com.braberen.xls.view.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ralvanix.core.view.BaseBindingFragment
import com.pay.paytypelibrary.PayUtil
import com.umeng.analytics.MobclickAgent
import app.network.api.FactoryProvider
import com.braberen.xls.R
import app.databinding.OrderPayBaseBinding
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.event.PayResultEvent
import com.braberen.xls.model.response.PaywayResponse
import com.braberen.xls.util.AlipayInstallChecker
import com.braberen.xls.view.dialog.UnionPayDlg
import com.braberen.xls.vm.MyWalletViewModel
import com.braberen.xls.vm.OrderPayViewModel
import com.braberen.xls.vm.UnionPayViewModel
import app.util.MoneyFormatter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderPayFragment : BaseBindingFragment<OrderPayBaseBinding>() {

    private val viewModel by viewModels<OrderPayViewModel> { FactoryProvider.provideFactory(this) }

    private val walletViewModel by viewModels<MyWalletViewModel> { FactoryProvider.provideFactory(this) }

    private val unionViewModel by viewModels<UnionPayViewModel> { FactoryProvider.provideFactory(this) }

    private val args by navArgs<OrderPayFragmentArgs>()

    /**
     * Set when payInfoEvent delivers a link. onResume queries its result once and then clears it,
     * so each serial is queried at most once.
     */
    private var paySn: String? = null

    /**
     * The latest bus result, held until onResume uses it and clears it.
     */
    private var payResult: PayResultEvent? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePay(event: PayResultEvent) {
        // Only stored, not acted on. Because the subscription stays live while the fragment is not
        // resumed, navigation waits for onResume.
        payResult = event
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this@OrderPayFragment)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this@OrderPayFragment)
    }

    override fun onResume() {
        super.onResume()
        // Goes to the result screen with the order number, or an empty string when it is null.
        // Clearing the field afterwards stops a later resume from navigating again.
        payResult?.let {
            findNavController().navigate(OrderPayDirections.toPayResult(args.orderNo ?: "", it.isPaySuccess))
        }
        payResult = null
        // Looks up the outcome of a link payment once the user comes back from the app that opened
        // it.
        paySn?.let {
            viewModel.queryHeliPayResult(it)
        }
        paySn = null
    }

    override fun getLayoutRes(): Int = R.layout.frg_order_pay

    override fun loadData() {
        super.loadData()
        mBinding.setViewModel(viewModel)
        // Each balance update from the wallet view model is copied into the view model that the
        // layout binds.
        walletViewModel.balance.observe(this@OrderPayFragment) {
            viewModel.totalAmount.set(it)
        }
        // Shows the amount without trailing zeros: 12.50 gives "12.5", and 100.00 gives "100",
        // since toPlainString avoids the "1E+2" form.
        viewModel.amount.set(args.orderAmount.stripTrailingZeros().toPlainString())
        mBinding.labelFee3.setOnClickListener {
            findNavController().navigate(OrderPayDirections.toRecharge())
        }
        mBinding.tvSubmit.setOnClickListener {
            // The current order is reset before every submit attempt.
            viewModel.setCurrentOrder(null)
            // Pay type 0x00 pays from balance and needs amountValid to be true. Types 0x03 and
            // 0x02 create an order. Type 0x01 is the card or Sand route. Any other value does
            // nothing.
            when (viewModel.payType.get()) {
                0x00 -> {
                    if (viewModel.amountValid.get() == true) {
                        viewModel.confirmYctPayment(args.orderId)
                    } else {
                        toastRes(R.string.balance_not_enough)
                    }
                }
                0x03 -> {
                    if (!AlipayInstallChecker.isInstallAlipay(requireContext())) {
                        toastRes(R.string.alipay_is_not_install)
                    } else {
                        viewModel.createOrder(args.orderId)
                    }
                }
                0x02 -> {
                    viewModel.createOrder(args.orderId)
                }
                0x01 -> {
                    // The Sand platform creates its order through the view model. Otherwise a
                    // dialog opens: choosing a card navigates to card pay with that card, and the
                    // trailing lambda navigates to add a card.
                    if (viewModel.platformType == PaywayResponse.SANPAY) {
                        viewModel.createSandOrder(args.orderId)
                    } else {
                        UnionPayDlg(unionPayViewModel = unionViewModel,
                            totalAmount = MoneyFormatter.format(args.orderAmount),
                            payWithCard = {
                                findNavController().navigate(
                                    OrderPayDirections.toCardPay(
                                        it,
                                        MoneyFormatter.format(args.orderAmount),
                                        args.orderId,
                                        args.orderNo
                                    )
                                )
                            }) {
                            findNavController().navigate(
                                OrderPayDirections.toAddCard(
                                    MoneyFormatter.format(args.orderAmount),
                                    args.orderId,
                                    args.orderNo
                                )
                            )
                        }.showDialog(this@OrderPayFragment.childFragmentManager)
                    }
                }
            }
        }

        // Passes the created order's payload to the library call for the pay type selected when
        // the event fires. Type 0x00 has no branch here.
        viewModel.orderEvent.observe(this@OrderPayFragment) {
            when (viewModel.payType.get()) {
                0x03 -> {
                    PayUtil.Alipay(requireContext(), it)
                }
                0x02 -> {
                    PayUtil.Wxpay(requireContext(), it)
                }
                0x01 -> {
                    PayUtil.Unionpay(requireActivity(), it)
                }
            }
        }

        viewModel.refreshEvent.observe(this@OrderPayFragment) {
            // Logs an analytics event with order number, amount and user code before showing
            // success.
            MobclickAgent.onEventObject(
                requireContext(),
                "allet_pay",
                mapOf(
                    "orderNo" to "${args.orderNo}",
                    "orderAmount" to args.orderAmount.stripTrailingZeros().toPlainString(),
                    "userCode" to (viewModel.loginHelper.userInfo as UserInfo).userCode
                )
            )
            findNavController().navigate(OrderPayDirections.toPayResult(args.orderNo ?: "", true))
        }

        viewModel.sandPayEvent.observe(this@OrderPayFragment) {
            findNavController().navigate(OrderPayDirections.toPayResult(args.orderNo ?: "", it))
        }

        // The serial is stored even when the url is null, so onResume still queries it.
        viewModel.payInfoEvent.observe(this@OrderPayFragment) { (url, sn) ->
            paySn = sn
            // Any failure to start a viewer for the link is swallowed, and the stored serial is
            // kept.
            try {
                if (url != null) {
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    requireContext().startActivity(intent)
                }
            } catch (e: Exception) {
                // no app able to open the payment link; ignored
            }
        }

        viewModel.payCompleteEvent.observe(this@OrderPayFragment) {
            // Only a true result navigates; false is ignored.
            if (it) {
                findNavController().navigate(OrderPayDirections.toPayResult(args.orderNo ?: "", it))
            }
        }

        unionViewModel.cardManageEvent.observe(this@OrderPayFragment) {
            findNavController().navigate(OrderPayDirections.toCardManage())
        }
    }
}
