/*
 * Each button of the set-on dialog closes that dialog and then asks WallpaperActivity to apply the
 * wallpaper, with which choosing the code passed on.
 */
package callbacks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;

import com.prisanex.animewallpaper.fullhd.activities.WallpaperActivity;

import checks.Preconditions;

/**
 * Maps the dialog buttons to applyWallpaper arguments: which 0 gives 1, 1 gives 2, and any other
 * value gives 3.
 */
public final class DialogButtonListener implements View.OnClickListener {

    /**
     * WallpaperClickListener passes 0 for the home-screen button, 1 for the lock-screen button and
     * 2 for the both-screens button.
     */
    public final int which;
    public final AlertDialog dialog;
    public final WallpaperActivity activity;

    public DialogButtonListener(@NonNull AlertDialog dialog, @NonNull WallpaperActivity activity, int which) {
        this.which = which;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = this.dialog;
        // The three branches differ only in the argument, so a value of 2 and any unexpected value
        // both reach applyWallpaper(3).
        switch (which) {
            case 0: {
                int i = WallpaperActivity.INITIAL_VALUE;
                // The activity must not be null; the check throws before the dialog is touched.
                Preconditions.checkParameterNotNull(activity, "this$0");
                // Dismissed first, so the dialog closes even if applyWallpaper throws.
                dialog.dismiss();
                activity.applyWallpaper(1);
                return;
            }
            case 1: {
                int i = WallpaperActivity.INITIAL_VALUE;
                Preconditions.checkParameterNotNull(activity, "this$0");
                dialog.dismiss();
                activity.applyWallpaper(2);
                return;
            }
            default: {
                int i = WallpaperActivity.INITIAL_VALUE;
                Preconditions.checkParameterNotNull(activity, "this$0");
                dialog.dismiss();
                activity.applyWallpaper(3);
                return;
            }
        }
    }
}
