/*
 * RxJava success consumer for a wallpaper download.
 */
package download;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;

import model.WallpaperItem;
import refs.ResultHolder;

/** Keeps the downloaded file in the holder and has the saver record the wallpaper. */
public final class DownloadSuccessHandler implements Consumer<File> {
    public final ResultHolder resultHolder;
    public final WallpaperItem wallpaper;
    public final ImageSaver imageSaver;

    public DownloadSuccessHandler(ResultHolder resultHolder, WallpaperItem wallpaper, ImageSaver imageSaver) {
        this.resultHolder = resultHolder;
        this.wallpaper = wallpaper;
        this.imageSaver = imageSaver;
    }

    @Override
    public void accept(File file) {
        // The file is stored before save runs, so the listener that save notifies can already read
        // it from the holder.
        resultHolder.element = file;
        imageSaver.save(wallpaper);
    }
}
