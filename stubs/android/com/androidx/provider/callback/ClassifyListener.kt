// Stand-in for the maker's ad library: the result of its initialisation.
package com.androidx.provider.callback

interface ClassifyListener {
    fun error(error: String?)
    fun success()
}
