/*
 * Gives the wallet screen its four actions, recharge, transfer, Tx and detail. Each is an
 * ActionOnlyNavDirections on its own action id, so none of these destinations receives arguments.
 */
package com.braberen.xls.view.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.braberen.xls.R

class MyWalletFragmentDirections private constructor() {
  companion object {
    fun actionWalletToRecharge(): NavDirections = ActionOnlyNavDirections(R.id.actionWalletToRecharge)

    fun actionWalletToTransfer(): NavDirections = ActionOnlyNavDirections(R.id.actionWalletToTransfer)

    fun actionWalletToTx(): NavDirections = ActionOnlyNavDirections(R.id.actionWalletToTx)

    fun actionWalletToDetail(): NavDirections = ActionOnlyNavDirections(R.id.actionWalletToDetail)
  }
}
