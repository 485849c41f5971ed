/*
 * Lists the saved addresses and lets the user add, edit or choose one. The navigation argument
 * type decides what choosing does: 1 navigates onward with actionSelect, 2 posts a
 * SelectAddressEvent and pops back, and any other value does nothing. Addresses arrive from
 * viewModel.loadAddresses through the addressList and errorMessage observers. The adapter shares
 * the view model whose itemClick and chooseClick events this fragment reacts to.
 */
package com.braberen.xls.view.fragment

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.network.api.FactoryProvider
import app.databinding.FrgAddressListBinding
import app.ui.adapter.AddressAdapter
import app.ui.fragment.AddressListFragmentArgs
import app.ui.fragment.AddressListFragmentDirections
import com.ralvanix.core.view.BaseBindingFragment
import com.braberen.xls.R
import org.greenrobot.eventbus.EventBus
import com.braberen.xls.model.event.SelectAddressEvent
import com.braberen.xls.vm.AddressListViewModel
import com.ralvanix.core.widget.decoration.SpaceItemDecoration

class AddressListFragment : BaseBindingFragment<FrgAddressListBinding>() {

    /**
     * type is passed on to the edit screen and decides what chooseClick does.
     */
    private val args by navArgs<AddressListFragmentArgs>()

    private val viewModel by viewModels<AddressListViewModel>(factoryProducer = {
        FactoryProvider.provideFactory(this)
    })

    override fun getLayoutRes(): Int = R.layout.frg_address_list

    private val adapter by lazy {
        // Lazy, so the adapter and the view model it receives are first created when loadData
        // assigns the adapter.
        AddressAdapter(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun loadData() {
        super.loadData()
        mBinding.run {
            vm = viewModel
            // Opens the edit screen with only type set, unlike the item-click path, which also
            // passes the address.
            addButton.setOnClickListener {
                findNavController().navigate(
                    AddressListFragmentDirections.actionToEdit(
                        type = args.type
                    )
                )
            }

            recyclerView.addItemDecoration(
                SpaceItemDecoration(10)
            )
            recyclerView.adapter = adapter

            // A pull-to-refresh only triggers a reload; the spinner is stopped by the addressList
            // or errorMessage observer, whichever fires.
            refreshLayout.setOnRefreshListener {
                viewModel.loadAddresses()
            }
            // Data and errors are followed by the same refreshLayout call. The empty view appears
            // only when the adapter holds no items (and goes once it holds some), so an error
            // keeps earlier rows visible.
            viewModel.addressList.observe(this@AddressListFragment, androidx.lifecycle.Observer {
                refreshLayout.finishRefresh()
                adapter.setData(it)
                if (adapter.itemCount == 0) {
                    showEmpty()
                } else {
                    hide()
                }
            })

            viewModel.errorMessage.observe(this@AddressListFragment, androidx.lifecycle.Observer {
                refreshLayout.finishRefresh()
                if (adapter.itemCount == 0) {
                    showEmpty()
                }
            })

            // Opens the same edit screen as the add button, but with the tapped address filled in.
            viewModel.itemClick.observe(this@AddressListFragment, androidx.lifecycle.Observer {
                findNavController().navigate(
                    AddressListFragmentDirections.actionToEdit(
                        type = args.type, addressInfo = it
                    )
                )
            })

            viewModel.chooseClick.observe(this@AddressListFragment, androidx.lifecycle.Observer {
                // With type 1 the chosen address goes forward as a navigation argument; with type
                // 2 it goes back by event, and the event is posted before this screen is popped.
                if (args.type == 1) {
                    findNavController().navigate(
                        AddressListFragmentDirections.actionSelect(it)
                    )
                } else if (args.type == 2) {
                    EventBus.getDefault().post(
                        SelectAddressEvent(it)
                    )
                    findNavController().popBackStack()
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Loads after the observers of loadData are attached, and again on coming back from the
        // add or edit screen.
        viewModel.loadAddresses()
    }
}
