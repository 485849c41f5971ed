/*
 * Exercises the message centre and the home popup while logged in. Announcements start unread,
 * become read once fetched, and a member's replied message drives the unread badge on the third
 * tab. A new message is validated field by field, sent with three picked images, and then read
 * back both from the list and from the server's stored photo URLs. The helpers select a centre tab
 * and return that page's list, open a row, and read the HTML a WebView was given.
 */
package com.braberen.xls.members

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.network.api.FactoryProvider
import app.ui.adapter.MsgListAdapter
import app.ui.adapter.UploadImageAdapter
import com.braberen.xls.AppLauncher
import com.braberen.xls.AppLauncher.current
import com.braberen.xls.AppLauncher.navController
import com.braberen.xls.AppLauncher.waitUntil
import com.braberen.xls.R
import com.braberen.xls.view.aty.MainAty
import com.braberen.xls.view.dialog.CameraDlg
import com.braberen.xls.view.dialog.MessageDialog
import com.braberen.xls.view.dialog.SelectMsgTypeDialog
import com.braberen.xls.view.fragment.*
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.net.URL

/** The message centre: announcements, my messages with their replies, a new message; the home popup. */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    /**
     * Selects the tab and returns the page's list only once page() has seen that page resumed.
     */
    private fun centre(main: MainAty, tab: Int): RecyclerView {
        val centre = main.screen<MessageCenterFragment>()
        centre.mBinding.tabLayout.getTabAt(tab)!!.select()
        return centre.page(tab).requireView().findViewById(R.id.recyclerView)
    }

    /**
     * The third tab carries the unread badge; it is null until the screen creates one.
     */
    private fun badge(main: MainAty) = (current(main) as MessageCenterFragment).mBinding.tabLayout.getTabAt(2)!!.badge

    /**
     * Reads what the WebView was loaded with, from loadDataWithBaseURL or else loadData; a view
     * given neither reads as the empty string.
     */
    private fun html(web: WebView) = shadowOf(web).lastLoadDataWithBaseURL?.data ?: shadowOf(web).lastLoadData?.data ?: ""

    private fun open(list: RecyclerView, position: Int) = list.row(position).performClick().also { idleMainLooper() }

    @Test
    fun announcementsUnreadReadAndDetail() {
        val main = openLoggedIn(R.id.actionToMessageCenter)
        val unread = centre(main, 0)
        // Three unread announcements, newest first.
        unread.waitRows(3)
        assertEquals("会员推荐奖励说明", unread.text(0, R.id.tvTitle))
        open(unread, 0)
        val detail = main.screen<MessageFragment>().mBinding
        waitUntil { detail.tvTitle.text.toString() == "会员推荐奖励说明" }
        assertTrue(html(detail.webView).contains("<body>\n <p>好友通过您的推荐码注册"))
        // Back in the centre, the announcement just opened appears on the read tab with its icon
        // selected.
        navController(main).popBackStack()
        // fetched once, it counts as read
        val read = centre(main, 1)
        read.waitRows(1)
        assertTrue(read.row(0).findViewById<View>(R.id.imageView8).isSelected)
    }

    @Test
    fun repliedMessageIsReadAndLeavesTheUnreadCount() {
        val main = openLoggedIn(R.id.actionToMessageCenter)
        // the member's one answered message not yet read; the unread announcements count not
        waitUntil { badge(main)?.number == 1 }
        // The third tab lists the member's messages; the only one is answered.
        val list = centre(main, 2)
        list.waitRows(1)
        assertEquals("订单问题", list.text(0, R.id.tvType))
        assertEquals(main.getString(R.string.msg_is_replay), list.text(0, R.id.statusText))
        open(list, 0)
        val view = main.screen<ViewMessageFragment>().mBinding
        assertEquals("订单问题", view.tvMsgType.text.toString())
        assertEquals(View.GONE, view.tvNoReply.visibility)
        assertTrue(html(view.webView).contains("您的订单已于今日发出"))
        navController(main).popBackStack()
        // Reading the reply hides the badge, and the server now stores STATUS 9 for that message.
        waitUntil { badge(main)?.isVisible == false }
        assertEquals(9, FactoryProvider.api.msgList("80000001", FactoryProvider.loginPresenter.token).blockingFirst().getMsgs()[0].STATUS)
    }

    /** The add button, the dialog's gallery choice, the picker's answer: the PNG picked. */
    private fun pick(main: MainAty, add: AddMessageFragment, color: Int): List<Byte> {
        // The add button sits in the last row of the upload list, after any images already picked.
        val list = add.mBinding.recyclerView
        list.row(list.adapter!!.itemCount - 1).findViewById<View>(R.id.ivAdd).performClick()
        idleMainLooper()
        // The CameraDlg offers the choice, and tvWoman starts the gallery picker checked below.
        add.childFragmentManager.fragments.filterIsInstance<CameraDlg>().single().requireDialog().findViewById<View>(R.id.tvWoman).performClick()
        val request = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, request.action)
        // An 8 × 8 bitmap filled with the given colour is compressed to PNG, so each pick yields
        // distinct bytes.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // The colour in the URI keeps each pick's content address distinct, since each registered
        // stream can be read only once.
        val uri = Uri.parse("content://media/external/images/media/$color")
        shadowOf(main.contentResolver).registerInputStream(uri, png.inputStream())
        // The picker's result is delivered to the activity as the gallery would return it.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent().setData(uri))
        idleMainLooper()
        // The bytes are returned so the test can compare them with what the server stored.
        return png.toList()
    }

    @Test
    fun newMessageWithThreeImagesIsStored() {
        val main = openLoggedIn(R.id.actionToMessageCenter)
        // Storage permissions are granted before any image is picked.
        shadowOf(main.application).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        centre(main, 2)
        current(main).childFragmentManager.fragments.filterIsInstance<MsgListFragment>().single().mBinding.btnAdd.performClick()
        val add = main.screen<AddMessageFragment>()
        val b = add.mBinding
        // each missing field is named in its turn
        fun commit(): String? {
            assertTrue(b.root.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.commit, 0))
            idleMainLooper()
            return ShadowToast.getTextOfLatestToast()
        }
        assertEquals(main.getString(R.string.members_msg_type_hint), commit())
        b.msgType.performClick()
        idleMainLooper()
        val sheet = add.childFragmentManager.fragments.filterIsInstance<SelectMsgTypeDialog>().single().requireDialog()
        // the sheet peeks 400dp high, collapsed once shown
        val behavior = BottomSheetBehavior.from(sheet.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet))
        // The peek height is 400 dp in pixels, truncated to an int.
        assertEquals((400 * main.resources.displayMetrics.density).toInt(), behavior.peekHeight)
        waitUntil { behavior.state == BottomSheetBehavior.STATE_COLLAPSED }
        val types = sheet.findViewById<RecyclerView>(R.id.recyclerView)
        // The third type's row is awaited before it is tapped.
        waitUntil { types.findViewHolderForAdapterPosition(2) != null }
        open(types, 2)
        assertEquals("投诉建议", b.tvMsgType.text.toString())
        assertEquals(main.getString(R.string.members_msg_subject_hint), commit())
        b.etSubject.setText("包装破损")
        assertEquals(main.getString(R.string.members_msg_content_hint), commit())
        b.etContent.setText("收到的蛋白粉外盒压坏了。")
        // Three colours, three picks, each returning its PNG bytes in order.
        val images = listOf(0xffff0000.toInt(), 0xff00ff00.toInt(), 0xff0000ff.toInt()).map { pick(main, add, it) }
        // the third image takes the add button's place
        assertTrue((b.recyclerView.adapter as UploadImageAdapter).getData()!!.map { it.existObj } == listOf(true, true, true))
        assertEquals(main.getString(R.string.members_image_count, 3), b.tvImageCount.text.toString())
        commit()
        // A successful commit returns to the centre, where the list is re-read.
        val list = centre(main, 2)
        assertEquals(main.getString(R.string.members_msg_commit_success), ShadowToast.getTextOfLatestToast())
        // The newest message is listed first, so row 0 holds it once the refresh arrives.
        waitUntil { (list.adapter as MsgListAdapter).getData()?.get(0)?.SUBJECT == "包装破损" }
        val sent = (list.adapter as MsgListAdapter).getItem(0)
        // The type chosen at row 2 is stored as class number 3.
        assertEquals("3", sent.MSG_CLASS_NO)
        // Each stored photo URL serves back exactly the PNG picked for it, in the same order.
        assertEquals(images, sent.photo!!.map { URL(it.url).readBytes().toList() })
        idleMainLooper()
        open(list, 0)
        // not answered yet: no reply shown
        val view = main.screen<ViewMessageFragment>().mBinding
        assertEquals(View.VISIBLE, view.tvNoReply.visibility)
        assertEquals(3, view.recyclerView.adapter!!.itemCount)
        // With no reply the web view was given no content, so html reads empty.
        assertEquals("", html(view.webView))
    }

    @Test
    fun homePopupOpensTheNewestUnreadAnnouncement() {
        val main = AppLauncher.startMain(loggedIn = true).get()
        // The popup is a child of HomeFragment, not of MainFragment.
        val home = (current(main) as MainFragment).childFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        waitUntil { home.childFragmentManager.fragments.any { it is MessageDialog } }
        val popup = home.childFragmentManager.fragments.filterIsInstance<MessageDialog>().single().requireDialog()
        assertEquals("会员推荐奖励说明", popup.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertTrue(html(popup.findViewById(R.id.tvContent)).contains("推荐奖励"))
        popup.findViewById<View>(R.id.btnInfo).performClick()
        val detail = main.screen<MessageFragment>().mBinding
        // The details button opens the announcement the popup showed and dismisses the popup.
        waitUntil { detail.message?.AANO == "AA0003" }
        assertFalse(popup.isShowing)
    }
}
