/*
 * Shows a dustbin screen whose paper-ball count is an integer stored in DustbinPrefs under
 * "dustbinCount", next to a list of items loaded from DustbinRepository into a RecyclerView.
 * initViews sets up the top padding, the banner and an ad preload, binds the list, draws the
 * current state once and wires two image buttons. After an interstitial callback and a confirmed
 * HistoryDialog, one button raises the count by one, up to a cap of 1000. When the count is
 * positive and MinorModeConfirmDialog is confirmed, the other button zeroes the count and clears
 * the repository. Every change ends in updateDustbinState, which reloads the adapter and sets view
 * visibilities from the stored count.
 */
package com.app.page.dustbin

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.pelbevik.tools.ldxzj.R
import com.pelbevik.tools.ldxzj.ui.dustbin.DustbinAdapter
import com.jalnenia.amdnmsgr.vbasfsr.BaseBindingFragment
import app.ad.common.AdHelper
import common.library.utils.StatusBarUtil
import app.utils.ext.ViewActions
import app.util.common.DustbinPrefs
import common.library.utils.ToastUtils
import app.ui.common.dustbin.DustbinRepository
import app.ui.common.dustbin.HistoryDialog
import app.ui.common.dustbin.MinorModeConfirmDialog
import core.feature.util.dustbin.ClearDoneDialog

/**
 * Screen for the paper-ball dustbin. The count lives under the "dustbinCount" key in
 * DustbinPrefs and drives every visibility change here.
 */
class DustbinFragment : BaseBindingFragment() {

    /**
     * Assigned in initViews; notifyAdapter checks isInitialized, so a refresh before that point
     * skips the list instead of throwing.
     */
    private lateinit var dustbinAdapter: DustbinAdapter

    override fun initViews() {
        StatusBarUtil.setPaddingTop(requireActivity(), requireView().findViewById<FrameLayout>(R.id.rfzesr))
        AdHelper.showBanner(requireActivity(), requireView().findViewById<RelativeLayout>(R.id.ztxzv))
        AdHelper.preloadAd(requireActivity(), true)

        // FlexboxLayoutManager wraps items into rows by their own widths rather than placing them
        // in a fixed grid.
        requireView().findViewById<RecyclerView>(R.id.jssfhy_qrtrs).layoutManager = FlexboxLayoutManager(requireActivity())
        // The adapter is created and attached before updateDustbinState runs, so the first refresh
        // fills a list that is already bound.
        dustbinAdapter = DustbinAdapter(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.jssfhy_qrtrs).adapter = dustbinAdapter

        // Draws the stored state at startup, so a count saved in an earlier session shows at once.
        updateDustbinState()

        ViewActions.bindClick(requireView().findViewById<ImageView>(R.id.mkiyumv), object : ViewActions.OnClickListener {
            override fun onClick() {
                // The history dialog opens only after showInterstitialAd runs its callback.
                AdHelper.showInterstitialAd(requireActivity()) {
                    val dialog = HistoryDialog(requireActivity())
                    dialog.setOnConfirmListener(object : HistoryDialog.OnConfirmListener {
                        override fun onConfirm() {
                            // The cap check reads the count before the increment: at 999 it is
                            // raised to 1000, and at 1000 or more the toast is shown and nothing
                            // is stored.
                            if (DustbinPrefs.getInt("dustbinCount", 0) < 1000) {
                                // Stores the count plus one; for example 4 becomes 5, and the
                                // refresh that follows then shows five ball images.
                                DustbinPrefs.putInt("dustbinCount", DustbinPrefs.getInt("dustbinCount", 0) + 1)
                                // The refresh waits for the ad gate's callback, so the new ball count
                                // appears only after it finishes.
                                AdHelper.showInterstitialAd(requireActivity()) {
                                    updateDustbinState()
                                }
                            } else {
                                // Reached once the cap of 1000 is hit; the count stays as it is
                                // and no refresh runs.
                                ToastUtils.show("最多支持丢入1000个纸团")
                            }
                        }
                    })
                    dialog.show()
                }
            }
        })
        // Clear button: every step below runs inside the first interstitial callback.
        ViewActions.bindClick(requireView().findViewById<ImageView>(R.id.zovqo_iauy), object : ViewActions.OnClickListener {
            override fun onClick() {
                AdHelper.showInterstitialAd(requireActivity()) {
                    // The confirm dialog appears only when there is something to clear; with a
                    // count of 0 the tap ends after the ad step and nothing is shown.
                    if (DustbinPrefs.getInt("dustbinCount", 0) > 0) {
                        val dialog = MinorModeConfirmDialog(requireActivity())
                        dialog.callback = object : MinorModeConfirmDialog.ConfirmListener {
                            override fun onConfirm() {
                                // The data is reset only after both MinorModeConfirmDialog and a
                                // second showInterstitialAd have called back.
                                AdHelper.showInterstitialAd(requireActivity()) {
                                    // The prefs count is reset first, so the updateDustbinState
                                    // call below takes its zero branch and hides every ball and
                                    // the list.
                                    DustbinPrefs.putInt("dustbinCount", 0)
                                    // The stored items are cleared as well, so notifyAdapter loads
                                    // the emptied repository rather than the old entries.
                                    DustbinRepository.clear()
                                    updateDustbinState()
                                    // Shown after the refresh, so the emptied screen is already in
                                    // place behind the dialog.
                                    ClearDoneDialog(requireActivity()).show()
                                }
                            }
                        }
                        dialog.show()
                    }
                }
            }
        })
    }

    /**
     * Rebuilds the screen from stored data alone: the adapter gets the repository items, and the
     * count chooses between the filled layout and the empty one. It reads the preference each time
     * instead of taking an argument, so callers must store the new count before calling it.
     */
    private fun updateDustbinState() {
        notifyAdapter()
        // A positive count shows the knccfy text and the list and hides lbadit; zero or a negative
        // value takes the else branch.
        if (DustbinPrefs.getInt("dustbinCount", 0) > 0) {
            requireView().findViewById<TextView>(R.id.knccfy).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.lbadit).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.jssfhy_qrtrs).visibility = View.VISIBLE

            // One paper ball is shown per item, nine at most
            when (DustbinPrefs.getInt("dustbinCount", 0)) {
                1 -> {
                    requireView().findViewById<ImageView>(R.id.fsszsee_byup).visibility = View.VISIBLE
                }
                2 -> {
                    requireView().findViewById<ImageView>(R.id.fsszsee_byup).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.qyln_adremdv).visibility = View.VISIBLE
                }
                3 -> {
                    requireView().findViewById<ImageView>(R.id.fsszsee_byup).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.qyln_adremdv).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.dwda).visibility = View.VISIBLE
                }
                4 -> {
                    requireView().findViewById<ImageView>(R.id.fsszsee_byup).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.qyln_adremdv).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.dwda).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.yvxizk_jinio).visibility = View.VISIBLE
                }
                5 -> {
                    requireView().findViewById<ImageView>(R.id.fsszsee_byup).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.qyln_adremdv).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.dwda).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.yvxizk_jinio).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.slfbk).visibility = View.VISIBLE
                }
                6 -> {
                    requireView().findViewById<ImageView>(R.id.fsszsee_byup).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.qyln_adremdv).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.dwda).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.yvxizk_jinio).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.slfbk).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.miiye).visibility = View.VISIBLE
                }
                7 -> {
                    requireView().findViewById<ImageView>(R.id.fsszsee_byup).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.qyln_adremdv).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.dwda).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.yvxizk_jinio).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.slfbk).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.miiye).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.fxts_xugjcg).visibility = View.VISIBLE
                }
                8 -> {
                    requireView().findViewById<ImageView>(R.id.fsszsee_byup).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.qyln_adremdv).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.dwda).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.yvxizk_jinio).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.slfbk).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.miiye).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.fxts_xugjcg).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.jsus_rpcqycv).visibility = View.VISIBLE
                }
                9 -> {
                    requireView().findViewById<ImageView>(R.id.fsszsee_byup).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.qyln_adremdv).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.dwda).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.yvxizk_jinio).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.slfbk).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.miiye).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.fxts_xugjcg).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.jsus_rpcqycv).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.brvb_gobnl).visibility = View.VISIBLE
                }
                else -> {
                    // Any count above 9, up to the 1000 cap, shows all nine images, the same as a
                    // count of 9.
                    requireView().findViewById<ImageView>(R.id.fsszsee_byup).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.qyln_adremdv).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.dwda).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.yvxizk_jinio).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.slfbk).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.miiye).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.fxts_xugjcg).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.jsus_rpcqycv).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.brvb_gobnl).visibility = View.VISIBLE
                }
            }
        } else {
            // Empty layout: lbadit replaces knccfy, and the list and all nine ball images are
            // hidden, undoing whatever the positive branch turned on.
            requireView().findViewById<TextView>(R.id.knccfy).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.lbadit).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.jssfhy_qrtrs).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.fsszsee_byup).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.qyln_adremdv).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.dwda).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.yvxizk_jinio).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.slfbk).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.miiye).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.fxts_xugjcg).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.jsus_rpcqycv).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.brvb_gobnl).visibility = View.GONE
        }
    }

    /**
     * The list reflects the repository while the ball images reflect the prefs count, two separate
     * sources; this method refreshes only the list side.
     */
    private fun notifyAdapter() {
        if (::dustbinAdapter.isInitialized) {
            dustbinAdapter.setItems(DustbinRepository.loadItems())
        }
    }

    /**
     * The layout is inflated by the base fragment. Every R.id looked up in this class must exist
     * in it, because a missing view would come back null and throw when its visibility is set.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_dustbin
    }

    /**
     * Left empty, so coming back to the page does not redraw; the screen updates only from
     * initViews and the add and clear flows.
     */
    override fun onPageVisible() {
    }

    /**
     * Only passes teardown to the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
