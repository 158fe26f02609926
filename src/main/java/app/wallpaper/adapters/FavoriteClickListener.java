package app.wallpaper.adapters;

import android.view.View;
import android.widget.ImageView;

import com.prisanex.animewallpaper.fullhd.R;

import model.WallpaperItem;

/**
 * Toggles a wallpaper's favorite state from its heart icon through the adapter's database. It then
 * updates either the icon or, in the favorites list, the list itself.
 */
public final class FavoriteClickListener implements View.OnClickListener {
    public final String finalWallpaperId;
    public final ImageView heartView;
    public final int position;
    public final WallpapersAdapter adapter;
    public final WallpaperItem wallpaper;

    public FavoriteClickListener(WallpapersAdapter wallpapersAdapter, String str, int i, ImageView imageView, WallpaperItem wallpaperItem) {
        this.adapter = wallpapersAdapter;
        this.finalWallpaperId = str;
        this.position = i;
        this.heartView = imageView;
        this.wallpaper = wallpaperItem;
    }

    @Override
    public final void onClick(View view) {
        // If the wallpaper is already a favorite, the flag is cleared. In viewMode 2 the row
        // leaves the list and the listener is told; in other modes only the heart switches to the
        // outline.
        if (this.adapter.database.isFavorite(this.finalWallpaperId)) {
            this.adapter.database.toggleFavorite(this.finalWallpaperId, false);
            if (this.adapter.viewMode == 2) {
                this.adapter.items.remove(this.position);
                WallpapersAdapter wallpapersAdapter = this.adapter;
                wallpapersAdapter.notifyItemRemoved(this.position);
                WallpapersAdapter wallpapersAdapter2 = this.adapter;
                int i2 = this.position;
                // Rebinds the rows from the removed position onward, so each of them gets a new
                // listener that holds its shifted position.
                wallpapersAdapter2.notifyItemRangeChanged(i2, this.adapter.items.size());
                if (this.adapter.listener != null) {
                    this.adapter.listener.onFavoritesChanged();
                    return;
                }
                return;
            }
            this.heartView.setImageResource(R.drawable.ic_baseline_favorite_border_24);
            return;
        }
        // If it is not a favorite, the wallpaper is inserted first whenever
        // checkAvailableWallpaper reports its lookup key absent. toggleFavorite then marks it and
        // the heart is filled.
        if (!this.adapter.database.checkAvailableWallpaper(this.wallpaper.getLookupKey())) {
            this.adapter.database.insertWallpaper(this.wallpaper);
        }
        this.adapter.database.toggleFavorite(this.finalWallpaperId, true);
        this.heartView.setImageResource(R.drawable.ic_baseline_favorite_24);
    }
}
