/*
 * Glide target for WallpaperActivity's photo view, with kind choosing the role. Kind 0 takes a
 * preview bitmap, shown after Toolkit.a only while the view's tag is Boolean.FALSE; any other kind
 * takes the full image, which is stored in wallpaperBitmap, shown, marks the tag TRUE and hides
 * the progress bar. The tag is how the two roles coordinate when both loads run.
 */
package callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.renderscript.Toolkit;
import com.prisanex.animewallpaper.fullhd.activities.WallpaperActivity;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import checks.Preconditions;

public final class WallpaperTarget extends CustomTarget<Bitmap> {

    public final int kind;
    public final WallpaperActivity activity;

    public WallpaperTarget(@NonNull WallpaperActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        // Both kinds take the same path, because applyBitmap switches on kind itself.
        switch (kind) {
            case 0:
                applyBitmap((Bitmap) bitmap);
                break;
            default:
                applyBitmap((Bitmap) bitmap);
                break;
        }
    }

    public final void applyBitmap(Bitmap bitmap) {
        switch (kind) {
            case 0: {
                // Only shows the processed preview while the full image has not been set yet
                View imageView = activity.photoView;
                Preconditions.checkNotNull(imageView);
                // Once the full image has set the tag to TRUE, a preview arriving later is dropped
                // and does not cover it.
                if (Preconditions.areEqual(imageView.getTag(), Boolean.FALSE)) {
                    AppCompatImageView preview = activity.photoView;
                    Preconditions.checkNotNull(preview);
                    int i = WallpaperActivity.INITIAL_VALUE;
                    preview.setImageBitmap(Toolkit.a(bitmap));
                }
                return;
            }
            default: {
                activity.wallpaperBitmap = bitmap;
                AppCompatImageView imageView = activity.photoView;
                Preconditions.checkNotNull(imageView);
                imageView.setImageBitmap(activity.wallpaperBitmap);
                View taggedView = activity.photoView;
                Preconditions.checkNotNull(taggedView);
                // The tag is set only after the full image is shown, so from here on kind 0
                // targets leave the view alone.
                taggedView.setTag(Boolean.TRUE);
                View loadingView = activity.progressBar;
                Preconditions.checkNotNull(loadingView);
                loadingView.setVisibility(View.GONE);
                return;
            }
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeHolderDrawable) {
    }
}
