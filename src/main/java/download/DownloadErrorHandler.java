/*
 * RxJava error consumer for a wallpaper download; it hands the throwable to the ImageSaver's
 * failure path.
 */
package download;

import io.reactivex.rxjava3.functions.Consumer;

/** Reports a failed download through the saver. */
public final class DownloadErrorHandler implements Consumer<Throwable> {
    public final ImageSaver imageSaver;

    public DownloadErrorHandler(ImageSaver imageSaver) {
        this.imageSaver = imageSaver;
    }

    @Override
    public void accept(Throwable error) {
        imageSaver.fail(error);
    }
}
