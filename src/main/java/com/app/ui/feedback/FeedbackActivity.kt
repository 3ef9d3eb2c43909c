/*
 * Collects a feedback message, an 11-character contact number and a feedback type, validates them,
 * and hands a FeedbackRequest to the view model. initView wires the text watchers, the type radio
 * group and the buttons. onSubmitClick builds the request from the current field values and
 * feedbackType. observeData shows each result message from feedbackData as a toast and closes the
 * screen. A reusable Dialog, created lazily in showDialog, offers cancel and copy-to-clipboard
 * actions.
 */
package com.app.ui.feedback

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.pelbevik.tools.ldxzj.R
import com.shared.model.FeedbackRequest
import com.app.ui.base.BaseViewModelActivity
import com.app.viewmodel.FeedbackViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.jetbrains.anko.textColor

import common.library.utils.ToastUtils
import core.web.page.launcher.StatsTracker
import common.library.utils.ConfirmDialog
import app.util.common.DustbinPrefs
import common.library.utils.StatusBarUtil

class FeedbackActivity : BaseViewModelActivity<FeedbackViewModel>() {
    /**
     * Sent as request.feedbackType. onFeedbackTypeChecked sets it to 1, 2, 3 or 99, and it stays 1
     * until another radio button is checked.
     */
    var feedbackType = 1
    /**
     * Created on the first showDialog call and then reused. onDialogCancelClick dereferences it
     * with !!, so it relies on being called only from the dialog's own button.
     */
    var dialog: Dialog? = null

    override fun initData() {}
    override fun createViewModel(): FeedbackViewModel {
        return getViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both flags are written as true every time this screen is built.
        DustbinPrefs.put("isFirst", true)
        DustbinPrefs.put("isFirst5", true)

        StatusBarUtil.setPaddingTop(this, findViewById<RelativeLayout>(R.id.ztxzv))
        StatusBarUtil.setLightMode(this, true)

        findViewById<TextView>(R.id.cjke_vhyxvk).text = "意见反馈"
        findViewById<ImageView>(R.id.sjeva).setOnClickListener { onBackClick(it) }

        findViewById<EditText>(R.id.eqqfv_vmimm).addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Reads the field's current text rather than s, and shows the toast on every
                // change while the length is 200 or more, not only when the limit is first
                // reached.
                if (findViewById<EditText>(R.id.eqqfv_vmimm).text.length >= 200) {
                   ToastUtils.show("已达到最大输入限制")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        findViewById<EditText>(R.id.okbjba).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }

        })

        // 设置 RadioGroup 的监听器
        findViewById<RadioGroup>(R.id.pvqtke_jtzm).setOnCheckedChangeListener { group, checkedId ->
            onFeedbackTypeChecked(group, checkedId)
        }
        // Replaces the listener set on the same view a few lines above. Both handlers end in
        // finish(), so the back action behaves the same either way.
        findViewById<ImageView>(R.id.sjeva).setOnClickListener {
            onCloseClick(it)
        }
        findViewById<TextView>(R.id.indcrv_gnkg).setOnClickListener {
            onSubmitClick(it)
        }
        findViewById<TextView>(R.id.axvlrqk_rqsfnn).setOnClickListener {
            onShowDialogClick(it)
        }
    }

    fun onCloseClick(view: View) {
        finish()
    }

    fun onDialogCancelClick(view: View) {
        dialog!!.dismiss()
    }

    fun onSubmitClick(view: View) {
        // Checks the raw, untrimmed length, so "138 0000 000" (12 characters) is rejected here
        // with the phone-number toast.
        if (findViewById<EditText>(R.id.okbjba).text.toString().length != 11) {
            ToastUtils.show("请输入正确的手机号码")
            return
        }
        // A second gate checks the trimmed content and contact for emptiness and repeats the
        // 11-character test. Trimming with it <= ' ' strips spaces and control characters from
        // both ends, so whitespace-only content counts as blank.
        if (StatsTracker.isEmpty(
                findViewById<EditText>(R.id.eqqfv_vmimm).text.toString().trim { it <= ' ' }
            )
            || StatsTracker.isEmpty(
                findViewById<EditText>(R.id.okbjba).text.toString().trim { it <= ' ' }
            ) || findViewById<EditText>(R.id.okbjba).text.toString().length != 11
        ) {
            ToastUtils.show("反馈内容或者联系人不能为空")
            return
        } else {
            // All field values are read again at submit time, and content and contact are stored
            // trimmed, so no state from the text watchers is involved.
            val request = FeedbackRequest()
            request.appSource = "ldxxzj"
            request.appVersion = ConfirmDialog.getVersionName()
            request.deviceId = DustbinPrefs.getDeviceId()
            request.content = findViewById<EditText>(R.id.eqqfv_vmimm).text.toString().trim { it <= ' ' }
            request.contactInformation = findViewById<EditText>(R.id.okbjba).text.toString().trim { it <= ' ' }
            request.feedbackType = feedbackType
            // Nothing here waits for the result. The outcome arrives through feedbackData in
            // observeData.
            viewModel.getFeedback(request)
        }

    }

    fun onCopyNumberClick(view: View) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Copies a fixed string to the primary clip, whatever the dialog currently shows.
        val clip = ClipData.newPlainText("Label", "123450000")
        clipboard.setPrimaryClip(clip)
        Toast.makeText(application, "复制成功", Toast.LENGTH_SHORT).show()
    }

    override fun observeData() {
        // Bound to this activity's lifecycle, so messages are delivered only while the activity is
        // at least started.
        viewModel.feedbackData.observe(this) {
            onResultMessage(it)
        }
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun onShowDialogClick(view: View) {
        showDialog()
    }

    /**
     * Every message, whether success or error, ends the screen, so the user cannot correct input
     * and resubmit after a failed result.
     */
    fun onResultMessage(message: String) {
       ToastUtils.show(message)
        finish()
    }

    fun showDialog() {
        // Keeps one Dialog per activity, but the content view and both click listeners are set
        // again on each call, so every show starts from a freshly inflated layout.
        if (dialog == null) {
            dialog = Dialog(this@FeedbackActivity, R.style.CustomDialogStyle)
        }
        dialog!!.setContentView(R.layout.dialog_wechat_contact)
        dialog!!.findViewById<View>(R.id.okbjb_yeatv).setOnClickListener { view: View -> onDialogCancelClick(view) }
        dialog!!.findViewById<View>(R.id.bjb_mbqrz).setOnClickListener { view: View -> onCopyNumberClick(view) }
        // 设置点击空白处关闭 Dialog
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.show()
    }

    /**
     * Each branch sets feedbackType and recolours all four buttons, white for the checked one and
     * C8D for the rest. For example, checking skajls_zfwtuc gives feedbackType 99 with only that
     * button white. Any other checkedId leaves both the type and the colours unchanged.
     */
    private fun onFeedbackTypeChecked(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.oijso -> {
                feedbackType = 1
                findViewById<RadioButton>(R.id.oijso).textColor = resources.getColor(R.color.white)
                findViewById<RadioButton>(R.id.uvhvie).textColor = resources.getColor(R.color.C8D)
                findViewById<RadioButton>(R.id.rcmyx).textColor = resources.getColor(R.color.C8D)
                findViewById<RadioButton>(R.id.skajls_zfwtuc).textColor = resources.getColor(R.color.C8D)

            }

            R.id.uvhvie -> {
                feedbackType = 2
                findViewById<RadioButton>(R.id.oijso).textColor = resources.getColor(R.color.C8D)
                findViewById<RadioButton>(R.id.uvhvie).textColor = resources.getColor(R.color.white)
                findViewById<RadioButton>(R.id.rcmyx).textColor = resources.getColor(R.color.C8D)
                findViewById<RadioButton>(R.id.skajls_zfwtuc).textColor = resources.getColor(R.color.C8D)
            }

            R.id.rcmyx -> {
                feedbackType = 3
                findViewById<RadioButton>(R.id.oijso).textColor = resources.getColor(R.color.C8D)
                findViewById<RadioButton>(R.id.uvhvie).textColor = resources.getColor(R.color.C8D)
                findViewById<RadioButton>(R.id.rcmyx).textColor = resources.getColor(R.color.white)
                findViewById<RadioButton>(R.id.skajls_zfwtuc).textColor = resources.getColor(R.color.C8D)
            }

            R.id.skajls_zfwtuc -> {
                feedbackType = 99
                findViewById<RadioButton>(R.id.oijso).textColor = resources.getColor(R.color.C8D)
                findViewById<RadioButton>(R.id.uvhvie).textColor = resources.getColor(R.color.C8D)
                findViewById<RadioButton>(R.id.rcmyx).textColor = resources.getColor(R.color.C8D)
                findViewById<RadioButton>(R.id.skajls_zfwtuc).textColor = resources.getColor(R.color.white)
            }
        }
    }
}
