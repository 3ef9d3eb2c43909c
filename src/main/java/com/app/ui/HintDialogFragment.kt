/*
 * Shows a dialog whose only text view takes its title from a string resource the caller picks,
 * with R.string.lblzss as the default.
 */
package com.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.pelbevik.tools.ldxzj.R

class HintDialogFragment : DialogFragment() {

    /**
     * This is read only in onViewCreated, so it must be set before the view exists. As a plain
     * field it is null again in a dialog the framework recreates.
     */
    var titleResId: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.uvcmiyc_srug, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.srug_ctlxy).text = getString(titleResId ?: R.string.lblzss)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
