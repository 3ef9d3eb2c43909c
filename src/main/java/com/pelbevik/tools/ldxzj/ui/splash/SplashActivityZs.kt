/*
 * Runs the launch screen: it shows a privacy dialog unless agreement is already stored, then plays
 * a Lottie animation, requests account keys and schedules a fallback jump to MainActivity.
 * Channels whose name contains "lm" skip config loading and ad init. For other channels, a
 * successful ad init leads to a splash ad when two BasisTask switches are on, and otherwise to a
 * 2-second jump. Every route to MainActivity goes through goToMainActivity, which canJump lets run
 * once. Pending jumps live on two handlers that onDestroy clears.
 */
package com.pelbevik.tools.ldxzj.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.androidx.basis.BasisTask
import com.androidx.basis.fore.linser.NetListener
import com.androidx.provider.callback.ClassifyListener
import com.androidx.provider.callback.ResourceCallback
import com.androidx.provider.luck.LuckWork
import com.androidx.provider.tools.LuckResult
import com.androidx.utils.PlateMmkvUtils
import com.pelbevik.tools.ldxzj.R
import com.ny.key.AccountCallBack
import com.ny.key.KeyInfro
import com.app.ui.MainActivity
import com.app.ui.base.BaseCameraActivity
import com.host.app.AgreementManager
import app.util.core.AgreementStatusStore
import core.util.common.ChannelUtils
import app.util.common.DustbinPrefs
import appkit.network.api.AgreementApi
import appkit.ui.widget.dialog.privacy.agreement.PrivacyDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashActivityZs : BaseCameraActivity() {
    /**
     * Holds jumpRunnable. Most reschedules remove it before posting again, so the newer delay
     * replaces the older one.
     */
    private val delayHandler = Handler()
    /**
     * Set by the ad's onShow. onClose reads it to choose between jumping at once and waiting 2
     * seconds.
     */
    private var adShown = false
    private var jumpMode = 0
    private var configLoaded = false
    /**
     * A single shared instance, so removeCallbacks can cancel a jump that was posted earlier.
     */
    private val jumpRunnable = Runnable { goToMainActivity(jumpMode) }
    override fun getLayoutId(): Int = R.layout.activity_splash_zs
    override fun onInitialize() {}
    /**
     * Several timers (5 s, 2 s, 10 s) and the ad close can each fire, and this flag makes only the
     * first one navigate.
     */
    private var canJump = true
    /**
     * Set only when LuckResult.init reports success, through onPrivacyAgreed.
     */
    private var privacyAgreed = false
    /**
     * True when startSplash ran before ad init succeeded, so the ad-or-2-second choice is deferred
     * to onPrivacyAgreed.
     */
    private var privacyPending = false
    private fun startSplash() {
        checkChannel()
        findViewById<LottieAnimationView>(R.id.lovlmis).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.lovlmis).playAnimation()
        loadAccount()
        // Fallback jump. If ad init never succeeds, for example on an "lm" channel, MainActivity
        // still opens after 5000 ms.
        delayHandler.postDelayed(jumpRunnable, 5000L)
        if (privacyAgreed) {
            privacyPending = false
            // With both switches on, the ad is shown. Otherwise the 5 s fallback is swapped for a
            // 2 s one.
            if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
                showAd()
            } else {
                delayHandler.removeCallbacks(jumpRunnable)
                delayHandler.postDelayed(jumpRunnable, 2000L)
            }
        } else {
            privacyPending = true
        }
    }
    /**
     * Runs on ad init success and repeats startSplash's ad decision only if startSplash has
     * already deferred it.
     */
    private fun onPrivacyAgreed() {
        privacyAgreed = true
        if (privacyPending) {
            if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
                showAd()
            } else {
                delayHandler.removeCallbacks(jumpRunnable)
                delayHandler.postDelayed(jumpRunnable, 2000L)
            }
        }
    }
    private val timeoutHandler = Handler(Looper.getMainLooper())
    override fun onDestroy() {
        super.onDestroy()
        // Drops pending jumps so a destroyed splash cannot start MainActivity.
        delayHandler.removeCallbacksAndMessages(null)
        timeoutHandler.removeCallbacksAndMessages(null)
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consumes Back so the splash cannot be left before it navigates.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) return true
        return super.onKeyDown(keyCode, event)
    }
    override fun initView(savedInstanceState: Bundle?) {
        // The agreement URL load starts before the dialog or splash begins and runs independently
        // of them.
        loadAgreementUrls()
        showPrivacyDialog()
    }
    private fun goToMainActivity(mode: Int) {
        if (!canJump) return
        canJump = false
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP is added, then finish() removes the splash from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    private fun loadAccount() {
        // The two callbacks store their keys under separate preference keys, "callshow_appkey" and
        // "appkey".
        KeyInfro.getAcccount("YOUR_APP_ID", false, "YOUR_ORG_ID", object : AccountCallBack() {
            override fun callshowInfro(appkey: String) {
                DustbinPrefs.put("callshow_appkey", appkey)
            }
            override fun jishuInfro(appkey: String) {
                DustbinPrefs.put("appkey", appkey)
            }
        })
    }

    private fun loadAgreementUrls() {
        val channel = ChannelUtils.getChannel(this)
        // The "baidu" channel gets fixed URLs and skips the network request.
        if (channel.equals("baidu")) {
            DustbinPrefs.put("privacy_agreement", "https://h5.agreements.example/protocol-config/app/87acf148c73f4ac9a1892acbbf414295.html")
            DustbinPrefs.put("user_agreement", "https://h5.agreements.example/protocol-config/app/cf29a6260179402eb8429e622d4edb07.html")
            DustbinPrefs.put("sdk_list_agreement", "https://h5.agreements.example/protocol-config/app/422d7ea39afe448898c771c2d5652ef5.html")
            DustbinPrefs.put("detailed_list_agreement", "https://h5.agreements.example/protocol-config/app/30e43258fc7541edb9b37721a28d9364.html")
            return
        }
        // Runs in a new IO scope that is not tied to the activity. Any exception leaves the
        // previously stored URLs unchanged.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = AgreementApi(1).api.fetchAgreements()
                // Types 1, 2, 7 and 8 map to the four preference keys and other types are ignored.
                // If two entries share a type, the later one overwrites the earlier.
                if (response.code == 200) {
                    response.data?.forEach { protocol ->
                        if (protocol?.protocolType == 1) {
                            DustbinPrefs.put("privacy_agreement", protocol.protocolUrl)
                        }
                        if (protocol?.protocolType == 2) {
                            DustbinPrefs.put("user_agreement", protocol.protocolUrl)
                        }
                        if (protocol?.protocolType == 7) {
                            DustbinPrefs.put("sdk_list_agreement", protocol.protocolUrl)
                        }
                        if (protocol?.protocolType == 8) {
                            DustbinPrefs.put("detailed_list_agreement", protocol.protocolUrl)
                        }
                    }
                }
            } catch (e: Exception) {
                // Agreement URLs are optional; fetch failures are ignored
            }
        }
    }
    private fun initAds() {
        // The upload happens before the switch check, so it runs even when ads are off.
        BasisTask.uploadLaunchAndBj()
        if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
            LuckResult.init(applicationContext, object : ClassifyListener {
                override fun error(error: String?) {
                    val channel = ChannelUtils.getChannel(this@SplashActivityZs)
                    // On ad init error, non-"lm" channels cut the wait to 2 s. "lm" channels keep
                    // the 5 s fallback.
                    if (!channel.contains("lm")) {
                        delayHandler.removeCallbacks(jumpRunnable)
                        delayHandler.postDelayed(jumpRunnable, 2000L)
                    }
                }
                override fun success() {
                    onPrivacyAgreed()
                }
            })
        } else {
            val channel = ChannelUtils.getChannel(this@SplashActivityZs)
            if (!channel.contains("lm")) {
                delayHandler.removeCallbacks(jumpRunnable)
                delayHandler.postDelayed(jumpRunnable, 2000L)
            }
        }
    }
    private fun showPrivacyDialog() {
        // A stored agreement skips the dialog and goes straight to the splash.
        if (AgreementStatusStore.agreementStatus) {
            startSplash()
        } else {
            PrivacyDialog.show(this, object : PrivacyDialog.Listener {
                override fun onAgree() {
                    BasisTask.setAgree(true)
                    AgreementStatusStore.agreementStatus = true
                    // The agree-click upload is sent only when this MMKV flag is true.
                    if (PlateMmkvUtils.getBoolean("agreementDialogIsClick")) {
                        BasisTask.uploadClickPriAgree()
                    }
                    AgreementManager.getInstance().onAgreed()
                    startSplash()
                }
                override fun onDisagree() {
                    // Disagreeing closes the splash without opening MainActivity.
                    finish()
                }
            })
        }
    }
    private fun loadConfigThenAds() {
        // Config is fetched first, and initAds runs only in the fetch's onFinish callback.
        if (!configLoaded) {
            BasisTask.getConfAll(object : NetListener {
                override fun onFinish() {
                    initAds()
                }
            })
        } else {
            initAds()
        }
    }
    private fun checkChannel() {
        val channel = ChannelUtils.getChannel(this@SplashActivityZs)
        // For "lm" channels nothing here runs, so privacyAgreed stays false and the 5 s fallback
        // drives the jump.
        if (!channel.contains("lm")) {
            loadConfigThenAds()
        }
    }
    private fun showAd(zero: Int = 0) {
        // The fallback is cancelled while the ad loads. The 10 s timeout below takes its place.
        delayHandler.removeCallbacks(jumpRunnable)
        LuckWork.loadS(this,
            BasisTask.getBasisEntryByPID(
                BasisTask.decryption(
                    BasisTask.BASIS_ZERO
                )
            ),
            findViewById<FrameLayout>(R.id.bztj_cqxzyur),
            true,
            object : ResourceCallback {
                override fun onClose() {
                    timeoutHandler.removeCallbacksAndMessages(null)
                    // After the ad has shown, closing it jumps at once. A close without a show
                    // waits 2 s.
                    if (adShown) {
                        goToMainActivity(jumpMode)
                    } else {
                        delayHandler.postDelayed(jumpRunnable, 2000L)
                    }
                }
                override fun onShow() {
                    // Once the ad shows, the timeout is cancelled, so only onClose can move on
                    // from there.
                    timeoutHandler.removeCallbacksAndMessages(null)
                    adShown = true
                }
            })
        timeoutHandler.removeCallbacksAndMessages(null)
        // Caps ad loading at 10 s. If neither onShow nor onClose arrives by then, the app jumps
        // anyway.
        timeoutHandler.postDelayed({ goToMainActivity(jumpMode) }, 10000L)
    }
}
