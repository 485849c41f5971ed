/*
 * A bottom-sheet payment dialog that shows the total amount and the selected bank card. When the
 * observed list is not empty, its first card is preselected. Tapping the pay-type row opens
 * UnionPayTypeDlg, which can change the card or choose direct payment. Direct payment calls
 * payDirect and closes this dialog. The pay button passes the selected card to payWithCard and
 * dismisses, or shows a toast while no card is set.
 */
package com.braberen.xls.view.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import app.base.ToastUtil
import app.text.price.PriceSpanner
import com.ralvanix.core.view.dialog.BaseDialogFragment
import com.braberen.xls.model.bean.UnionCardInfo
import com.braberen.xls.vm.UnionPayViewModel
import com.braberen.xls.R

class UnionPayDlg(
    val unionPayViewModel: UnionPayViewModel,
    val totalAmount: String?,
    val payWithCard: (item: UnionCardInfo) -> Unit,
    val payDirect: () -> Unit
) : BaseDialogFragment() {
    private lateinit var tvPayType: TextView
    private lateinit var tvMoney: TextView

    override fun getDialogLocation(): DialogLocation {
        return DialogLocation.bottom
    }

    /**
     * The setter skips values with the same bindId, so a repeated list emission does not rebuild
     * the label. Setting null while a card is held clears the field but leaves the old label text.
     */
    private var selectedCard: UnionCardInfo? = null
        set(value) {
            if (field?.bindId == value?.bindId) {
                return
            }
            field = value
            value?.apply {
                // bankName is used as a string resource id. It is formatted with lastNo into the
                // bank_info string.
                tvPayType.text =
                    getString(R.string.bank_info, getString(bankName), lastNo)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.define_dialog)
    }

    override fun getLayoutRes(): Int {
        return R.layout.dlg_union_pay
    }

    override fun initViews(view: View) {
        tvMoney = view.findViewById(R.id.tvMoney)
        val tvOrderInfo: TextView = view.findViewById(R.id.tvOrderInfo)
        tvPayType = view.findViewById(R.id.tvPayType)
        tvPayType.setOnClickListener {
            // The first callback goes through the selectedCard setter. The second calls payDirect
            // and also dismisses this dialog.
            val typeDlg = UnionPayTypeDlg(unionPayViewModel, selectedCard, {
                selectedCard = it
            }, {
                payDirect()
                dismiss()
            })
            typeDlg.showDialog(childFragmentManager)
        }
        view.findViewById<TextView>(R.id.tvPay).setOnClickListener {
            // A local copy is taken so the mutable property can be smart-cast to non-null.
            val card = selectedCard
            if (card != null) {
                payWithCard(card)
                dismiss()
            } else {
                ToastUtil.show(
                    requireContext(),
                    getString(R.string.union_pay_select_pay_type_toast)
                )
            }
        }
        view.findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            dismiss()
        }
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        PriceSpanner.apply(
            tvMoney,
            getString(R.string.money_unit),
            totalAmount,
            getString(R.string.va_ratio1)
        )
        // Every non-empty emission resets the selection to the first card. This replaces a card
        // picked in the type dialog unless the bindIds match.
        unionPayViewModel.unionCards.observe(this@UnionPayDlg, Observer {
            if (!it.isNullOrEmpty()) {
                selectedCard = it[0]
            }
        })
        // The load is started after the observer is registered, so the loaded list reaches it.
        unionPayViewModel.loadUnionCards()
    }

}
