// Small working replacement for the maker's MMKV key-value helper, over SharedPreferences.
package com.androidx.utils

import android.app.ActivityThread
import android.content.Context

object PlateMmkvUtils {
    private val prefs get() = ActivityThread.currentApplication().getSharedPreferences("plate_mmkv", Context.MODE_PRIVATE)

    @JvmStatic
    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)
}
