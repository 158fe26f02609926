/*
 * Handles taps on category and wallpaper cards. Kind 2 takes its context from the
 * CategoriesAdapter and starts MoreWallsActivity with the category id and name. Every other kind
 * treats adapter and item as a WallpapersAdapter and a WallpaperItem, saves the wallpaper and
 * opens the viewer for a result.
 */
package callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.wallpaper.adapters.CategoriesAdapter;
import app.wallpaper.adapters.WallpapersAdapter;

import com.prisanex.animewallpaper.fullhd.activities.WallpaperActivity;
import com.prisanex.animewallpaper.fullhd.base.object_app.CategoriesModel;
import com.prisanex.animewallpaper.fullhd.wallpaper.MoreWallsActivity;

import model.WallpaperItem;

/**
 * Click lambdas taking (kind, adapter, item). Kind 2: a category card opens its wallpapers; kind 3:
 * a wallpaper card stores its item, then opens the viewer, whose "id"/"fav" result comes back to the hosting activity.
 */
public final class CardClickListener implements View.OnClickListener {
    /**
     * The viewer is started with this request code, so its result can be told apart from the
     * hosting activity's other results.
     */
    public static final int REQUEST_VIEWER = 1;
    public final int kind;
    public final Object adapter;
    public final Object item;

    public CardClickListener(int kind, Object adapter, Object item) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Only 2 is tested, so any other kind, not just 3, takes the wallpaper path.
        if (kind == 2) {
            Context context = ((CategoriesAdapter) this.adapter).context;
            CategoriesModel category = (CategoriesModel) item;
            context.startActivity(new Intent(context, MoreWallsActivity.class)
                    .putExtra("id_category", category.getIdCategory())
                    .putExtra("name", category.getCategoriesName()));
        } else {
            WallpapersAdapter adapter = (WallpapersAdapter) this.adapter;
            WallpaperItem wallpaper = (WallpaperItem) item;
            // Stored first, as FavoriteClickListener does, so the viewer reads its lock state from the row.
            if (!adapter.database.checkAvailableWallpaper(wallpaper.getLookupKey())) {
                adapter.database.insertWallpaper(wallpaper);
            }
            // This context must be an Activity, because startActivityForResult needs one; any
            // other context fails the cast.
            Context context = adapter.context;
            ((Activity) context).startActivityForResult(new Intent(context, WallpaperActivity.class)
                    .putExtra("pojo", wallpaper), REQUEST_VIEWER);
        }
    }
}
