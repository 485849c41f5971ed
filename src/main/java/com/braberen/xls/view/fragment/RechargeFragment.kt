/*
 * Drives a recharge screen: the user enters an amount and picks a pay type in a dialog. The
 * fragment then starts an order through the order-pay view model and hands the returned data to a
 * pay SDK call, an external link, a union-card dialog or the result screen. Results come back two
 * ways: LiveData events from the view models, and a PayResultEvent from the EventBus that is held
 * until the next onResume. A serial number recorded when an external pay link is opened is also
 * held until onResume, where it triggers a result query. Each held value is cleared after use, so
 * it acts only once.
 */
package com.braberen.xls.view.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.ralvanix.core.view.BaseBindingFragment
import com.pay.paytypelibrary.PayUtil
import com.braberen.xls.R
import app.databinding.FrgRechargeBinding
import app.network.api.FactoryProvider
import com.braberen.xls.model.event.PayResultEvent
import com.braberen.xls.model.response.PaywayResponse
import com.braberen.xls.util.AlipayInstallChecker
import com.braberen.xls.view.dialog.RechargeDlg
import com.braberen.xls.view.dialog.UnionPayDlg
import com.braberen.xls.vm.MyWalletViewModel
import com.braberen.xls.vm.OrderPayViewModel
import com.braberen.xls.vm.RechargeViewModel
import com.braberen.xls.vm.UnionPayViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RechargeFragment : BaseBindingFragment<FrgRechargeBinding>() {

    private val walletViewModel by viewModels<MyWalletViewModel> { FactoryProvider.provideFactory(this) }
    private val unionViewModel by viewModels<UnionPayViewModel> { FactoryProvider.provideFactory(this) }
    private val orderPayViewModel by viewModels<OrderPayViewModel> { FactoryProvider.provideFactory(this) }
    private val viewModel by viewModels<RechargeViewModel> { FactoryProvider.provideFactory(this) }

    /**
     * Set when payInfoEvent opens an external link, then read and cleared in onResume, so the
     * result query runs once when the user comes back.
     */
    private var pendingPaySn: String? = null

    /**
     * Holds the last EventBus pay result until onResume, so navigation to the result screen
     * happens only while the fragment is resumed.
     */
    private var payResult : PayResultEvent? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePay(event : PayResultEvent) {
        payResult = event

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate and unregistering in onDestroy keeps the subscription alive
        // while the fragment is stopped, for example while another app is in front.
        EventBus.getDefault().register(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

    }

    override fun onResume() {
        super.onResume()
        // The result is cleared after navigating, so a later onResume with no new event does
        // nothing.
        payResult?.let {
            findNavController().navigate(RechargeFragmentDirections.actionToRechargeResult(it.isPaySuccess))
        }
        payResult = null

        pendingPaySn?.let {
            orderPayViewModel.queryHeliPayResult(it)
        }
        pendingPaySn = null
    }

    override fun getLayoutRes(): Int {
        return R.layout.frg_recharge
    }


    override fun loadData() {
        super.loadData()
        mBinding.setViewModel(viewModel)

        walletViewModel.balance.observe(this, Observer {
            viewModel.balance.set(it)
        })

        orderPayViewModel.orderEvent.observe(this, Observer {
            // payType was set by the RechargeDlg callback before createOrder, so it decides which
            // SDK receives the order data; any other value is ignored.
            val type = orderPayViewModel.payType.get()
            // 3: Alipay, 2: WeChat, 1: UnionPay
            when(type) {
                3 -> {
                    PayUtil.Alipay(requireContext(), it)

                }
                2 -> {
                    PayUtil.Wxpay(requireContext(), it)

                }
                1 -> {
                    PayUtil.Unionpay(requireActivity(), it)

                }
            }
        })
        orderPayViewModel.sandPayEvent.observe(this, Observer {
            findNavController().navigate(RechargeFragmentDirections.actionToRechargeResult(it))
        })
        //充值
        mBinding.btnRecharge.setOnClickListener {

            // Copied before the dialog opens, so orderPayViewModel holds the current amount before
            // any createOrder call.
            orderPayViewModel.amount.set(viewModel.amount.get())

            // A null amount is shown in the dialog as "0", but orderPayViewModel still receives
            // the null copied above.
            val amount = viewModel.amount.get()

            //显示充值界面
            RechargeDlg(amount ?: "0") { type ->
                orderPayViewModel.payType.set(type)
                when (type) {
                    3 -> {
                        // If Alipay is not installed, no order is created and only a toast is
                        // shown.
                        if (AlipayInstallChecker.isInstallAlipay(requireContext())) {
                            orderPayViewModel.createOrder()
                        } else {
                            this@RechargeFragment.toastRes(
                                R.string.alipay_is_not_install
                            )
                        }
                    }
                    2 -> {
                        orderPayViewModel.createOrder()
                    }
                    1 -> {
                        // On the SANPAY platform, union pay goes straight through createOrder.
                        // Otherwise UnionPayDlg lets the user pick a saved card or add one, and
                        // both choices navigate on with the current amount.
                        if (orderPayViewModel.platformType == PaywayResponse.SANPAY) {
                            orderPayViewModel.createOrder()
                        } else {
                            UnionPayDlg(
                                unionViewModel,
                                viewModel.amount.get(),
                                { info ->
                                    findNavController().navigate(
                                        RechargeFragmentDirections.actionToUnionCardPay(
                                            info,
                                            viewModel.amount.get()
                                        )
                                    )
                                },
                                {
                                    findNavController().navigate(RechargeFragmentDirections.actionToAddUnionCard(viewModel.amount.get()))
                                })
                                .showDialog(childFragmentManager)
                        }
                    }
                }
            }
                .showDialog(childFragmentManager)
        }

        // pair.first is a link opened in an external viewer, and pair.second is the serial number
        // queried on return. A null link opens nothing, but the serial number is still kept.
        orderPayViewModel.payInfoEvent.observe(this, Observer { pair ->
            pendingPaySn = pair.second
            // Any failure to parse the link or start the activity, such as no app handling the
            // link, is swallowed, and pendingPaySn stays set.
            try {
                pair.first?.let {
                    val uri = Uri.parse(it)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    requireContext().startActivity(intent)
                }


            } catch (e: Exception) {
            }
        })
        orderPayViewModel.payCompleteEvent.observe(this, Observer {
            // A false value does not navigate.
            if (it) {
                findNavController().navigate(RechargeFragmentDirections.actionToRechargeResult(true))
            }
        })

        unionViewModel
            .cardManageEvent.observe(this, Observer {
                findNavController().navigate(RechargeFragmentDirections.actionToPayDirect())
            })
    }

}
