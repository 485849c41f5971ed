/*
 * Robolectric tests of the dialogs CommonDialog and TipDialog, which are shown with
 * BaseDialogFragment.showDialog on a plain AppCompatActivity and then searched through the dialog
 * window's decor view. They check the texts that are set, the action that runs for each button,
 * dismissal after a choice, the layout without a title, and that both dialogs come back when the
 * activity is recreated.
 */
package com.ralvanix.core.view.dialog

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ralvanix.core.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CoreDialogTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun show(dialog: BaseDialogFragment): android.view.View {
        dialog.showDialog(activity.supportFragmentManager)
        // The fragment transaction runs on the main looper; until it has been idled, requireDialog
        // would find no dialog.
        ShadowLooper.idleMainLooper()
        return dialog.requireDialog().window!!.decorView
    }

    @Test
    fun commonDialogWithTitleRunsTheChosenActionAndCloses() {
        var left = 0
        var right = 0
        // Arguments in the order this test uses: title, message, left text (null), left action,
        // right text, right action.
        val dialog = CommonDialog("标题", "删除订单?", null, { left++ }, "删除", { right++ })
        val root = show(dialog)
        assertEquals("标题", root.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("删除订单?", root.findViewById<TextView>(R.id.tvMessage).text.toString())
        // a null text keeps the layout's label
        assertEquals(activity.getString(com.braberen.xls.R.string.cancel), root.findViewById<TextView>(R.id.btnLeft).text.toString())
        root.findViewById<TextView>(R.id.btnRight).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(0, left)
        // Only the right action runs, once, and the dialog is no longer added afterwards.
        assertEquals(1, right)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun commonDialogWithoutTitleHasNoTitleView() {
        val root = show(CommonDialog(null, "msg", null, null, null, null))
        // With no title, tvTitle is absent from the view tree, not merely hidden.
        assertNull(root.findViewById<TextView>(R.id.tvTitle))
        assertEquals("msg", root.findViewById<TextView>(R.id.tvMessage).text.toString())
    }

    @Test
    fun dialogsAreRestoredWhenTheActivityIsRebuilt() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        CommonDialog(null, "msg", null, null, null, null).showDialog(controller.get().supportFragmentManager)
        TipDialog("已添加", null, null, null).showDialog(controller.get().supportFragmentManager)
        ShadowLooper.idleMainLooper()
        controller.recreate()
        ShadowLooper.idleMainLooper()
        // After recreate, the restored fragment manager holds exactly the two dialogs: they are
        // brought back once each, with no duplicates.
        assertEquals(2, controller.get().supportFragmentManager.fragments.size)
    }

    @Test
    fun tipDialogShowsTitleAndConfirmText() {
        var confirmed = false
        // TipDialog's arguments here are the message, the confirm text, the title and the confirm
        // action.
        val root = show(TipDialog("已添加", "好的", "提示") { confirmed = true })
        assertEquals("提示", root.findViewById<TextView>(R.id.tvTitle).text.toString())
        val sure = root.findViewById<TextView>(R.id.btnSure)
        assertEquals("好的", sure.text.toString())
        sure.performClick()
        assertTrue(confirmed)
    }
}
