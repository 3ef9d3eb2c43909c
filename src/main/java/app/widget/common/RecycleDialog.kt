/*
 * Maps a third hook set onto the app's dialog base. initView calls the no-argument onCreate, then
 * applies the animation style when one is given.
 */
package app.widget.common

import android.content.Context

/** The dialog base under the names getLayoutId, onCreate and getAnimationStyle. */
abstract class RecycleDialog(context: Context) : app.ui.dialog.RecycleDialog(context) {
    open fun getDialogView(): Any? = null
    open fun onCreate() {}

    /** A window animation style; null gives none. */
    open fun getAnimationStyle(): Int? = null

    override fun initView() {
        onCreate()
        getAnimationStyle()?.let { window?.setWindowAnimations(it) }
    }
}
