/*
 * Turns Base64 text back into a UTF-8 string; nothing else is transformed.
 */
package crypt.codec.util

import android.util.Base64

object CryptUtils {
    /** The key server sends its key list as Base64 of UTF-8 text. */
    @JvmStatic
    fun decrypt(text: String): String = String(Base64.decode(text, Base64.DEFAULT), Charsets.UTF_8)
}
