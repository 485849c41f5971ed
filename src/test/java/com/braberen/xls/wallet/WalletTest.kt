/*
 * Robolectric tests that drive the wallet screens of MainAty, where every step goes through the
 * app's own fragments and its HTTP calls are answered by the server that AppLauncher starts.
 * openWallet must run first in each test, because it is the only place that assigns app, and every
 * other helper reads main from it. The helpers click, then idle the main looper, then poll with
 * waitUntil until the expected fragment, dialog, text or toast appears. Some results are also
 * checked against the server itself through FactoryProvider.api, such as the payee's balance or
 * transfers made outside the UI.
 */
package com.braberen.xls.wallet

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.databinding.*
import app.network.api.FactoryProvider
import com.braberen.xls.AppLauncher
import com.braberen.xls.AppLauncher.current
import com.braberen.xls.AppLauncher.navController
import com.braberen.xls.AppLauncher.waitUntil
import com.braberen.xls.R
import com.braberen.xls.stub.ShopServer
import com.braberen.xls.view.aty.MainAty
import com.braberen.xls.view.dialog.*
import com.braberen.xls.view.fragment.*
import com.braberen.xls.vm.OrderPayViewModel
import com.google.android.material.tabs.TabLayout
import com.ralvanix.core.view.dialog.CommonDialog
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The wallet from the Me tab: balance, detail, recharge (by card too), transfer, withdrawal, the money rules. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    /**
     * lateinit, so any helper that reads main before openWallet has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var app: ActivityController<MainAty>
    val main: MainAty get() = app.get()

    /**
     * Idling the looper after the click runs the posted work, such as navigation, dialog shows and
     * view-model updates, before the next assertion looks at the UI; the result is performClick's
     * Boolean.
     */
    fun click(view: View) = view.performClick().also { idleMainLooper() }
    /**
     * Pops the navigation back stack directly instead of sending a back key, then idles so that
     * the previous fragment is resumed.
     */
    fun back() = navController(main).popBackStack().also { idleMainLooper() }
    fun at() = navController(main).currentDestination!!.id
    fun toast(): String? = ShadowToast.getTextOfLatestToast()
    fun text(id: Int, vararg args: Any) = main.getString(id, *args)
    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
     * works only for rows that are on screen; the !! fails otherwise.
     */
    fun row(list: RecyclerView, i: Int, id: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(id).text.toString()
    /**
     * Advances the main looper's clock by ms, which runs delayed tasks that fall due in that time,
     * such as refresh and load-more animations.
     */
    fun animate(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * reified is needed so that the is T check is made against the real class at runtime; the call
     * waits until that fragment is the current one.
     */
    inline fun <reified T : Fragment> screen(): T { waitUntil { current(main) is T }; return current(main) as T }
    inline fun <reified T : DialogFragment> dialog(host: Fragment): Dialog {
        // Dialog fragments are looked for in host's child fragment manager, so a dialog shown by
        // another manager is never found.
        waitUntil { host.childFragmentManager.fragments.any { it is T } }
        // single() throws if two dialogs of type T are open at once.
        return host.childFragmentManager.fragments.filterIsInstance<T>().single().requireDialog()
    }

    /** Logged in: closes Home's announcement, then the Me tab's wallet row. */
    fun openWallet(): MyWalletFragment {
        app = AppLauncher.startLoggedIn()
        val tabs = (current(main) as MainFragment).childFragmentManager
        // Index 3 is the fourth tab; settlePagers then lets the pager finish moving to it before
        // the Me fragment is looked up.
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(3)!!.select()
        AppLauncher.settlePagers(main)
        click(tabs.fragments.filterIsInstance<MeFragment>().single().mBinding.itemWallet)
        // Every test starts from a logged-in balance of 5000.00, and its later expectations are
        // worked out from that figure.
        return balance("5000.00")
    }

    /**
     * Returns the wallet fragment only once its balance text reads amount, so callers can chain a
     * click on the refreshed screen.
     */
    fun balance(amount: String) = screen<MyWalletFragment>().also { w -> waitUntil { w.mBinding.tvBalance.text.toString() == amount } }

    fun openTransfer(wallet: MyWalletFragment, phone: String = "13800000002") = click(wallet.mBinding.tvTransfer).let {
        screen<TransferFragment>().mBinding.also {
            // The useful-balance line is waited for before the phone is typed, so the screen has
            // finished loading when the payee lookup starts.
            waitUntil { it.tvBalance.text.toString() == text(R.string.useful_balance, "5000.00") }
            it.etPhone.setText(phone)
        }
    }

    fun transfer(t: FrgTransferBinding, amount: String, password: String) {
        t.etAmount.setText(amount)
        t.etPassword.setText(password)
        click(t.btnSubmit)
        // The confirmation is a CommonDialog hosted by whichever fragment is current; its message
        // must be sure_to_zz formatted with the amount and the phone that was typed.
        val confirm = dialog<CommonDialog>(current(main))
        assertEquals(text(R.string.sure_to_zz, amount, t.etPhone.text.toString()), confirm.findViewById<TextView>(R.id.tvMessage).text.toString())
        // Only btnRight confirms; until it is pressed, nothing is sent.
        click(confirm.findViewById(R.id.btnRight))
    }

    /**
     * Unlike transfer, a withdrawal submits at once, with no confirmation dialog.
     */
    fun withdraw(tx: TransactionFragmentBinding, amount: String, password: String) {
        tx.amountInput.setText(amount)
        tx.passwordInput.setText(password)
        click(tx.submitButton)
    }

    @Test
    fun detailRefreshesAndPagesToTheEnd() {
        val wallet = openWallet()
        // the member's one record (an order paid) and 25 transfers
        val token = FactoryProvider.loginPresenter.token
        // Transfers of 1 are made straight through the API with the logged-in token, so they are
        // recorded on the server without the UI knowing.
        val pay = { FactoryProvider.api.transferAccount("80000001", token, "1", "13800000002", "123456").blockingFirst() }
        repeat(25) { pay() }
        click(wallet.mBinding.tvDetail)
        val detail = screen<DetailFragment>().mBinding
        val list = detail.recyclerView
        // The first page holds 20 rows, the newest first, so row 0 is one of the transfers, shown
        // with the masked payee phone.
        waitUntil { list.adapter!!.itemCount == 20 }
        assertEquals("转账给 138****0002", row(list, 0, R.id.tvNotes))
        assertTrue(detail.refreshLayout.autoLoadMore())
        // Load-more is started, then the animation is advanced on each poll; the record count is
        // 26, one paid order plus 25 transfers, so the second page adds 6 rows.
        waitUntil { animate(); list.adapter!!.itemCount == 26 }
        animate(2000)
        // the last page was short: no more pages
        assertFalse(detail.refreshLayout.autoLoadMore())
        pay()
        // A refresh reloads from the first page, so the count falls back from 26 to 20.
        assertTrue(detail.refreshLayout.autoRefresh())
        waitUntil { animate(); list.adapter!!.itemCount == 20 }
        // 26 transfers of 1 have been made, so the newest row shows 5000.00 − 26 = 4974.00.
        assertEquals(text(R.string.wallet_detail_balance, "4974.00"), row(list, 0, R.id.tvBalance))
    }

    @Test
    fun rechargeIsAnsweredUnpaid() {
        val recharge = click(openWallet().mBinding.tvRecharge).let { screen<RechargeFragment>() }
        waitUntil { recharge.mBinding.tvBalance.text.toString() == text(R.string.wallet_current_balance, "5000.00") }
        recharge.mBinding.etAmount.setText("50")
        click(recharge.mBinding.btnRecharge)
        val choice = dialog<RechargeDlg>(recharge)
        click(choice.findViewById(R.id.tvWechat))
        // The payment choices are exclusive: selecting tvWechat leaves tvWallet unselected.
        // Selecting tvWallet next switches the choice back before paying.
        assertTrue(choice.findViewById<View>(R.id.tvWechat).isSelected && !choice.findViewById<View>(R.id.tvWallet).isSelected)
        click(choice.findViewById(R.id.tvWallet))
        click(choice.findViewById(R.id.tvPay))
        // the sand order goes to the payment SDK, whose screen answers unpaid
        waitUntil { recharge.childFragmentManager.fragments.none { it is DialogFragment } }
        // Pausing, delivering the result for request code 10 and resuming imitates returning to
        // the app from another screen; pay_result "fail" must lead to the failure texts below.
        app.pause()
        shadowOf(main).callOnActivityResult(10, Activity.RESULT_OK, Intent().putExtra("pay_result", "fail"))
        app.resume()
        val result = screen<RechargeResultFragment>().mBinding
        assertEquals(text(R.string.recharge_failure), result.mboundView2.text.toString())
        assertEquals(text(R.string.recharge_failure_tip), result.mboundView3.text.toString())
        click(result.btnViewOrder)
        // A failed recharge leaves the balance at 5000.00.
        balance("5000.00")
    }

    @Test
    fun transferMovesMoneyToThePayee() {
        val t = openTransfer(openWallet())
        waitUntil { t.tvPayee.visibility == View.VISIBLE }
        // The payee's name appears only after the phone has been looked up, hence the wait on
        // tvPayee's visibility.
        assertEquals(text(R.string.wallet_transfer_payee, "李四"), t.tvPayee.text.toString())
        transfer(t, "100", "123456")
        // 5000.00 − 100 = 4900.00.
        balance("4900.00")
        assertEquals(text(R.string.wallet_transfer_success), toast())
        // The payee is checked on the server: its login's token and its member code are used to
        // read its balance.
        val login = FactoryProvider.api.login("13800000002", "123456").blockingFirst().resultMessage as Map<*, *>
        assertEquals("900.00", FactoryProvider.api.getBalance("80000002", login["token"] as String).blockingFirst().balance)
    }

    @Test
    fun withdrawalLowersBalanceAndIsRecorded() {
        click(openWallet().mBinding.tvTx)
        var tx = screen<TxFragment>().mBinding
        // Row 2 of the fee table is read as its range and fee joined by a space.
        assertEquals("5000 及以上 千分之一", row(tx.recyclerView, 2, R.id.tvRange) + " " + row(tx.recyclerView, 2, R.id.tvFee))
        shadowOf(main).clickMenuItem(R.id.menuTx)
        val empty = screen<TxDetailFragment>().mBinding
        // No withdrawal has been made yet, so the record list shows its empty view.
        waitUntil { empty.emptyViewId.visibility == View.VISIBLE }
        back()
        tx = screen<TxFragment>().mBinding
        waitUntil { tx.balanceText.text.toString() == text(R.string.useful_balance, "5000.00") }
        withdraw(tx, "100", "123456")
        // The wallet reads 4900.00 after a withdrawal of 100; the toast is the latest one shown,
        // so it can still be read after the tx screen has been reopened.
        click(balance("4900.00").mBinding.tvTx)
        assertEquals(text(R.string.wallet_tx_success), toast())
        shadowOf(main).clickMenuItem(R.id.menuTx)
        val records = screen<TxDetailFragment>().mBinding
        waitUntil { records.recyclerView.adapter!!.itemCount == 1 }
        assertEquals(View.GONE, records.emptyViewId.visibility)
        // Exactly one record, whose status is the text for status 0.
        assertEquals(text(R.string.wallet_tx_status_0), row(records.recyclerView, 0, R.id.tvStatus))
    }

    @Test
    fun moneyRulesRefuseAndKeepTheBalance() {
        val t = openTransfer(openWallet(), "13900000000")
        // An unknown phone is refused with the server's message shown as a toast.
        waitUntil { toast() == "收款会员不存在" }
        t.etPhone.setText("13800000002")
        waitUntil { t.tvPayee.visibility == View.VISIBLE }
        t.etPassword.setText("123456")
        for (amount in listOf("", "0")) {
            t.etAmount.setText(amount)
            // The looper is idled before isEnabled is read, so any posted update of the button has
            // been applied; both an empty amount and 0 keep it disabled.
            assertFalse(t.btnSubmit.also { idleMainLooper() }.isEnabled)
        }
        // 6000 is more than the 5000.00 balance; this refusal and the wrong pay password below
        // both come after the confirmation dialog.
        transfer(t, "6000", "123456")
        waitUntil { toast() == "余额不足" }
        transfer(t, "100", "654321")
        waitUntil { toast() == "支付密码错误" }
        back()
        // The balance is still 5000.00 after both refused transfers.
        click(balance("5000.00").mBinding.tvTx)
        val tx = screen<TxFragment>().mBinding
        tx.amountInput.setText("0")
        tx.passwordInput.setText("123456")
        assertFalse(tx.submitButton.also { idleMainLooper() }.isEnabled)
        withdraw(tx, "100", "654321")
        waitUntil { toast() == "支付密码错误" }
        back()
        val recharge = click(balance("5000.00").mBinding.tvRecharge).let { screen<RechargeFragment>() }
        recharge.mBinding.etAmount.setText("0")
        // A recharge of 0 keeps its button disabled, as the zero transfer and the zero withdrawal
        // did.
        assertFalse(recharge.mBinding.btnRecharge.also { idleMainLooper() }.isEnabled)
    }

    /**
     * Used both as the card's phone in fill and as the key for reading the sent code in code, so
     * the two always match.
     */
    val phone = "13800000001"

    /** A recharge of 50 by RechargeDlg's card choice: the card dialog. */
    fun payByCard(): UnionPayDlg {
        click(openWallet().mBinding.tvRecharge)
        val recharge = screen<RechargeFragment>()
        // The view model scoped to the recharge fragment gets platformType "2" before the order is
        // made; the lines below then expect UnionPayDlg instead of the payment screen used in
        // rechargeIsAnsweredUnpaid.
        ViewModelProvider(recharge)[OrderPayViewModel::class.java].platformType = "2"
        recharge.mBinding.etAmount.setText("50")
        click(recharge.mBinding.btnRecharge)
        click(dialog<RechargeDlg>(recharge).findViewById(R.id.tvPay))
        dialog<UnionPayDlg>(recharge)
        // Returns the dialog fragment rather than its Dialog, because later dialogs are hosted by
        // its child fragment manager and its Dialog is fetched again with requireDialog.
        return recharge.childFragmentManager.fragments.single { it is UnionPayDlg } as UnionPayDlg
    }

    /**
     * Values go to the fields by position: name, ID number, card number, phone. Fewer than four
     * fields throws IndexOutOfBoundsException.
     */
    fun fill(vararg fields: TextView) =
        listOf("张三", "110105199001011234", "6222020200112233445", phone).forEachIndexed { i, v -> fields[i].text = v }

    fun code(send: View, code: TextView) {
        click(send)
        waitUntil { toast() == text(R.string.wallet_code_sent) }
        // The send button is disabled once the code has been sent.
        assertFalse(send.isEnabled)
        // The code is read from the server for phone, not typed from a message.
        code.text = ShopServer.lastCode(phone)
    }

    @Test
    fun boundCardIsKeptAndPaysUnpaid() {
        val pay = payByCard()
        click(pay.requireDialog().findViewById(R.id.tvPay))
        // Paying before a payment type has been chosen is refused with a toast.
        assertEquals(text(R.string.union_pay_select_pay_type_toast), toast())
        click(pay.requireDialog().findViewById(R.id.tvPayType))
        val types = dialog<UnionPayTypeDlg>(pay)
        // No card has been bound yet, so the type list shows its empty view.
        waitUntil { types.findViewById<View>(R.id.viewEmpty).visibility == View.VISIBLE }
        click(types.findViewById(R.id.tvBinding))
        val bind = screen<UnionPayDirectFragment>().mBinding
        fill(bind.etName, bind.etIdCard, bind.etCardNo, bind.etPhone)
        code(bind.tvSendCode, bind.etCode)
        click(bind.btnSubmit)
        // After binding, the app returns to the recharge screen.
        waitUntil { current(main) is RechargeFragment }
        assertEquals(text(R.string.wallet_bind_success), toast())
        // back at the card list, which the stand-in now gives with the bound card
        val list = dialog<UnionPayTypeDlg>(pay)
        waitUntil { list.findViewById<View>(R.id.viewEmpty).visibility == View.GONE }
        click(list.findViewById(R.id.ivBack))
        // The label is bank_info formatted with the bank name and "3445", the last four digits of
        // the card number that fill typed.
        val label = text(R.string.bank_info, text(R.string.bank_icbc), "3445")
        waitUntil { pay.requireDialog().findViewById<TextView>(R.id.tvPayType).text.toString() == label }
        click(pay.requireDialog().findViewById(R.id.tvPay))
        val info = screen<UnionPayWritePayInfoFragment>().mBinding
        assertEquals(label, info.tvBankName.text.toString())
        assertEquals(phone, info.etPhone.text.toString())
        code(info.tvSendCode, info.etCode)
        click(info.btnSubmit)
        waitUntil { toast() == text(R.string.wallet_pay_unpaid) }
        // After the unpaid answer, the app stays on the pay-info screen.
        assertEquals(R.id.unionPayWritePayInfo, at())
    }

    @Test
    fun newCardPaysUnpaidAfterItsCode() {
        val pay = payByCard()
        click(pay.requireDialog().findViewById(R.id.tvPayType))
        // Closing the empty type list with ivClose opens the add-card screen for the same amount
        // of 50.
        click(dialog<UnionPayTypeDlg>(pay).findViewById(R.id.ivClose))
        val add = screen<UnionPayAddBankCardFragment>().mBinding
        assertEquals(text(R.string.wallet_pay_amount, "50"), add.tvAmount.text.toString())
        add.etCode.setText("000000")
        click(add.btnSubmit)
        // A code typed before any code has been sent is refused.
        assertEquals(text(R.string.wallet_code_first), toast())
        fill(add.etName, add.etIdCard, add.etCardNo, add.etPhone)
        code(add.tvSendCode, add.etCode)
        click(add.btnSubmit)
        waitUntil { toast() == text(R.string.wallet_pay_unpaid) }
        // After the unpaid answer, the app stays on the add-card screen.
        assertEquals(R.id.unionPayAddBankCard, at())
    }
}
