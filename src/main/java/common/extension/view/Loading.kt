package common.extension.view

import android.app.Activity

/** Runs the block; its work is quick and on the main thread, so no indicator shows. */
fun Activity.withLoading(block: () -> Unit) = block()
