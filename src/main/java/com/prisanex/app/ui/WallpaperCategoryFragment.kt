/*
 * Shows a grid of tappable wallpaper categories, a settings button and an underlined record-lookup
 * text, and places ads in two containers. initViews does all the setup. It sets the "is_wall"
 * preference, asks for a banner, preloads an ad and binds every click handler, each of which does
 * its work inside the showAgreementDialog callback. onResume reads the flag back, and while it is
 * true it clears it and fills a native ad container. So the flag set in initViews leads to one
 * native ad on the next resume, not one on every resume.
 */
package com.prisanex.app.ui

import android.graphics.Paint
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelbevik.tools.ldxzj.R
import com.app.ui.feedback.SettingActivity
import com.jalnenia.amdnmsgr.vbasfsr.BaseBindingFragment

import app.util.core.showNativeAd
import app.util.core.showAgreementDialog
import app.ad.common.AdHelper
import app.utils.ext.ViewActions
import app.util.common.DustbinPrefs
import core.web.page.launcher.StatsTracker
import org.jetbrains.anko.internals.AnkoInternals

class WallpaperCategoryFragment : BaseBindingFragment() {

    /**
     * The layout must hold every view id looked up below.
     */
    override val layoutResId: Int
        get() = R.layout.fragment_wallpaper_category

    /**
     * Every lookup here goes through requireView(), so this must run only once the fragment's view
     * exists; before that, requireView() throws IllegalStateException.
     */
    override fun initViews() {
        // 标记进入壁纸流程，onResume 时据此处理一次
        DustbinPrefs.putBoolean("is_wall", true)
        
        // The generic type on findViewById is cast without a check, so this id must stay a
        // RelativeLayout in the layout or a ClassCastException follows.
        AdHelper.showBanner(requireActivity(), requireView().findViewById<RelativeLayout>(R.id.gcsbve))
        
        AdHelper.preloadAd(requireActivity(), true)

        // 设置页
        ViewActions.bindClick(requireView().findViewById<ImageView>(R.id.ctpep), object : ViewActions.OnClickListener {
            override fun onClick() {
                // Every click here opens its screen inside showAgreementDialog; new buttons should
                // follow the same pattern.
                requireActivity().showAgreementDialog {
                    // An empty array means the settings screen gets no intent extras.
                    AnkoInternals.internalStartActivity(requireActivity(), SettingActivity::class.java, emptyArray())
                }
            }
        })

        // 日月星辰
        ViewActions.bindClick(requireView().findViewById<ImageView>(R.id.sjavml_mkvh), object : ViewActions.OnClickListener {
            override fun onClick() {
                requireActivity().showAgreementDialog {
                    // Anko copies each Pair into the Intent extras, so the list screen receives
                    // this category under the "wallpaper_type" key; any new category tile needs
                    // only a new label string here.
                    AnkoInternals.internalStartActivity(requireActivity(), WallpaperListActivity::class.java,
                        arrayOf("wallpaper_type" to "日月星辰"))
                }
            }
        })

        // 花花世界
        ViewActions.bindClick(requireView().findViewById<ImageView>(R.id.ytlrq), object : ViewActions.OnClickListener {
            override fun onClick() {
                requireActivity().showAgreementDialog {
                    AnkoInternals.internalStartActivity(requireActivity(), WallpaperListActivity::class.java,
                        arrayOf("wallpaper_type" to "花花世界"))
                }
            }
        })

        // 几何抽象
        ViewActions.bindClick(requireView().findViewById<ImageView>(R.id.mvlb), object : ViewActions.OnClickListener {
            override fun onClick() {
                requireActivity().showAgreementDialog {
                    AnkoInternals.internalStartActivity(requireActivity(), WallpaperListActivity::class.java,
                        arrayOf("wallpaper_type" to "几何抽象"))
                }
            }
        })

        // 摆件静物
        ViewActions.bindClick(requireView().findViewById<ImageView>(R.id.ylqyv), object : ViewActions.OnClickListener {
            override fun onClick() {
                requireActivity().showAgreementDialog {
                    AnkoInternals.internalStartActivity(requireActivity(), WallpaperListActivity::class.java,
                        arrayOf("wallpaper_type" to "摆件静物"))
                }
            }
        })

        // 男神女神
        ViewActions.bindClick(requireView().findViewById<ImageView>(R.id.srabsz), object : ViewActions.OnClickListener {
            override fun onClick() {
                requireActivity().showAgreementDialog {
                    AnkoInternals.internalStartActivity(requireActivity(), WallpaperListActivity::class.java,
                        arrayOf("wallpaper_type" to "男神女神"))
                }
            }
        })

        // 卡通动漫
        ViewActions.bindClick(requireView().findViewById<ImageView>(R.id.nohtnig), object : ViewActions.OnClickListener {
            override fun onClick() {
                requireActivity().showAgreementDialog {
                    AnkoInternals.internalStartActivity(requireActivity(), WallpaperListActivity::class.java,
                        arrayOf("wallpaper_type" to "卡通动漫"))
                }
            }
        })

        // 备案
        requireView().findViewById<TextView>(R.id.imhqsn).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // The same TextView is looked up twice, once to underline it and once to bind its click.
        ViewActions.bindClick(requireView().findViewById<TextView>(R.id.imhqsn), object : ViewActions.OnClickListener {
            override fun onClick() {
                requireActivity().showAgreementDialog {
                    // Takes the activity, the page address and a title string; like the tiles, it
                    // is reached only through the dialog callback.
                    StatsTracker.openUrl(requireActivity(), "https://beian.miit.gov.cn/#/Integrated/recordQuery", "ICP/IP地址/域名信息备案管理系统")
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        
        // Reads the flag set in initViews, so the native ad depends on initViews having run before
        // this resume.
        if (DustbinPrefs.getBoolean("is_wall")) {
            // 清除标记，并在容器中显示内容
            DustbinPrefs.putBoolean("is_wall", false)
            // The flag is cleared before the ad call, so later resumes skip this block even if
            // showing the ad fails.
            requireActivity().showNativeAd(requireView().findViewById<FrameLayout>(R.id.ppjbkt))
        }
    }

    /**
     * Left empty because initViews does all of this fragment's setup.
     */
    override fun initData() {}
}
