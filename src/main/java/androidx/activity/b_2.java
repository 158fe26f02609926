package androidx.activity;

import android.view.View;
import android.widget.Toast;

import com.prisanex.animewallpaper.fullhd.activities.WallpaperActivity;

/** Runnables the compiler merged, told apart by kind. */
public final class b_2 implements Runnable {
    public final int kind;
    public final Object z;

    public b_2(int kind, Object z) {
        this.kind = kind;
        this.z = z;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14: {
                // WallpaperActivity.hideMessage: the work is over, its message shows
                WallpaperActivity activity = (WallpaperActivity) z;
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, activity.message, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
