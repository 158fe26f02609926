/*
 * Runs a deferred UI step chosen by kind. Kind 14 hides WallpaperActivity's progress bar and
 * toasts its current message; every other kind does nothing.
 */
package callbacks;

import android.view.View;
import android.widget.Toast;

import com.prisanex.animewallpaper.fullhd.activities.WallpaperActivity;

/** Runnables told apart by kind. */
public final class MessageRunnable implements Runnable {
    public final int kind;
    public final Object captured;

    public MessageRunnable(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14: {
                // WallpaperActivity.hideMessage: the work is over, its message shows
                WallpaperActivity activity = (WallpaperActivity) captured;
                // message is read when the runnable runs, not when it is built, so text set after
                // posting is the text that shows.
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, activity.message, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
