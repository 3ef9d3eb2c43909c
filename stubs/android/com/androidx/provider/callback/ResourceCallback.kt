// Stand-in for the maker's ad library: told when an ad shows and when it closes.
package com.androidx.provider.callback

interface ResourceCallback {
    fun onShow()
    fun onClose()
}
