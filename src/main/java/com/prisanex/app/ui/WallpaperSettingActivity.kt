/*
 * Shows one wallpaper image, lets the user download it to local storage and the gallery, and
 * applies the downloaded file as the device wallpaper. The WallpaperItem arrives through start(),
 * which keeps it in the companion and in the Intent; onInit reads it, loads its url into the
 * preview and wires the download and set buttons. The enabled state of the gvpwj_utif view acts as
 * a shared busy flag: download callbacks and setWallpaper clear it while work runs, the click
 * handlers and the back key check it, and every ending of that work sets it again. Setting the
 * wallpaper runs on a worker thread and reports back through EventBus messages handled by onEvent,
 * so the screen stays registered from onInit until onDestroy.
 */
package com.prisanex.app.ui

import android.annotation.SuppressLint
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.pelbevik.tools.ldxzj.R
import com.common.event.MessageEvent
import com.app.ui.base.BaseCameraActivity
import com.jalnenia.amdnmsgr.wasrgg.benafsfsf.WallpaperItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import core.download.helper.DownloadCallback
import core.download.helper.DownloadTask
import core.download.helper.DownloadUtils
import core.image.helper.DisplayUtils
import app.util.core.checkPermission
import app.util.core.showAgreementDialog
import app.util.core.storagePermissions
import app.util.common.DustbinPrefs
import core.utils.helper.FileSaver
import common.library.utils.StatusBarUtil
import core.utils.helper.LogUtils
import core.utils.helper.NetworkUtils
import common.library.utils.ToastUtils
import app.utils.ext.ViewActions

class WallpaperSettingActivity : BaseCameraActivity() {
    override fun getLayoutId(): Int = R.layout.activity_wallpaper_setting

    override fun initViews() {
    }

    companion object {
        /**
         * Set by start() and kept in the Intent too, so a screen that the system recreates in a new
         * process reads it back in onInit; the `!!` reads below throw if start() never ran.
         */
        private var currentWallpaper: WallpaperItem? = null
        /**
         * getParcelableExtra in onInit reads this extra back, so WallpaperItem has to be
         * Parcelable for the Intent route to work.
         */
        fun start(context: Context, wallPaperBean: WallpaperItem) {
            val intent = Intent(context, WallpaperSettingActivity::class.java)
            intent.putExtra("wallpaper", wallPaperBean)
            currentWallpaper = wallPaperBean
            context.startActivity(intent)
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingTop(this, findViewById<RelativeLayout>(R.id.cuwrjp))
        // Registration here and unregistration in onDestroy bound the window in which onEvent
        // receives the to_finish and to_error messages posted by setWallpaper's thread.
        EventBus.getDefault().register(this)
        // The is_wall flag is written each time this screen is opened.
        DustbinPrefs.put("is_wall", true)
        // The Intent extra wins, and the elvis keeps whatever start() left in the companion when
        // the extra is missing.
        currentWallpaper = intent.getParcelableExtra("wallpaper") ?: currentWallpaper
        // Besides closing the screen, this view's enabled state is the busy flag that the click
        // handlers and the back key read.
        findViewById<LinearLayout>(R.id.gvpwj_utif).setOnClickListener {
            finish()
        }
        // The preview loads only when both the item and its url are non-null.
        currentWallpaper?.url?.let {
            DisplayUtils.instance().request(it).load().centerCrop().into(findViewById<ImageView>(R.id.myxsh))
        }
        ViewActions.bindClick(findViewById<LinearLayout>(R.id.tboaew), object : ViewActions.OnClickListener {
            override fun onClick() {
                // Taps are ignored while busy, so a second tap during a download or a wallpaper
                // change starts nothing.
                if (findViewById<LinearLayout>(R.id.gvpwj_utif).isEnabled) {
                    requestDownloadPermission()
                }
            }
        })
        ViewActions.bindClick(findViewById<TextView>(R.id.bjyqda_ldlpcw), object : ViewActions.OnClickListener {
            override fun onClick() {
                if (findViewById<LinearLayout>(R.id.gvpwj_utif).isEnabled) {
                    // The set path shows the agreement dialog first and calls setWallpaper only
                    // from its callback.
                    showAgreementDialog(false) { setWallpaper() }
                }
            }
        })
        // Hides the tboaew download bar at once when the file is already on disk from an earlier
        // download.
        updateDownloadBar()
    }

    /**
     * Acts only on a url that already has a local file; otherwise it just shows a toast. The busy
     * flag and the uccnlwm overlay are set on the main thread before the worker starts, and
     * onEvent undoes both.
     */
    fun setWallpaper() {
        if (DownloadUtils.isDownloaded(currentWallpaper!!.url)) {
            val wallpaperManager =
                WallpaperManager.getInstance(this@WallpaperSettingActivity)
            findViewById<LinearLayout>(R.id.gvpwj_utif).isEnabled = false
            findViewById<LinearLayout>(R.id.uccnlwm).visibility = View.VISIBLE
            // setBitmap runs off the main thread, and the outcome travels through EventBus instead
            // of touching views here, because onEvent is subscribed with ThreadMode.MAIN.
            Thread {
                try {
                    wallpaperManager.setBitmap(
                        BitmapFactory.decodeFile(
                            DownloadUtils.getLocalPath(
                                currentWallpaper!!.url
                            )
                        )
                    )
                    EventBus.getDefault()
                        .post(MessageEvent.getInstance("to_finish"))
                } catch (e: Exception) {
                    EventBus.getDefault().post(MessageEvent.getInstance("to_error"))
                }
            }.start()
        } else {
            ToastUtils.show("请下载后再来设置哦")
        }
    }

    /**
     * The bar is visible only while the url has no local file; it is rechecked at startup and
     * after each finished download.
     */
    fun updateDownloadBar() {
        if (DownloadUtils.isDownloaded(currentWallpaper!!.url)) {
            findViewById<LinearLayout>(R.id.tboaew).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.tboaew).visibility = View.VISIBLE
        }
    }

    @SuppressLint("CheckResult")
    fun requestDownloadPermission() {
        // The network is checked before any permission prompt, so an offline tap shows only the
        // toast.
        if (!NetworkUtils.isNetworkAvailable()) {
            Toast.makeText(this, "网络连接异常！", Toast.LENGTH_LONG).show()
            return
        }
        // The download sits behind both the storage permission check, with request code 1, and the
        // agreement dialog.
        checkPermission(
            1,
            storagePermissions
        )  {
            showAgreementDialog(false) {
                downloadWallpaper()
            }
        }
    }

    fun downloadWallpaper() {
        // A repeat call after completion shows a toast instead of fetching again.
        if (DownloadUtils.isDownloaded(currentWallpaper!!.url)) {
            ToastUtils.show("已下载")
        } else {
            // Every callback that touches views posts through runOnUiThread, so the view updates
            // work whatever thread the download library calls from.
            DownloadUtils.startDownload(
                currentWallpaper!!.url,
                object : DownloadCallback {
                    override fun onPrepare(task: DownloadTask?) {
                        LogUtils.d("download onPrepare")
                    }

                    // onStart and onDownloading lock the screen and show the svtpc_rdaxva progress
                    // view; onPause, onCancel, onError and onCompleted unlock it and hide that
                    // view again.
                    override fun onStart(task: DownloadTask?) {
                        LogUtils.d("download onStart")
                        runOnUiThread(Runnable {
                            findViewById<LinearLayout>(R.id.gvpwj_utif).isEnabled = false
                            findViewById<LinearLayout>(R.id.svtpc_rdaxva).visibility = View.VISIBLE
                        })
                    }

                    override fun onPause(task: DownloadTask?) {
                        LogUtils.d("download onPause")
                        runOnUiThread(Runnable {
                            findViewById<LinearLayout>(R.id.gvpwj_utif).isEnabled = true
                            findViewById<LinearLayout>(R.id.svtpc_rdaxva).visibility = View.GONE
                        })
                    }

                    // After unlocking, this copies the image through FileSaver, broadcasts a media
                    // scan so the copy appears in the gallery, and refreshes the download bar,
                    // which now hides because the file exists.
                    override fun onCompleted(task: DownloadTask?) {
                        LogUtils.d("download onCompleted")
                        runOnUiThread(Runnable {
                            findViewById<LinearLayout>(R.id.gvpwj_utif).isEnabled = true
                            findViewById<LinearLayout>(R.id.svtpc_rdaxva).visibility = View.GONE
                            val path = FileSaver.saveBitmap(
                                BitmapFactory.decodeFile(DownloadUtils.getLocalPath(currentWallpaper!!.url)),
                                this@WallpaperSettingActivity
                            )
                            this@WallpaperSettingActivity.sendBroadcast(
                                Intent(
                                    "android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                    Uri.parse("file://" + path)
                                )
                            )
                            ToastUtils.show("保存成功")
                            updateDownloadBar()
                        })
                    }

                    override fun onCancel(task: DownloadTask?) {
                        LogUtils.d("download onCancel")
                        runOnUiThread(Runnable {
                            findViewById<LinearLayout>(R.id.gvpwj_utif).isEnabled = true
                            findViewById<LinearLayout>(R.id.svtpc_rdaxva).visibility = View.GONE
                        })
                    }

                    override fun onError(task: DownloadTask?, code: Int) {
                        LogUtils.d("download onError")
                        runOnUiThread(Runnable {
                            // The network toast shows only when offline; any other error code just
                            // resets the screen with no message.
                            if (!NetworkUtils.isNetworkAvailable()) {
                                Toast.makeText(
                                    this@WallpaperSettingActivity,
                                    "网络连接异常！",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                            findViewById<LinearLayout>(R.id.gvpwj_utif).isEnabled = true
                            findViewById<LinearLayout>(R.id.svtpc_rdaxva).visibility = View.GONE
                        })
                    }

                    override fun onDownloading(task: DownloadTask?) {
                        LogUtils.d("download onDownloading")
                        runOnUiThread(Runnable {
                            findViewById<LinearLayout>(R.id.gvpwj_utif).isEnabled = false
                            // Progress is truncated to a whole percent by toInt, so 42.7 shows as
                            // "42%".
                            findViewById<TextView>(R.id.vpsqx_nhzbso).text = task?.progress?.toInt().toString() + "%"
                        })
                    }

                    override fun onAlreadyDownload() {
                        LogUtils.d("download onAlreadyDownload")
                    }
                })
        }
    }

    // The back key is ignored while a download or a wallpaper change is running
    override fun dispatchKeyEvent(keyEvent: KeyEvent): Boolean {
        // Returning true consumes the back key while busy; every other key goes to the default
        // dispatch.
        if (keyEvent.keyCode == KeyEvent.KEYCODE_BACK) {
            if (findViewById<LinearLayout>(R.id.gvpwj_utif).isEnabled) {
                return super.dispatchKeyEvent(keyEvent)
            }
            return true
        }
        return super.dispatchKeyEvent(keyEvent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: MessageEvent) {
        // Success unlocks the screen, hides the overlay and closes it; the to_error branch unlocks
        // the screen and hides the overlay but keeps the screen open.
        if (messageEvent.message == "to_finish") {
            findViewById<LinearLayout>(R.id.gvpwj_utif).isEnabled = true
            findViewById<LinearLayout>(R.id.uccnlwm).visibility = View.GONE
            ToastUtils.show("设置成功")
            finish()
        } else if (messageEvent.message == "to_error") {
            findViewById<LinearLayout>(R.id.gvpwj_utif).isEnabled = true
            findViewById<LinearLayout>(R.id.uccnlwm).visibility = View.GONE
            ToastUtils.show("设置失败")
        }
    }

    override fun onPause() {
        super.onPause()
        // The isFirst flag is written every time the screen leaves the foreground, not only when
        // it is destroyed.
        DustbinPrefs.put("isFirst", true)
    }
}
