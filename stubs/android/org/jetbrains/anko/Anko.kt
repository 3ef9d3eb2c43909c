// Stand-in for the three Anko members the app calls (Anko is not served): start an activity with
// extras, and a TextView's text colour as a property.
package org.jetbrains.anko

import android.app.Activity
import android.widget.TextView
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : Activity> Activity.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(this, T::class.java, arrayOf(*params))

/**
 * Anko's own textColor has no usable getter and throws when read; this stub returns
 * currentTextColor instead.
 */
var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)
