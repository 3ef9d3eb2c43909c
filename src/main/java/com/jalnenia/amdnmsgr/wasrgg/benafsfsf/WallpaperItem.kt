/*
 * Describes one wallpaper entry in a list that mixes header rows with wallpaper rows, and lets it
 * pass through a Parcel. The Parcel constructor reads parentId, id, name and url in the same order
 * that writeToParcel writes them. isSelected is never written, so an item rebuilt from a Parcel
 * always comes back unselected.
 */
package com.jalnenia.amdnmsgr.wasrgg.benafsfsf

import android.os.Parcel
import android.os.Parcelable

import u30b0ubd80u30b0ud488GGubd80ubd80u30b0u30b0.ub9c1ud488ubd80u30b0.Gubd80ubd80Gubd80ud488ubd80.Gubd80ubd80Gubd80ud488ubd80.Gubd80ubd80Gubd80ud488ubd80.u30b0ubd80u30b0ud488GGubd80ubd80u30b0u30b0.ListEntry

// 壁纸数据类
class WallpaperItem(
    var parentId: Int = -1,
    var id: Int = 0,
    var name: String? = null,
    var url: String? = null,
    var isSelected: Boolean = false
    ): ListEntry(), Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        false
    )

    override fun isHeader(): Boolean {
        // The default parentId of -1 marks a header row. Any other value, such as 1, makes a
        // wallpaper row.
        return parentId == -1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(parentId)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WallpaperItem> {
        override fun createFromParcel(parcel: Parcel): WallpaperItem {
            return WallpaperItem(parcel)
        }

        override fun newArray(size: Int): Array<WallpaperItem?> {
            return arrayOfNulls(size)
        }
    }
}
