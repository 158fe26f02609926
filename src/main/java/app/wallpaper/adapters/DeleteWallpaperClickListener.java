/*
 * Deletes one saved wallpaper when its delete icon is tapped. It removes the row from the
 * database, drops it from the host activity's list, refreshes the adapter and shows the empty view
 * once the list is empty.
 */
package app.wallpaper.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.animewallpaper.fullhd.my_wallpaper.MyWallpaperActivity;
import com.prisanex.animewallpaper.fullhd.utils.SQLHelper;

import model.WallpaperItem;
import ui.BaseActivity;
import util.Preconditions;

import java.util.ArrayList;
import java.util.Objects;

public final class DeleteWallpaperClickListener implements View.OnClickListener {
    public final int position;
    public final WallpapersAdapter adapter;
    public final WallpaperItem wallpaper;

    public DeleteWallpaperClickListener(WallpapersAdapter wallpapersAdapter, WallpaperItem wallpaperItem, int i) {
        this.adapter = wallpapersAdapter;
        this.wallpaper = wallpaperItem;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity context = this.adapter.host;
        String id = this.wallpaper.getId();
        Objects.requireNonNull(id);
        // The adapter's host must be a MyWallpaperActivity, or this cast throws
        // ClassCastException.
        MyWallpaperActivity activity = (MyWallpaperActivity) context;
        activity.getClass();
        SQLHelper sQLHelper = activity.sqlHelper;
        // When the helper is null, the database delete is skipped but the row is still removed
        // from the list.
        if (sQLHelper != null) {
            sQLHelper.deleteWallpaper(id);
        }
        ArrayList wal = activity.wallpapers;
        Preconditions.checkNotNull(wal);
        int pos = this.position;
        // Passing an int to remove deletes by index, not by value.
        wal.remove(pos);
        RecyclerView.Adapter adapter = activity.wallpapersAdapter;
        Preconditions.checkNotNull(adapter);
        adapter.notifyItemRemoved(pos);
        RecyclerView.Adapter adapter2 = activity.wallpapersAdapter;
        Preconditions.checkNotNull(adapter2);
        adapter2.notifyDataSetChanged();
        ArrayList wal2 = activity.wallpapers;
        Preconditions.checkNotNull(wal2);
        // When the last item is gone, the activity shows its empty view.
        if (wal2.size() == 0) {
            activity.showEmptyView();
        }
    }
}
