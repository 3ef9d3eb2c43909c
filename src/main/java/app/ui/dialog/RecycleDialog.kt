/*
 * Gives the app's dialogs a shared window setup. onCreate builds the content from the subclass
 * hooks and styles the window, and onStart plays the enter animator on the decor view.
 */
package app.ui.dialog

import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager

/**
 * Base of the app's dialogs: sets the subclass's layout, calls its view hook, then applies the dim
 * amount, the width ratio where one is given and the enter animation (none where the hook gives
 * none). Subclasses override one of the two hook sets: getLayoutRes/initView or
 * getLayoutId/setupViews.
 */
abstract class RecycleDialog(context: Context) : Dialog(context) {
    open fun getLayoutRes(): Int = 0
    /**
     * Falls back to getLayoutRes, so overriding either hook reaches setContentView; overriding
     * neither passes 0.
     */
    open fun getLayoutId(): Int = getLayoutRes()
    open fun initView() {}
    open fun setupViews() {}
    open fun getHeaderView(): Any? = null
    open fun getFooterView(): Any? = null
    open fun getEnterAnimator(): AnimatorSet? = null
    open fun getExitAnimator(): AnimatorSet? = null
    open fun getDimAmount(): Float = 0.5f

    /** A fraction of the screen width; 0 keeps the layout's own width. */
    open fun getWidthRatio(): Float = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // Both view hooks run after setContentView, so their findViewById calls see the layout;
        // initView runs before setupViews.
        initView()
        setupViews()
        val window = window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setDimAmount(getDimAmount())
        // For example, a ratio of 0.85 on a 1080-pixel-wide screen gives a 918-pixel window; a
        // ratio of 0 or less skips setLayout.
        if (getWidthRatio() > 0f) {
            val width = (context.resources.displayMetrics.widthPixels * getWidthRatio()).toInt()
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        window.setWindowAnimations(0)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so each show plays the animator again.
        getEnterAnimator()?.apply { setTarget(window!!.decorView); start() }
    }
}
