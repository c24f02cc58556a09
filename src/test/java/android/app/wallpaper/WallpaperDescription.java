package android.app.wallpaper;

/**
 * Fills a gap of the host: Robolectric's ShadowWallpaperManager names this class, which
 * android-all 15 lacks, so WallpaperManager cannot load without it.
 */
public class WallpaperDescription {
}
