// Stand-in for the Kotlin Android Extensions accessors of layout dlgag_acwuld (the synthetic
// plugin is gone in Kotlin 2): each view is found by its id.
package kotlinx.android.synthetic.main.dlgag_acwuld

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.pelbevik.tools.ldxzj.R

val Dialog.ivdszm_ldxxh: EditText get() = findViewById(R.id.ivdszm_ldxxh)
val Dialog.icmksd: TextView get() = findViewById(R.id.icmksd)
val Dialog.vnpl: View get() = findViewById(R.id.vnpl)
val Dialog.wnlm: View get() = findViewById(R.id.wnlm)
