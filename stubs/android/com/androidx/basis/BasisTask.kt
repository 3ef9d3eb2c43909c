// Stand-in for the maker's ad and platform library (BasisTask): not the real one. The ad switches
// answer off; only a test's own call turns them on.
package com.androidx.basis

import com.androidx.basis.fore.linser.NetListener

object BasisTask {
    const val BASIS_ZERO = "basis_zero"
    const val BASIS_TWO = "basis_two"
    const val BASIS_THREE = "basis_three"

    @JvmStatic var totalOnoff = false
    @JvmStatic var insideOnoff = false
    @JvmStatic var agreed = false
        private set

    @JvmStatic fun isTotalWOnoff(): Boolean = totalOnoff
    @JvmStatic fun isInsideLOnoff(): Boolean = insideOnoff

    /** The ad placement ids come as they are: nothing is decoded here. */
    @JvmStatic fun decryption(text: String): String = text
    @JvmStatic fun getBasisEntryByPID(pid: String): BasisEntry = BasisEntry(pid)

    @JvmStatic fun setAgree(agree: Boolean) { agreed = agree }
    @JvmStatic fun uploadClickPriAgree() {}
    @JvmStatic fun uploadLaunchAndBj() {}

    /** There is no remote configuration to fetch: reports finished at once. */
    @JvmStatic fun getConfAll(listener: NetListener) = listener.onFinish()
}
