/*
 * A dialog for writing a text entry that is either kept as a draft or saved into the dustbin list.
 * On open it works out the next id, restores any draft from "dustbin_history" and keeps a length
 * counter in step with the text. The vnpl view saves the draft after the interstitial ad callback.
 * The wnlm view clears the draft, records the id, stores a DustbinItem through DustbinRepository,
 * notifies the listener and dismisses.
 */
package app.ui.common.dustbin

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.FrameLayout
import com.pelbevik.tools.ldxzj.R
import kotlinx.android.synthetic.main.dlgag_acwuld.*
import app.util.common.DustbinPrefs
import app.base.common.BaseDialog
import app.ad.common.AdHelper
import app.utils.ext.setSafeClickListener

class HistoryDialog(val mContext: Context): BaseDialog(mContext) {
    /**
     * Computed in initViews, before any click can reach saveEntry.
     */
    private var nextId = 0
    fun saveDustbinId(id:Int){
        DustbinPrefs.putInt("dustbin_id",id)
    }

    private fun loadDustbinId():Int{
        return DustbinPrefs.getInt("dustbin_id")
    }

    private fun saveEntry(){
        // The id is stored before the item is added, so the next opening continues after it: a
        // saved id of 4 gives a next id of 5.
        val id = nextId
        saveDustbinId(id)
        val item = DustbinItem()
        item.id=id
        // Text is trimmed here, but the draft in "dustbin_history" keeps the untrimmed text.
        item.text=ivdszm_ldxxh.text.toString().trim()
        DustbinRepository.addItem(item)
    }


    private var listener:OnConfirmListener?=null
    interface OnConfirmListener{
        fun onConfirm()
    }

    fun setOnConfirmListener(onClickListener:OnConfirmListener){
        listener=onClickListener
    }

    override fun layoutResId(): Int {
        return R.layout.dlgag_acwuld
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        AdHelper.showNativeAd(mContext as Activity,findViewById<FrameLayout>(R.id.gguyan_kime),1)
        // Ids start at 1 for an empty dustbin, otherwise continue after the last saved id
        nextId = if(DustbinRepository.loadItems().size==0){
            1
        }else{
            loadDustbinId() + 1
        }
        if(!DustbinPrefs.getString("dustbin_history").isNullOrEmpty()){
            ivdszm_ldxxh.setText(DustbinPrefs.getString("dustbin_history"))
            // The counter shows the character count over 1000, for example "12/1000";
            // afterTextChanged keeps it current.
            icmksd.text="${ivdszm_ldxxh.text.toString().length}/1000"
        }
        ivdszm_ldxxh.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                icmksd.text="${ivdszm_ldxxh.text.toString().length}/1000"
            }

        })
        vnpl.setSafeClickListener {
            // The draft is saved and the dialog dismissed only inside the callback passed to
            // showInterstitialAd.
            AdHelper.showInterstitialAd(mContext as Activity){
                DustbinPrefs.putString("dustbin_history",ivdszm_ldxxh.text.toString())
                dismiss()
            }
        }
        wnlm.setSafeClickListener {
            // Blank or whitespace-only text saves nothing and leaves the dialog open.
            if(ivdszm_ldxxh.text.toString().trim().isEmpty()){
                return@setSafeClickListener
            }
            // Clearing the draft means the next opening starts with an empty field and no restored
            // counter.
            DustbinPrefs.putString("dustbin_history","")
            saveEntry()
            listener?.onConfirm()
            dismiss()
        }
    }

    override fun exitAnimator(): AnimatorSet? {
        return null
    }

    override fun dimAmount(): Float {
        return 0.8f
    }

    override fun enterAnimator(): AnimatorSet? {
        return null
    }


}
