/*
 * Callback that reports whether a wallpaper download and save succeeded.
 */
package download;

/** Told when a wallpaper download has ended, on the main thread. */
public interface ImageSaveListener {
    void onImageSaved(boolean success);
}
