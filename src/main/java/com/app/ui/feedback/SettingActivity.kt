/*
 * Builds a settings screen that shows ads, a push switch and rows that open policy pages, info
 * screens and account dialogs, with each row action wrapped in showAgreementDialog. Two
 * destructive paths, revoking the agreement and a two-step account cancellation, both end by
 * posting exitRunnable on delayHandler with a 3000 ms delay. When it runs, clearUserData resets
 * stored flags, stops the SDK and cleans the "callshow" folder on external storage, and then every
 * activity tracked by PlateInsideActivityUtil is popped. File removal walks the tree recursively
 * and keeps any file whose path appears in the saved call-show video or ring values.
 */
package com.app.ui.feedback

import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.androidx.utils.PlateInsideActivityUtil
import com.pelbevik.tools.ldxzj.R
import com.app.ui.base.BaseCameraActivity
import com.umeng.analytics.MobclickAgent

import java.io.File

import org.jetbrains.anko.startActivity

import app.ui.dialog.AccountCancelDialog
import app.ui.dialog.PrivacyRevokeDialog
import app.util.core.AgreementStatusStore
import app.util.core.showAgreementDialog
import app.util.core.showNativeAd
import core.util.common.ChannelUtils
import core.web.page.launcher.StatsTracker
import app.utils.ext.ViewActions
import app.ad.common.AdHelper
import core.util.common.CacheCleaner
import core.util.common.SdkManager
import app.util.common.DustbinPrefs

class SettingActivity : BaseCameraActivity() {
    /**
     * Created on the first tap of the account-cancel row and reused after that, while
     * setOnClickListen is called again on every tap.
     */
    private var confirmDialog: AccountCancelDialog? = null
    private var revokeDialog: PrivacyRevokeDialog? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    private var cancelDialog: AccountCancelDialog? = null
    /**
     * Holds the delayed exit. clearUserData empties its queue first, so if both exit paths posted
     * exitRunnable, only the first run happens.
     */
    private val delayHandler = Handler(Looper.getMainLooper())
    /**
     * Data is cleared before any activity is popped.
     */
    private val exitRunnable = Runnable {
        clearUserData()
        PlateInsideActivityUtil.getInstance().popAllActivity()
    }

    override fun getLayoutResId(): Int = R.layout.activity_setting

    override fun initView(savedInstanceState: Bundle?) {
        showNativeAd(findViewById<FrameLayout>(R.id.ctzk_dejph)!!)
        DustbinPrefs.put("is_wall", true)
        MobclickAgent.onEvent(this, "setting")
        AdHelper.showBanner(this, findViewById<RelativeLayout>(R.id.ztxzv))
        AdHelper.preloadAd(this, true)
        // Hidden unconditionally, and no click handler is set for this row.
        findViewById<RelativeLayout>(R.id.uccnlwm)!!.visibility = View.GONE
        ViewActions.setOnClick(findViewById<ImageView>(R.id.sjeva)) {
            finish()
        }
        // The saved state is applied before the listener is attached, so this assignment does not
        // call onPushToggled.
        findViewById<CheckBox>(R.id.ckyut)!!.isChecked = DustbinPrefs.get("push", false)
        findViewById<CheckBox>(R.id.ckyut)!!.setOnCheckedChangeListener { button, isChecked ->
            onPushToggled(button, isChecked)
        }

        ViewActions.setOnClick(findViewById<RelativeLayout>(R.id.qmrpvq)) {
            MobclickAgent.onEvent(this, "yhxy")
            // Each row sends its analytics event at once, but its action runs only inside the
            // block handed to showAgreementDialog.
            showAgreementDialog {
                StatsTracker.showPolicy(this, "user_agreement", "用户协议", 1)
            }
        }
        ViewActions.setOnClick(findViewById<RelativeLayout>(R.id.rduwubk)) {
            MobclickAgent.onEvent(this, "ysxy")
            showAgreementDialog {
                StatsTracker.showPolicy(this, "privacy_agreement", "隐私协议", 1)
            }
        }
        ViewActions.setOnClick(findViewById<RelativeLayout>(R.id.inmn_wbwq)) {
            MobclickAgent.onEvent(this, "gywm")
            showAgreementDialog {
                startActivity<AboutActivity>()
            }
        }
        ViewActions.setOnClick(findViewById<RelativeLayout>(R.id.xucg)) {
            MobclickAgent.onEvent(this, "yjfk")
            showAgreementDialog {
                startActivity<FeedbackActivity>()
            }
        }
        ViewActions.setOnClick(findViewById<RelativeLayout>(R.id.wrzd_owlcfrh)) {
            showAgreementDialog {
                StatsTracker.showPolicy(this, "sdk_list_agreement", "第三方SDK列表", 1)
            }
        }
        ViewActions.setOnClick(findViewById<RelativeLayout>(R.id.uaieucx_fyqrwel)) {
            showAgreementDialog {
                StatsTracker.showPolicy(this, "detailed_list_agreement", "收集个人信息明示清单", 1)
            }
        }
        ViewActions.setOnClick(findViewById<RelativeLayout>(R.id.tbkhcbf_ytybvx)) {
            showAgreementDialog {
                startActivity<FunctionListActivity>()
            }
        }
        // Any channel name containing "vivo", such as "vivo_store", hides the account-cancel row.
        // Its click handler is still registered below.
        if (ChannelUtils.getChannel(this).contains("vivo")) {
            findViewById<View>(R.id.zaedkt)!!.visibility = View.GONE
        }
        ViewActions.setOnClick(findViewById<RelativeLayout>(R.id.zaedkt)) {
            showAgreementDialog {
                if (confirmDialog == null) {
                    confirmDialog = AccountCancelDialog(this, 0)
                }
                // Agreeing here does not exit. It opens a second AccountCancelDialog of type 1
                // (showCancelDialog), and only agreeing to that one schedules the exit.
                confirmDialog!!.setOnClickListen {
                    showCancelDialog()
                }
                confirmDialog!!.show()
            }
        }
        ViewActions.setOnClick(findViewById<RelativeLayout>(R.id.uardo_fnjljyt)) {
            showAgreementDialog {
                if (revokeDialog == null) {
                    revokeDialog = PrivacyRevokeDialog(this)
                }
                // Agreeing shows a toast and posts exitRunnable. Nothing is cleared until the 3000
                // ms delay ends.
                revokeDialog!!.setOnClickListen {
                    Toast.makeText(this@SettingActivity, "已撤销协议，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
                    delayHandler.postDelayed(exitRunnable, 3000L)
                }
                revokeDialog!!.show()
            }
        }
        // Assigning UNDERLINE_TEXT_FLAG replaces all other paint flags rather than adding to them.
        findViewById<TextView>(R.id.wkxrgv)!!.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        ViewActions.setOnClick(findViewById<TextView>(R.id.wkxrgv)) {
            showAgreementDialog {
                StatsTracker.openUrl(this, "https://beian.miit.gov.cn/#/Integrated/recordQuery", "ICP/IP地址/域名信息备案管理系统")
            }
        }
    }

    /**
     * Second step of account cancellation, reached only from the type-0 dialog's listener. It
     * builds a type-1 AccountCancelDialog once and reuses it.
     */
    fun showCancelDialog() {
        if (cancelDialog == null) {
            cancelDialog = AccountCancelDialog(this, 1)
        }
        cancelDialog!!.setOnClickListen {
            Toast.makeText(this@SettingActivity, "已注销，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
            delayHandler.postDelayed(exitRunnable, 3000L)
        }
        cancelDialog!!.show()
    }

    /**
     * The checkbox has already changed when this runs. The new value is stored only inside the
     * block handed to showAgreementDialog, so "push" follows the box only when that block runs.
     */
    private fun onPushToggled(button: CompoundButton, isChecked: Boolean) {
        showAgreementDialog {
            DustbinPrefs.put("push", isChecked)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        // Every pause sets "isFirst" to true, whatever its earlier value.
        DustbinPrefs.put("isFirst", true)
    }

    fun cleanDirectory(path: String?) {
        // Without write permission, nothing is deleted and no error is reported.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            return
        }
        // Once permission is granted, a null path throws NullPointerException because of the !!.
        deleteFilesIn(File(path!!))
    }

    // Deletes the directory tree, skipping each file that the saved call show video or ring still refers to.
    fun deleteFilesIn(dir: File?) {
        if (dir != null && dir.exists() && dir.isDirectory) {
            for (file in dir.listFiles()) {
                if (file.isFile) {
                    if (DustbinPrefs.getString("CallPhoneVideo") != null) {
                        val callPhoneVideo = DustbinPrefs.getString("CallPhoneVideo")
                        val filePath = file.toString()
                        // This is a substring test on the stored text. If "CallPhoneVideo" holds
                        // "/sdcard/callshow/a.mp4", the file "/sdcard/callshow/a.mp4" is kept, and
                        // so would be a file named "/sdcard/callshow/a.mp".
                        if (callPhoneVideo.contains(filePath)) {
                            // continue skips only this file; the scan goes on with the rest.
                            continue
                        }
                    }
                    if (DustbinPrefs.getString("CallShowRing") != null) {
                        val callShowRing = DustbinPrefs.getString("CallShowRing")
                        val filePath = file.toString()
                        if (callShowRing.contains(filePath)) {
                            continue
                        }
                    }
                    file.delete()
                } else if (file.isDirectory) {
                    // Subdirectories are emptied depth-first before their parent reaches its own
                    // delete below.
                    deleteFilesIn(file)
                }
            }
            // File.delete removes only empty directories, so a folder that still holds a kept
            // file, directly or deeper down, stays in place.
            dir.delete()
        }
    }

    /**
     * Runs from exitRunnable. The pending exit queue is cleared first, then the stored permission
     * and push values are reset, the agreement status is set to false, the cache is cleared and
     * the SDK stopped, and last the callshow folder is cleaned.
     */
    fun clearUserData() {
        delayHandler.removeCallbacksAndMessages(null)
        DustbinPrefs.put("permission", 0L)
        AgreementStatusStore.agreementStatus = false
        DustbinPrefs.put("push", false)
        CacheCleaner().clear()
        SdkManager.stop()
        // The target is the external storage root plus "/callshow", for example
        // "/storage/emulated/0/callshow".
        cleanDirectory(Environment.getExternalStorageDirectory().path + File.separator + "callshow")
    }

    override fun initData() {}
}
