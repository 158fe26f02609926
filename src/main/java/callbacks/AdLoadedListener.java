/*
 * Handles completion of ads initialization by kind: 0 reads MainActivity.INITIAL_VALUE into a
 * local, any other kind reads MoreWallsActivity.INITIAL_VALUE, then it returns at once.
 */
package callbacks;

import androidx.annotation.NonNull;

import com.prisanex.animewallpaper.fullhd.activities.MainActivity;
import com.prisanex.animewallpaper.fullhd.wallpaper.MoreWallsActivity;

import adsinit.InitListener;
import adsinit.InitStatus;

public final class AdLoadedListener implements InitListener {

    /**
     * Chooses the branch: 0 selects MainActivity, every other value selects MoreWallsActivity.
     */
    public final int kind;

    public AdLoadedListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onAdLoaded(@NonNull InitStatus it) {
        switch (kind) {
            case 0: {
                int i = MainActivity.INITIAL_VALUE;
                return;
            }
            default: {
                int i = MoreWallsActivity.INITIAL_VALUE;
                return;
            }
        }
    }
}
