/*
 * Drives paged loading for two screens that use a staggered grid. On each downward scroll it finds
 * the furthest visible position. When the last item is visible, the previous page has finished and
 * more pages exist, it marks the owner as loading, appends placeholder rows and asks the owner for
 * the next page. The owner's hasLoaded flag keeps a second request from starting before the page
 * arrives.
 */
package listeners;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.prisanex.animewallpaper.fullhd.favorite.FavoriteFragment;
import com.prisanex.animewallpaper.fullhd.wallpaper.MoreWallsActivity;

import java.util.List;

import model.WallpaperItem;

/**
 * Loads the next page when the list is scrolled to its end: two loading rows (id "-1", one per column) are
 * appended until the page arrives. Kind 0 pages FavoriteFragment's favourites, any other kind MoreWallsActivity.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final StaggeredGridLayoutManager layoutManager;
    public final Object owner;
    public final int kind;

    public ScrollListener(StaggeredGridLayoutManager layoutManager, Object owner, int kind) {
        this.layoutManager = layoutManager;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Upward scrolls and scrolls with no vertical movement never trigger a load.
        if (dy <= 0) {
            return;
        }
        // findLastVisibleItemPositions(null) gives one position per span; the largest is the
        // furthest item shown, and last stays -1 when no span reports a position.
        int last = -1;
        for (int position : layoutManager.findLastVisibleItemPositions(null)) {
            last = Math.max(last, position);
        }
        // The owner must match kind, otherwise the cast throws ClassCastException.
        if (kind == 0) {
            FavoriteFragment fragment = (FavoriteFragment) owner;
            // With 20 items, last = 19 passes the position test; page count type 2 is the
            // favourites type that LoadPageTask also uses.
            if (fragment.hasLoaded && last >= fragment.items.size() - 1
                    && fragment.currentPage < fragment.dbHelper.getPagesCount(2, fragment.categoryKey)) {
                // Cleared before loading so further scroll events do nothing until the owner sets
                // it again.
                fragment.hasLoaded = false;
                addLoadingRows(fragment.items, fragment.adapter);
                fragment.loadPage(fragment.currentPage + 1);
            }
        } else {
            MoreWallsActivity activity = (MoreWallsActivity) owner;
            if (activity.hasLoaded && last >= activity.items.size() - 1 && activity.currentPage < activity.pagesCount) {
                activity.hasLoaded = false;
                addLoadingRows(activity.items, activity.adapter);
                activity.loadPage(activity.currentPage + 1);
            }
        }
    }

    /**
     * With 20 items the two rows take positions 20 and 21, and the adapter is told of 2 inserts
     * starting at 20.
     */
    private static void addLoadingRows(List<WallpaperItem> items, RecyclerView.Adapter adapter) {
        int start = items.size();
        items.add(new WallpaperItem("-1", null, null, null, null, null, null, null));
        items.add(new WallpaperItem("-1", null, null, null, null, null, null, null));
        adapter.notifyItemRangeInserted(start, 2);
    }
}
