/*
 * Hosts three tab pages in one container and switches between them by hiding and showing fragments
 * rather than replacing them. initViews creates and adds the home page, then wires the three tab
 * rows to handlers in the companion object. Each handler hides every page created so far and
 * resets all tabs to their unselected look. It then adds its own page on first use, or shows it on
 * later uses, and marks its own tab selected. The selected flag on each tab row records which page
 * is visible. Back has to be pressed twice within two seconds before the exit path runs.
 */
package com.app.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentTransaction
import com.gyf.immersionbar.ImmersionBar
import com.pelbevik.tools.ldxzj.R
import com.app.page.dustbin.DustbinFragment
import com.app.ui.thirdtab.ThirdTabFragment
import com.app.ui.base.BaseCameraActivity
import com.prisanex.app.ui.WallpaperCategoryFragment
import com.umeng.analytics.MobclickAgent
import app.util.core.showAgreementDialog

class MainActivity : BaseCameraActivity() {
    /**
     * Each page stays null until its tab is first opened, except home, which initViews creates.
     * hideAllFragments and the tab handlers test for null to choose between add and show.
     */
    private var homeFragment: WallpaperCategoryFragment? = null
    private var secondTabFragment: DustbinFragment? = null
    private var thirdTabFragment: ThirdTabFragment? = null
    private val handler = Handler()
    /**
     * This holds the time in milliseconds of the last press that showed the toast. Starting at 0
     * means the first press always shows the toast.
     */
    private var lastBackPressTime: Long = 0
    override fun getLayoutId(): Int {
        return R.layout.uvcmiyc_bjtthxt
    }

    override fun onInitialize() {
    }

    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // Trace: a press at 10000 gives 10000 - 0 > 2000, so the toast shows and the stored time
        // becomes 10000. A press at 11500 gives 1500, which is not above 2000, so the exit branch
        // runs. A gap of exactly 2000 also counts as the second press.
        if (currentTime - lastBackPressTime > 2000) {
            Toast.makeText(this, "请再按一次退出程序", Toast.LENGTH_SHORT).show()
            lastBackPressTime = currentTime
        } else {
            // finish is only handed over as a lambda, so the activity closes only if
            // showAgreementDialog invokes it.
            showAgreementDialog {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears anything still queued on handler so that nothing posted through it runs after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // 不调用 super，不保存任何实例状态
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyUp(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * This dereferences homeFragment with !!, so it depends on initViews having set it first. It
     * adds the page rather than showing it. The colour, icon and selected flag it sets match what
     * onHomeTabClick sets, so the two stay consistent.
     */
    fun showHomeFragment() {
        // 设置沉浸式状态栏
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.zwelyn_pfax, homeFragment!!).commit()
        findViewById<TextView>(R.id.gdpt).setTextColor(resources.getColor(R.color.zjue))
        findViewById<ImageView>(R.id.wacsct)
            .setImageResource(R.drawable.uvcmiyc_avecre)
        // 选中首页Tab
        findViewById<LinearLayout>(R.id.yxskdp_yyiwn).setSelected(true)
    }

    /**
     * Home has to be created before showHomeFragment runs. The listeners pass this explicitly
     * because the handlers live in the companion object and hold no activity reference.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        // 初始化 Fragment
        if (homeFragment == null) {
            homeFragment = WallpaperCategoryFragment()
        }

        // 显示首页 Fragment
        showHomeFragment()

        // 设置 Tab 点击监听器
        findViewById<LinearLayout>(R.id.yxskdp_yyiwn).setOnClickListener(View.OnClickListener { v: View? -> onHomeTabClick(this, v) })
        findViewById<LinearLayout>(R.id.uamptiq).setOnClickListener(View.OnClickListener { v: View? -> onSecondTabClick(this, v) })
        findViewById<LinearLayout>(R.id.caoo).setOnClickListener(View.OnClickListener { v: View? -> onThirdTabClick(this, v) })
    }

    /**
     * This only queues hide operations on the caller's transaction, and nothing changes until the
     * caller commits. Pages never created are skipped.
     */
    fun hideAllFragments(transaction: FragmentTransaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment!!)
        }
        if (secondTabFragment != null) {
            transaction.hide(secondTabFragment!!)
        }
        if (thirdTabFragment != null) {
            transaction.hide(thirdTabFragment!!)
        }
    }

    /**
     * Unlike the transaction, these view changes apply at once. Handlers call this before styling
     * their own tab; calling it afterwards would leave every tab looking unselected and unflagged.
     */
    fun resetTabs() {
        // 重置所有Tab的选中状态
        findViewById<LinearLayout>(R.id.yxskdp_yyiwn).setSelected(false)
        findViewById<LinearLayout>(R.id.uamptiq).setSelected(false)
        findViewById<LinearLayout>(R.id.caoo).setSelected(false)

        // 重置所有文字颜色
        findViewById<TextView>(R.id.gdpt).setTextColor(resources.getColor(R.color.ihq))
        findViewById<TextView>(R.id.cjxou_oums).setTextColor(resources.getColor(R.color.ihq))
        findViewById<TextView>(R.id.ssjkok_gnjqkh).setTextColor(resources.getColor(R.color.ihq))

        // 重置所有图标
        findViewById<ImageView>(R.id.wacsct)
            .setImageResource(R.drawable.uvcmiyc_baeduf)
        findViewById<ImageView>(R.id.lprlka_nzrf)
            .setImageResource(R.drawable.uvcmiyc_dfeg)
        findViewById<ImageView>(R.id.ilujts_qzivw)
            .setImageResource(R.drawable.uvcmiyc_eufxlo)
    }

    companion object {
        /**
         * The early return on an already-selected tab stops a repeated tap from re-hiding and
         * re-showing the same page. Of the three handlers, only this one also records a "home"
         * event through MobclickAgent.
         */
        private fun onHomeTabClick(activity: MainActivity, v: View?) {
            // 如果已经选中则不处理
            if (activity.findViewById<View>(R.id.yxskdp_yyiwn).isSelected) {
                return
            }

            // 事务初始化
            val transaction = activity.supportFragmentManager.beginTransaction()

            // 隐藏所有fragment
            activity.hideAllFragments(transaction)

            // 重置所有Tab的状态
            activity.resetTabs()

            MobclickAgent.onEvent(activity, "home")

            // 设置沉浸式状态栏
            ImmersionBar.with(activity).statusBarDarkFont(true).init()

            // 显示目标fragment
            if (activity.homeFragment == null) {
                // Once initViews has run, homeFragment is already set, so the show branch is
                // taken.
                activity.homeFragment = WallpaperCategoryFragment()
                transaction.add(R.id.zwelyn_pfax, activity.homeFragment!!)
            } else {
                transaction.show(activity.homeFragment!!)
            }

            // 设置选中状态
            activity.findViewById<TextView>(R.id.gdpt).setTextColor(activity.resources.getColor(R.color.zjue))
            activity.findViewById<ImageView>(R.id.wacsct)
                .setImageResource(R.drawable.uvcmiyc_avecre)
            activity.findViewById<LinearLayout>(R.id.yxskdp_yyiwn).setSelected(true)

            // 提交事务
            transaction.commit()
        }

        private fun onSecondTabClick(activity: MainActivity, v: View?) {
            // 如果已经选中则不处理
            if (activity.findViewById<View>(R.id.uamptiq).isSelected) {
                return
            }

            // 事务初始化
            val transaction = activity.supportFragmentManager.beginTransaction()

            // 隐藏所有fragment
            activity.hideAllFragments(transaction)

            // 重置所有Tab的状态
            activity.resetTabs()

            // 设置沉浸式状态栏
            ImmersionBar.with(activity).statusBarDarkFont(true).init()

            // 显示目标fragment
            if (activity.secondTabFragment == null) {
                // The first visit creates and adds the page. Later visits show the same instance,
                // so its state survives switching tabs.
                activity.secondTabFragment = DustbinFragment()
                transaction.add(R.id.zwelyn_pfax, activity.secondTabFragment!!)
            } else {
                transaction.show(activity.secondTabFragment!!)
            }

            // 设置选中状态
            activity.findViewById<TextView>(R.id.cjxou_oums).setTextColor(activity.resources.getColor(R.color.zjue))
            activity.findViewById<ImageView>(R.id.lprlka_nzrf)
                .setImageResource(R.drawable.uvcmiyc_dohtgk)
            activity.findViewById<LinearLayout>(R.id.uamptiq).setSelected(true)

            // 提交事务
            transaction.commit()
        }

        private fun onThirdTabClick(activity: MainActivity, v: View?) {
            // 如果已经选中则不处理
            if (activity.findViewById<View>(R.id.caoo).isSelected) {
                return
            }

            // 事务初始化
            val transaction = activity.supportFragmentManager.beginTransaction()

            // 隐藏所有fragment
            activity.hideAllFragments(transaction)

            // 重置所有Tab的状态
            activity.resetTabs()

            // 设置沉浸式状态栏
            ImmersionBar.with(activity).statusBarDarkFont(true).init()

            // 显示目标fragment
            if (activity.thirdTabFragment == null) {
                // This follows the same add-once, then show pattern as the other tabs, keeping one
                // ThirdTabFragment instance for the activity's lifetime.
                activity.thirdTabFragment = ThirdTabFragment()
                transaction.add(R.id.zwelyn_pfax, activity.thirdTabFragment!!)
            } else {
                transaction.show(activity.thirdTabFragment!!)
            }

            // 设置选中状态
            activity.findViewById<TextView>(R.id.ssjkok_gnjqkh).setTextColor(activity.resources.getColor(R.color.zjue))
            activity.findViewById<ImageView>(R.id.ilujts_qzivw)
                .setImageResource(R.drawable.uvcmiyc_dofmzk)
            activity.findViewById<LinearLayout>(R.id.caoo).setSelected(true)

            // 提交事务
            transaction.commit()
        }
    }
}
