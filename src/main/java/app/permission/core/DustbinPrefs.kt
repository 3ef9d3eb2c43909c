/*
 * Requests runtime permissions through a view-less fragment. subscribe adds a PermissionFragment,
 * whose onCreate launches the system request; the fragment then removes itself and reports one
 * combined result.
 */
package app.permission.core

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class PermissionResult(val granted: Boolean)

/** Asks Android for permissions on behalf of an activity: requestAll(...).subscribe { result -> }. */
class DustbinPrefs(private val activity: FragmentActivity) {
    fun requestAll(vararg permissions: String): Request = Request(arrayOf(*permissions))

    inner class Request(private val permissions: Array<String>) {
        /** Calls back once, with granted true when every permission was granted. */
        fun subscribe(onResult: (PermissionResult) -> Unit) {
            // commitNow attaches the fragment at once, so this needs an activity whose state has
            // not yet been saved.
            activity.supportFragmentManager.beginTransaction()
                .add(PermissionFragment(permissions, onResult), null)
                .commitNow()
        }
    }
}

/** A view-less fragment that makes the system request and removes itself after the answer. */
class PermissionFragment(
    private val permissions: Array<String> = emptyArray(),
    private val onResult: ((PermissionResult) -> Unit)? = null
) : Fragment() {
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { answers ->
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        // An empty map, as from a request cut short, counts as not granted; {CAMERA=true,
        // RECORD_AUDIO=false} also gives false.
        onResult?.invoke(PermissionResult(answers.isNotEmpty() && answers.values.all { it }))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment the system re-creates comes back through the default arguments with no
        // callback, so it only removes itself.
        if (onResult == null) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        } else {
            launcher.launch(permissions)
        }
    }
}
