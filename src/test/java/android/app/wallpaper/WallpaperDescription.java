package android.app.wallpaper;

/**
 * Empty placeholder for an SDK 36 class that Robolectric 4.18.1's ShadowWallpaperManager names in
 * its method signatures; SDK 35 lacks it, so WallpaperManager could not load in the tests without it.
 */
public final class WallpaperDescription {
}
