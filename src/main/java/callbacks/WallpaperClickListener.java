/*
 * Dispatches WallpaperActivity button clicks by action: 0 and 1 both finish the activity, 2 saves
 * the image, and any other value opens a set-on dialog whose three buttons apply the wallpaper
 * through DialogButtonListener.
 */
package callbacks;

import android.app.AlertDialog;
import android.view.View;

import androidx.annotation.NonNull;

import com.prisanex.animewallpaper.fullhd.R;
import com.prisanex.animewallpaper.fullhd.activities.WallpaperActivity;

import checks.Preconditions;

public final class WallpaperClickListener implements View.OnClickListener {
    public final int action;
    public final WallpaperActivity activity;

    public WallpaperClickListener(@NonNull WallpaperActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                int i = WallpaperActivity.INITIAL_VALUE;
                Preconditions.checkParameterNotNull(activity, "this$0");
                activity.finish();
                return;
            }
            case 1: {
                int i = WallpaperActivity.INITIAL_VALUE;
                Preconditions.checkParameterNotNull(activity, "this$0");
                activity.finish();
                return;
            }
            case 2: {
                int i = WallpaperActivity.INITIAL_VALUE;
                Preconditions.checkParameterNotNull(activity, "this$0");
                activity.saveImage();
                return;
            }
            default: {
                int i = WallpaperActivity.INITIAL_VALUE;
                Preconditions.checkParameterNotNull(activity, "this$0");
                // Inflated with a null parent, so the layout parameters on layout_set_on's root
                // are not applied.
                View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_set_on, null);
                // A fresh dialog is built on every click; nothing here keeps it, and each button
                // listener dismisses it before applying.
                AlertDialog dialog = new AlertDialog.Builder(activity).setView(dialogView).create();
                // The home, lock and both-screens buttons get codes 0, 1 and 2, which
                // DialogButtonListener turns into applyWallpaper(1), (2) and (3).
                dialogView.findViewById(R.id.on_home_screen_btn).setOnClickListener(new DialogButtonListener(dialog, activity, 0));
                dialogView.findViewById(R.id.on_lock_screen_btn).setOnClickListener(new DialogButtonListener(dialog, activity, 1));
                dialogView.findViewById(R.id.on_both_screen_btn).setOnClickListener(new DialogButtonListener(dialog, activity, 2));
                dialog.show();
                return;
            }
        }
    }
}
