/*
 * Wraps one SharedPreferences file per instance. The typed putters all go through put, which picks
 * the editor method by the value's runtime type. The file is looked up through the Application
 * context on every access, so it works only after AgreementManager.onCreate.
 */
package app.util.common

import android.content.Context
import android.content.SharedPreferences
import com.host.app.AgreementManager
import java.util.UUID

/**
 * The app's one key-value store over SharedPreferences: DustbinPrefs is the default store, and
 * getPrefs(name) opens another file with the same members.
 */
open class SharedPrefsHelper(private val name: String) {
    private val prefs: SharedPreferences
        get() = AgreementManager.context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun put(key: String, value: Any?) {
        val editor = prefs.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            // Null removes the key. Any other type is stored as its string: a Double 1.5 becomes
            // "1.5".
            null -> editor.remove(key)
            else -> editor.putString(key, value.toString())
        }
        // apply writes in the background, but later reads in this process already see the new
        // value.
        editor.apply()
    }

    /**
     * T is erased, so the as? check lets any stored value through, and a wrong type fails only
     * where the result is used. Only a missing key gives default.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T = (prefs.all[key] as? T) ?: default

    fun putString(key: String, value: String) = put(key, value)

    fun getString(key: String): String = prefs.getString(key, "") ?: ""

    fun putInt(key: String, value: Int) = put(key, value)

    fun getInt(key: String, default: Int = 0): Int = prefs.getInt(key, default)

    fun putBoolean(key: String, value: Boolean) = put(key, value)

    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)

    /** A random id made on first use and kept, sent with feedback. */
    fun getDeviceId(): String {
        // getString maps a missing key to "", so an empty id means none has been made yet.
        val id = getString("device_id")
        if (id.isNotEmpty()) return id
        return UUID.randomUUID().toString().also { putString("device_id", it) }
    }

    companion object {
        @JvmStatic
        fun getPrefs(name: String): SharedPrefsHelper = SharedPrefsHelper(name)
    }
}

object DustbinPrefs : SharedPrefsHelper("app_data")
