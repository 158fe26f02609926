/*
 * Runnable that reads one page from the database for FavoriteFragment and hands it to showPage.
 */
package tasks;

import com.prisanex.animewallpaper.fullhd.favorite.FavoriteFragment;

/** Reads one page of the fragment's list (type 2 = favourites) from the database and shows it. */
public final class LoadPageTask implements Runnable {
    public final FavoriteFragment fragment;
    public final int page;
    public final int type;

    public LoadPageTask(FavoriteFragment fragment, int page, int type) {
        this.fragment = fragment;
        this.page = page;
        this.type = type;
    }

    @Override
    public void run() {
        // Dropped when the list was rebuilt (refresh) since this page was asked for.
        if (fragment.hasLoaded || fragment.currentPage != page - 1) {
            return;
        }
        // Reached only for the next page while a load is pending, e.g. page 3 when currentPage is
        // 2. The query runs on whichever thread runs this task.
        fragment.showPage(page, fragment.dbHelper.getWallpapers(page, type, fragment.categoryKey));
    }
}
