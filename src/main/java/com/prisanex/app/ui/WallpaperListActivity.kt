/*
 * Shows a two-column grid of wallpapers for one category, whose title arrives as the
 * "wallpaper_type" Intent extra. initView sets up the title, back button, grid and adapter.
 * refreshData then fills the adapter from loadWallpapers, which builds ten remote image entries
 * for the matching category. Because loadWallpapers reads wallpaperType, the grid shows the right
 * category only when refreshData runs after initView has set it. Tapping an item opens
 * WallpaperSettingActivity with that item.
 */
package com.prisanex.app.ui

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelbevik.tools.ldxzj.R
import com.app.ui.base.BaseCameraActivity
import com.jalnenia.amdnmsgr.wasrgg.benafsfsf.WallpaperItem
import com.jalnenia.amdnmsgr.wasrgg.daodia.WallpaperAdapter

import common.extension.view.withLoading
import app.util.common.DustbinPrefs
import common.library.utils.StatusBarUtil

class WallpaperListActivity : BaseCameraActivity() {

    private var adapter: WallpaperAdapter? = null
    /**
     * initView overwrites this from the Intent extra.
     */
    private var wallpaperType = "城市风光"

    override fun onPause() {
        super.onPause()
        // Sets "isFirst" to true each time the screen leaves the foreground.
        DustbinPrefs.putBoolean("isFirst", true)
    }

    // 布局资源ID
    override fun getLayoutId(): Int = R.layout.activity_wallpaper_list

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingTop(this, findViewById<FrameLayout>(R.id.bzlbhk_prxhq))

        DustbinPrefs.putBoolean("is_wall", true)

        StatusBarUtil.setPaddingTop(this, findViewById<RelativeLayout>(R.id.ykrjtde))
        StatusBarUtil.setLightMode(this, true)

        // 从Intent获取壁纸类型
        wallpaperType = intent.getStringExtra("wallpaper_type").toString()

        // 设置标题
        findViewById<TextView>(R.id.anvylqk).text = wallpaperType

        // 返回按钮
        findViewById<ImageView>(R.id.cqjdk_hyfwj).setOnClickListener {
            finish()
        }

        // 设置RecyclerView
        findViewById<RecyclerView>(R.id.eixugz)?.let {
            // Two equal columns, filled row by row.
            it.layoutManager = GridLayoutManager(this, 2)
        }
        adapter = WallpaperAdapter()
        // 设置点击监听
        adapter?.setOnItemClickListener { wallpaper ->
            withLoading {}
            // Opens the settings screen for the tapped item.
            WallpaperSettingActivity.start(this, wallpaper)
        }

        findViewById<RecyclerView>(R.id.eixugz)?.apply {
            // The qualified this is needed because inside apply the bare name adapter refers to
            // the RecyclerView's own adapter property.
            adapter = this@WallpaperListActivity.adapter
        }
    }

    /**
     * Builds the list without any network call. Each known category yields ten items with ids 1 to
     * 10, a fixed parentId for that category and an empty name. Each URL ends in the item's id, so
     * id 3 points at image 3.jpg in that category's folder. Any other title returns an empty list.
     */
    private fun loadWallpapers(): List<WallpaperItem> {
        val wallpapers = mutableListOf<WallpaperItem>()

        when (wallpaperType) {
            "花花世界" -> {
                for (i in 1..10) {
                    wallpapers.add(
                        WallpaperItem(
                            parentId = 1,
                            id = i,
                            name = "",
                            url = "https://assets.example/wallpaper-20250401/HuahuaWorld/$i.jpg"
                        )
                    )
                }
            }
            "日月星辰" -> {
                for (i in 1..10) {
                    wallpapers.add(
                        WallpaperItem(
                            parentId = 0,
                            id = i,
                            name = "",
                            url = "https://assets.example/wallpaper-20250401/SunMoonandStars/$i.jpg"
                        )
                    )
                }
            }
            "男神女神" -> {
                for (i in 1..10) {
                    wallpapers.add(
                        WallpaperItem(
                            parentId = 4,
                            id = i,
                            name = "",
                            url = "https://assets.example/wallpaper-20250401/GodsGoddesses/$i.jpg"
                        )
                    )
                }
            }
          "摆件静物" -> {
                for (i in 1..10) {
                    wallpapers.add(
                        WallpaperItem(
                            parentId = 3,
                            id = i,
                            name = "",
                            url = "https://assets.example/wallpaper-20250401/StillLife/$i.jpg"
                        )
                    )
                }
            }
           "卡通动漫" -> {
                for (i in 1..10) {
                    wallpapers.add(
                        WallpaperItem(
                            parentId = 5,
                            id = i,
                            name = "",
                            url = "https://assets.example/wallpaper-20250401/CartoonAnimation/$i.jpg"
                        )
                    )
                }
            }
          "几何抽象" -> {
                for (i in 1..10) {
                    wallpapers.add(
                        WallpaperItem(
                            parentId = 2,
                            id = i,
                            name = "",
                            url = "https://assets.example/wallpaper-20250401/GeometricAbstraction/$i.jpg"
                        )
                    )
                }
            }

        }

        return wallpapers
    }

    override fun refreshData() {
        // Replaces the adapter's items with a freshly built list, and does nothing while the
        // adapter is still null.
        adapter?.setItems(loadWallpapers())
    }

}
