/*
 * Collects text parts in a SpannableStringBuilder tied to one TextView. append returns the builder
 * for chaining, and create writes the text into the view and returns it.
 */
package com.util.span

import android.text.SpannableStringBuilder
import android.widget.TextView

/** Builds a text from parts; create() writes it into the view. */
class SpanBuilder private constructor(private val view: TextView) {
    private val text = SpannableStringBuilder()

    fun append(part: CharSequence): SpanBuilder = apply { text.append(part) }

    fun create(): SpannableStringBuilder = text.also { view.text = it }

    companion object {
        @JvmStatic
        fun with(view: TextView): SpanBuilder = SpanBuilder(view)
    }
}
