/*
 * Maps RecycleDialog's hooks onto another set of names. Each override below forwards to the
 * renamed counterpart, so subclasses implement layoutResId and initViews and may change the dim
 * amount and the animators.
 */
package app.base.common

import android.animation.AnimatorSet
import android.content.Context
import app.ui.dialog.RecycleDialog

/** The dialog base under the names layoutResId, initViews, dimAmount and enter/exitAnimator. */
abstract class BaseDialog(context: Context) : RecycleDialog(context) {
    abstract fun layoutResId(): Int
    abstract fun initViews()
    open fun dimAmount(): Float = 0.5f
    open fun enterAnimator(): AnimatorSet? = null
    open fun exitAnimator(): AnimatorSet? = null

    override fun getLayoutRes(): Int = layoutResId()
    override fun initView() = initViews()
    override fun getDimAmount(): Float = dimAmount()
    override fun getEnterAnimator(): AnimatorSet? = enterAnimator()
    override fun getExitAnimator(): AnimatorSet? = exitAnimator()
}
