// Stand-in for Anko's internal activity starter (Anko is not served).
package org.jetbrains.anko.internals

import android.content.Context
import android.content.Intent
import android.os.Bundle

object AnkoInternals {
    @JvmStatic
    fun internalStartActivity(context: Context, activity: Class<*>, params: Array<out Pair<String, Any?>>) {
        val extras = Bundle()
        for ((key, value) in params) {
            // Only null, String, Int, Long and Boolean values are accepted here, and anything else
            // throws IllegalArgumentException. Anko's own starter also puts Serializable,
            // Parcelable, array and other extras, and throws its AnkoException for the rest.
            when (value) {
                null -> extras.putString(key, null)
                is String -> extras.putString(key, value)
                is Int -> extras.putInt(key, value)
                is Long -> extras.putLong(key, value)
                is Boolean -> extras.putBoolean(key, value)
                else -> throw IllegalArgumentException("extra $key of type ${value.javaClass} is not supported")
            }
        }
        context.startActivity(Intent(context, activity).putExtras(extras))
    }
}
