// Stand-in for the maker's platform library: told when the remote configuration is loaded.
package com.androidx.basis.fore.linser

interface NetListener {
    fun onFinish()
}
