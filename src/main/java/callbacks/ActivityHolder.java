package callbacks;

import com.prisanex.animewallpaper.fullhd.activities.WallpaperActivity;

import imagerequest.ImageRequestListener;

/**
 * Only keeps the activity and adds no methods of its own.
 */
public final class ActivityHolder implements ImageRequestListener {

    public final WallpaperActivity activity;

    public ActivityHolder(WallpaperActivity activity) {
        this.activity = activity;
    }
}
