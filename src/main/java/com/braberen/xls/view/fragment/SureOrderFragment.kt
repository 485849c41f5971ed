/*
 * Shows an order confirmation with the cart's products, a computed total and a delivery address,
 * then reacts when the order is created. The address comes from the navigation argument when
 * present; otherwise it comes from the first default address in the fetched list. Cart data fills
 * the adapter and the total together. orderCreated logs an analytics event, broadcasts
 * GeneatorOrderEvent and navigates to payment.
 */
package com.braberen.xls.view.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ralvanix.core.widget.decoration.SpaceItemDecoration
import com.ralvanix.core.view.BaseBindingFragment
import com.umeng.analytics.MobclickAgent
import app.network.api.FactoryProvider
import com.braberen.xls.R
import app.databinding.FrgSureOrderBinding
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.event.GeneatorOrderEvent
import app.ui.adapter.CartProductAdapter
import com.braberen.xls.vm.AddressListViewModel
import com.braberen.xls.vm.CartViewModel
import com.braberen.xls.vm.SureOrderViewModel
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal

class SureOrderFragment : BaseBindingFragment<FrgSureOrderBinding>() {

    override fun getLayoutRes(): Int = R.layout.frg_sure_order

    override fun loadData() {
        super.loadData()
        mBinding.recyclerView.addItemDecoration(SpaceItemDecoration(10))
        mBinding.recyclerView.adapter = adapter

        mBinding.viewModel = viewModel

        mBinding.addressLayout.setOnClickListener{
            findNavController().navigate(SureOrderDirections.actionToAddressList(1))
        }


        // A passed-in address takes priority; the address list is only fetched when the argument
        // is null.
        args.address?.let {
            viewModel.addressField.set(it)
        }?:run{
            addressViewModel.loadAddresses()
        }

        // Takes the first default address in list order; if none is marked default, addressField
        // keeps its current value.
        addressViewModel.addressList.observe(this, Observer {list->
            for (address in list) {
                if(address.isDefaultAddress()){
                    viewModel.addressField.set(address)
                    break
                }
            }
        })

        cartViewModel.cartProducts.observe(this,androidx.lifecycle.Observer {
            adapter.setData(it)
            // Total is the sum of price × qty, e.g. 3.50×2 plus 1.25×1 gives 8.25.
            var total = BigDecimal(0)
            if(adapter.hasData()){
                adapter.getData()!!.forEach {cartProduct->
                    val price = cartProduct.product?.price?.multiply(BigDecimal(cartProduct.qty))
                    // A missing product or price adds zero instead of failing the sum.
                    total = total.add(price ?: BigDecimal.ZERO)
                }
            }
            viewModel.totalPriceField.set(total)
        })
        cartViewModel.loadCart(false)


        viewModel.orderCreated.observe(this, Observer {orderNo->
            MobclickAgent.onEventObject(requireContext(),"create_order", mapOf("userCode" to (viewModel.loginHelper.userInfo as UserInfo).userCode,"orderNo" to orderNo.toString()))
            EventBus.getDefault().post(GeneatorOrderEvent())
            // The payment screen gets moId as a string (null if the order is absent) and amount2,
            // which falls back to zero.
            findNavController().navigate(SureOrderDirections.actionToPayment(viewModel.order?.moId?.toString(), orderNo, viewModel.order?.amount2 ?: BigDecimal.ZERO))
        })

    }

    /**
     * Lazy, so viewModel.loginHelper is read only when loadData first assigns the adapter.
     */
    val adapter by lazy {
        CartProductAdapter(viewModel.loginHelper.productImageUrl){

        }
    }


    val args : SureOrderFragmentArgs by navArgs()
    val viewModel: SureOrderViewModel by viewModels { FactoryProvider.provideFactory(this) }
    val cartViewModel : CartViewModel by viewModels { FactoryProvider.provideFactory(this) }
    val addressViewModel: AddressListViewModel by viewModels { FactoryProvider.provideFactory(this) }
}
