/*
 * Final step of a wallpaper download: save records the item through SQLHelper and reports success,
 * while fail logs the error and reports failure. The caller assigns both public fields and must
 * set them before either method runs.
 */
package download;

import android.util.Log;

import com.prisanex.animewallpaper.fullhd.utils.SQLHelper;

import model.WallpaperItem;

/** Finishes a save: a downloaded wallpaper is recorded as saved (My wallpapers lists it); the listener is told. */
public final class ImageSaver {
    public ImageSaveListener listener;
    public SQLHelper sqlHelper;

    public void save(WallpaperItem wallpaper) {
        sqlHelper.saveWallpaper(wallpaper);
        listener.onImageSaved(true);
    }

    public void fail(Throwable error) {
        Log.e("ImageSaver", "download failed", error);
        listener.onImageSaved(false);
    }
}
