/*
 * Sets up app-wide state when the process starts. It stores itself as the static context and
 * instance the helpers use, registers an activity lifecycle callback and restarts Koin with the
 * app's modules. The statics are valid only after onCreate, and reading them sooner throws.
 */
package com.host.app

import android.app.Application
import android.content.Context
import app.di.modules.modules
import com.androidx.utils.PlateInsideActivityUtil
import com.umeng.commonsdk.UMConfigure
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * The Application: keeps the app context for the helpers and starts Koin with the app's modules.
 */
class AgreementManager : Application() {
    override fun onCreate() {
        super.onCreate()
        // Set first, so that anything reached by the later steps already finds the context.
        context = this
        instance = this
        registerActivityLifecycleCallbacks(PlateInsideActivityUtil.getInstance())
        // onCreate runs once on a device; a host that makes a new Application starts Koin anew
        stopKoin()
        startKoin {
            androidContext(this@AgreementManager)
            modules(modules)
        }
    }

    /** The user agreed to the privacy policy: analytics may now collect. */
    fun onAgreed() {
        UMConfigure.submitPolicyGrantResult(this, true)
    }

    companion object {
        @JvmStatic
        lateinit var context: Context

        private lateinit var instance: AgreementManager

        @JvmStatic
        fun getInstance(): AgreementManager = instance
    }
}
