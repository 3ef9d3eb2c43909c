// Stand-in for the maker's ad library: its initialisation, which always succeeds here.
package com.androidx.provider.tools

import android.content.Context
import com.androidx.provider.callback.ClassifyListener

object LuckResult {
    @JvmStatic
    fun init(context: Context, listener: ClassifyListener) = listener.success()
}
