package android.app.wallpaper;

/** Stand-in for the Android 16 class that Robolectric 4.18.1's ShadowWallpaperManager names; sdk 35 has none. */
public final class WallpaperDescription {
}
