/*
 * Clicks through the app's small dialogs on a fresh FragmentActivity. It checks which callback
 * each button fires, whether the dialog dismisses, and which texts and icons each type number
 * selects. The shared calls list records every callback in order, so one final comparison proves
 * each confirm fired exactly once and each cancel added nothing. HintDialogFragment is shown
 * through the fragment manager instead, to check that its title falls back to a default string.
 */
package app.ui.dialog

import android.app.Dialog
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ui.common.dustbin.ConfirmDialog
import app.ui.common.dustbin.MinorModeConfirmDialog
import app.ui.common.youth.MinorModeSwitchDialog
import com.app.ui.HintDialogFragment
import com.pelbevik.tools.ldxzj.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import app.dialog.core.ConfirmDialog as PermissionExplainDialog

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * Each test has its own list, filled in the order the callbacks fire.
     */
    private val calls = mutableListOf<String>()

    /** Shows the dialog, clicks the view, idles; returns whether it still shows. */
    private fun click(dialog: Dialog, id: Int): Boolean {
        // Shows the dialog again when an earlier click dismissed it, so one dialog can be tested
        // for cancel and then for confirm.
        if (!dialog.isShowing) dialog.show()
        dialog.findViewById<TextView>(id).performClick()
        // Idling lets any dismissal or callback posted to the main looper run before isShowing is
        // read.
        ShadowLooper.idleMainLooper()
        return dialog.isShowing
    }

    private fun text(dialog: Dialog, id: Int) = dialog.findViewById<TextView>(id).text.toString()

    @Test
    fun confirmCallsBackThenDismissesCancelOnlyDismisses() {
        val cancel = AccountCancelDialog(activity, 0).apply {
            setOnClickListen(object : AccountCancelDialog.ConfirmListener { override fun onConfirm() { calls += "cancel" } })
        }
        // tv_cancel must dismiss without adding to calls; the entry named cancel comes from
        // onConfirm.
        assertFalse(click(cancel, R.id.tv_cancel))
        assertFalse(click(cancel, R.id.tv_confirm))
        // Type 0 uses this confirm label; type 1 uses another label, checked in a later test.
        assertEquals("注销", text(cancel, R.id.tv_confirm))

        val revoke = PrivacyRevokeDialog(activity).apply {
            setOnClickListen(object : PrivacyRevokeDialog.ConfirmListener { override fun onConfirm() { calls += "revoke" } })
        }
        assertFalse(click(revoke, R.id.tv_cancel))
        // The revoke text embeds the app name taken from resources.
        assertTrue(text(revoke, R.id.tv_content).contains("如果您撤回对" + activity.getString(R.string.app_name) + "隐私政策"))
        assertFalse(click(revoke, R.id.tv_confirm))

        val request = PermissionRequestDialog(activity, 2).apply {
            callback = object : PermissionRequestDialog.Callback { override fun onConfirm() { calls += "request" } }
        }
        // For PermissionRequestDialog, xpfrfm only dismisses and gbxo confirms.
        assertFalse(click(request, R.id.xpfrfm))
        assertFalse(click(request, R.id.gbxo))

        val dustbin = ConfirmDialog(activity).apply {
            listener = object : ConfirmDialog.OnConfirmListener { override fun onConfirm() { calls += "dustbin" } }
        }
        assertFalse(click(dustbin, R.id.gbxo))

        val minor = MinorModeConfirmDialog(activity).apply {
            callback = object : MinorModeConfirmDialog.ConfirmListener { override fun onConfirm() { calls += "minor" } }
        }
        assertFalse(click(minor, R.id.xpfrfm))
        assertFalse(click(minor, R.id.gbxo))

        val switch = MinorModeSwitchDialog(activity, true).apply {
            callback = object : MinorModeSwitchDialog.ConfirmListener { override fun onConfirm() { calls += "switch" } }
        }
        assertFalse(click(switch, R.id.baxn_mdbscq))
        // The boolean constructor argument picks which of the two question texts appears.
        assertEquals("确认关闭青少年模式吗？", text(switch, R.id.pciv_gean))
        assertFalse(click(switch, R.id.rxiegw_sdsjlm))
        assertEquals("确认开启青少年模式吗？", MinorModeSwitchDialog(activity, false).let { it.show(); text(it, R.id.pciv_gean) })

        // One entry per dialog, in creation order; any extra, missing or cancel-triggered callback
        // breaks this check.
        assertEquals(listOf("cancel", "revoke", "request", "dustbin", "minor", "switch"), calls)
    }

    @Test
    fun accountCancelTypeOneAsksToDelete() {
        val dialog = AccountCancelDialog(activity, 1).apply { show() }
        assertEquals("确定", text(dialog, R.id.tv_confirm))
        assertTrue(text(dialog, R.id.tv_content).contains("彻底删除你的相关信息"))
    }

    @Test
    fun permissionTipCancelCallsCancelAndTextsFollowType() {
        val tip = PermissionTipDialog(activity, 2).apply {
            setOnClickListen(object : PermissionTipDialog.ConfirmListener {
                override fun onConfirm() { calls += "jump" }
                override fun cancel() { calls += "cancel" }
            })
        }
        // tv_tip_cancel calls the listener's cancel() and tv_jump calls its onConfirm(), and each
        // one dismisses the dialog.
        assertFalse(click(tip, R.id.tv_tip_cancel))
        assertEquals("无法使用相机", text(tip, R.id.tv_dialog_title))
        assertFalse(click(tip, R.id.tv_jump))
        assertEquals(listOf("cancel", "jump"), calls)
        val name = activity.getString(R.string.app_name)
        // Types 1 and 5 share the storage texts; each description names a settings path that
        // starts with the app name.
        for ((type, title, place) in listOf(Triple(3, "无法使用位置权限", "【位置】"), Triple(4, "无法使用发短信权限", "【信息】"),
                Triple(1, "无法使用存储权限", "【存储】"), Triple(5, "无法使用存储权限", "【存储】"))) {
            val dialog = PermissionTipDialog(activity, type).apply { show() }
            assertEquals(title, text(dialog, R.id.tv_dialog_title))
            assertTrue(text(dialog, R.id.tv_dialog_des).contains("【$name】>【权限】>$place"))
        }
    }

    @Test
    fun permissionRequestAndExplanationTextsFollowType() {
        val name = activity.getString(R.string.app_name)
        // Type 1 names the app itself, while types 2, 3 and 5 name a permission; type 4 is left
        // out of this check.
        val expected = mapOf(1 to "“$name”请求访问您的照片", 2 to "“相机权限”", 3 to "“定位权限”", 5 to "“存储权限”")
        for ((type, part) in expected) {
            val dialog = PermissionRequestDialog(activity, type).apply { show() }
            assertTrue(text(dialog, R.id.pciv_gean), text(dialog, R.id.pciv_gean).contains(part))
        }
        val icons = mapOf(1 to R.mipmap.ic_permission_wallpaper, 2 to R.mipmap.ic_permission_camera,
            3 to R.mipmap.ic_permission_location, 5 to R.mipmap.ic_permission_storage)
        val titles = mapOf(1 to "修改桌面壁纸存储权限使用说明", 2 to "相机权限使用说明", 3 to "位置权限使用说明", 5 to "存储权限使用说明")
        for ((type, icon) in icons) {
            val dialog = PermissionExplainDialog(activity, type).apply { show() }
            assertEquals(titles[type], text(dialog, R.id.cjke_vhyxvk))
            // createdFromResId gives the drawable resource the icon was inflated from, so icons
            // are compared by resource id.
            assertEquals(icon, shadowOf(dialog.findViewById<ImageView>(R.id.anvr_fiqo).drawable).createdFromResId)
        }
    }

    @Test
    fun hintDialogShowsItsTitleOrTheDefault() {
        // A null titleResId must fall back to lblzss; a set titleResId is shown as given.
        for ((res, expected) in listOf(null to R.string.lblzss, R.string.app_name to R.string.app_name)) {
            val hint = HintDialogFragment().apply { titleResId = res }
            hint.show(activity.supportFragmentManager, null)
            // Executing the pending transactions creates the fragment's view now, so requireView
            // does not throw.
            activity.supportFragmentManager.executePendingTransactions()
            assertEquals(activity.getString(expected), hint.requireView().findViewById<TextView>(R.id.srug_ctlxy).text.toString())
        }
    }
}
