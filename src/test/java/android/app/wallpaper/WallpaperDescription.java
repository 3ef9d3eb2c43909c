package android.app.wallpaper;

/** Robolectric 4.18's WallpaperManager shadow names this API 36 class, absent from android-all 15. */
public class WallpaperDescription {
}
