/*
 * Starts WebPageActivity with a URL and a title as intent extras. The URL is either given directly
 * or, for policy pages, read from DustbinPrefs by key. The activity shows the title, loads the URL
 * and closes when the back icon is tapped.
 */
package core.web.page.launcher

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import app.util.common.DustbinPrefs
import com.app.ui.base.BaseCameraActivity
import com.pelbevik.tools.ldxzj.R

/** Opens web pages in the app's web screen: the policy pages by their stored URL, or any URL. */
object StatsTracker {
    /** The policy page whose URL was stored under key at launch. */
    @JvmStatic
    fun showPolicy(activity: Activity, key: String, title: String, type: Int) = openUrl(activity, DustbinPrefs.getString(key), title)

    @JvmStatic
    fun openUrl(activity: Activity, url: String, title: String) {
        // The extra keys url and title must match the keys WebPageActivity reads in initView.
        activity.startActivity(Intent(activity, WebPageActivity::class.java).putExtra("url", url).putExtra("title", title))
    }

    @JvmStatic
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()
}

/** One web page with its title and a back button. */
class WebPageActivity : BaseCameraActivity() {
    override fun getLayoutId(): Int = R.layout.activity_web_page

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_web_title).text = intent.getStringExtra("title")
        findViewById<ImageView>(R.id.iv_web_back).setOnClickListener { finish() }
        val web = findViewById<WebView>(R.id.web_view)
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        web.webViewClient = WebViewClient()
        // If the url extra is missing, an empty string is loaded.
        web.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
