/*
 * Sets a bitmap as the wallpaper on a background thread and reports the outcome on the main
 * thread. apply gets the WallpaperManager and a main-thread Handler on the caller's thread, queues
 * the work on a shared single-thread executor, and posts the boolean result back through the
 * callback.
 */
package com.prisanex.animewallpaper.fullhd.utils;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Sets a bitmap as the system wallpaper off the main thread; screen is WallpaperManager's FLAG_SYSTEM (1), FLAG_LOCK (2) or both (3). */
public final class WallpaperSetter {
    /**
     * There is one thread for the whole process, so wallpaper requests run one at a time in the
     * order apply was called; it is never shut down.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private WallpaperSetter() {
    }

    /** Told on the main thread whether the wallpaper was set. */
    public interface OnWallpaperApplied {
        void onTaskCompleted(boolean success);
    }

    public static void apply(Context context, Bitmap bitmap, int screen, OnWallpaperApplied callback) {
        WallpaperManager manager = WallpaperManager.getInstance(context.getApplicationContext());
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            boolean success;
            try {
                // the id of the new wallpaper, 0 when it was refused
                success = manager.setBitmap(bitmap, null, true, screen) != 0;
            } catch (Exception e) {
                Log.e("WallpaperSetter", "setBitmap failed", e);
                success = false;
            }
            // success is assigned in two branches, so the posted lambda needs this effectively
            // final copy.
            boolean result = success;
            main.post(() -> callback.onTaskCompleted(result));
        });
    }
}
