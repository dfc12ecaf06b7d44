package android.app.wallpaper;

/**
 * Host: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 type, which the Android 15
 * jar lacks, so WallpaperManager could not load under Robolectric without it. Tests only.
 */
public final class WallpaperDescription {
}
