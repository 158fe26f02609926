package com.amplifyframework.devmenu;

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
 * Compiler-merged click lambdas taking (kind, adapter, item). Kind 2: a category card opens its wallpapers; kind 3:
 * a wallpaper card stores its item, then opens the viewer, whose "id"/"fav" result comes back to the hosting activity.
 */
public final class b_2 implements View.OnClickListener {
    public static final int REQUEST_VIEWER = 1;
    public final int kind;
    public final Object y;
    public final Object z;

    public b_2(int kind, Object y, Object z) {
        this.kind = kind;
        this.y = y;
        this.z = z;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            Context context = ((CategoriesAdapter) y).context;
            CategoriesModel category = (CategoriesModel) z;
            context.startActivity(new Intent(context, MoreWallsActivity.class)
                    .putExtra("id_category", category.getIdCategory())
                    .putExtra("name", category.getCategoriesName()));
        } else {
            WallpapersAdapter adapter = (WallpapersAdapter) y;
            WallpaperItem wallpaper = (WallpaperItem) z;
            // Stored first, as FavoriteClickListener does, so the viewer reads its lock state from the row.
            if (!adapter.database.checkAvailableWallpaper(wallpaper.getLookupKey())) {
                adapter.database.insertWallpaper(wallpaper);
            }
            Context context = adapter.context;
            ((Activity) context).startActivityForResult(new Intent(context, WallpaperActivity.class)
                    .putExtra("pojo", wallpaper), REQUEST_VIEWER);
        }
    }
}
