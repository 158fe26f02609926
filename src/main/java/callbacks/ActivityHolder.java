package callbacks;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.prisanex.animewallpaper.fullhd.activities.WallpaperActivity;

/**
 * Listens to the full image's load: a failure hides the progress bar and shows a message; a loaded image is left to
 * the target.
 */
public final class ActivityHolder implements RequestListener<Bitmap> {

    public final WallpaperActivity activity;

    public ActivityHolder(WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        activity.message = "Failed to load wallpaper";
        activity.showingMessage = true;
        activity.hideMessage();
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
