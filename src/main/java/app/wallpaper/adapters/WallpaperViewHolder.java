/*
 * Holds the views of one wallpaper row. The fields stay null for loading rows, because
 * WallpapersAdapter.onCreateViewHolder fills them only for view type 1.
 */
package app.wallpaper.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
    public ImageView deleteImage;
    public ImageView heartImage;
    public View cardView;
    public ImageView premiumImage;
    public ImageView preview1Image;
    public TextView titleText;

    public WallpaperViewHolder(View view) {
        super(view);
    }
}
