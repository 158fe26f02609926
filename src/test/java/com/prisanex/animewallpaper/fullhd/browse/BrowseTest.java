/*
 * Drives the browsing screens under Robolectric against a local WallpaperServer started before
 * each test: the home list of categories and its menu, the offline panel, paged wallpaper grids,
 * favourites stored through SQLHelper, and saved wallpapers. Loads finish off the main thread, so
 * pumpUntil polls a condition while draining the main looper, and home, walls and row build
 * screens and fetch rows through it. Scrolling a paged list to its end first adds loading rows,
 * the last with id "-1", and the next page then replaces them.
 */
package com.prisanex.animewallpaper.fullhd.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.adapters.WallpaperViewHolder;

import com.google.android.material.tabs.TabLayout;
import com.prisanex.animewallpaper.fullhd.R;
import com.prisanex.animewallpaper.fullhd.activities.MainActivity;
import com.prisanex.animewallpaper.fullhd.activities.SettingsActivity;
import com.prisanex.animewallpaper.fullhd.activities.WallpaperActivity;
import com.prisanex.animewallpaper.fullhd.category.CategoryFragment;
import com.prisanex.animewallpaper.fullhd.favorite.FavoriteFragment;
import com.prisanex.animewallpaper.fullhd.my_wallpaper.MyWallpaperActivity;
import com.prisanex.animewallpaper.fullhd.utils.SQLHelper;
import com.prisanex.animewallpaper.fullhd.wallpaper.MoreWallsActivity;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import model.WallpaperItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import wallpaperserver.WallpaperServer;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    @Before
    public void startServer() throws Exception {
        // Runs before every test, so each screen built below has a server to fetch categories and
        // wallpapers from.
        WallpaperServer.start();
    }

    /**
     * Checks done first, so a condition that is already true returns without idling; otherwise it
     * drains the main looper every 10 ms so results posted by background loads get delivered, and
     * fails with "timed out" after 10 seconds of wall-clock time.
     */
    static void pumpUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static MainActivity home() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for either outcome of the first load, some categories listed or the no-internet
        // panel shown, so the offline test can use home() too.
        pumpUntil(() -> !main.categoryFragment.items.isEmpty() || main.categoryFragment.networkLayout.isShown());
        return main;
    }

    public static MoreWallsActivity walls(Intent intent) throws InterruptedException {
        MoreWallsActivity walls = Robolectric.buildActivity(MoreWallsActivity.class, intent).setup().get();
        // Returns only once the screen reports hasLoaded, so callers read the first page from
        // items.
        pumpUntil(() -> walls.hasLoaded);
        return walls;
    }

    public static WallpaperViewHolder row(View screen, int position) {
        // Idles first so the RecyclerView lays out pending changes;
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, and
        // callers would then fail with a NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        return (WallpaperViewHolder) ((RecyclerView) screen.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position);
    }

    public static Intent category(int id) {
        // The category id travels in the "id_category" extra, the same intent the tests otherwise
        // get from tapping a category card.
        return new Intent(RuntimeEnvironment.getApplication(), MoreWallsActivity.class).putExtra("id_category", id);
    }

    @Test
    public void homeListsTheServersCategoriesAndItsMenuOpensTheScreens() throws Exception {
        MainActivity main = home();
        CategoryFragment categories = main.categoryFragment;
        // The server gives three categories, and all three rows are laid out at once, so
        // getChildAt(0) is the first category, Action.
        assertEquals(3, categories.items.size());
        RecyclerView list = categories.rootView.findViewById(R.id.recyclerView);
        assertEquals(3, list.getChildCount());
        View action = list.getChildAt(0);
        assertEquals("Action", ((android.widget.TextView) action.findViewById(R.id.title)).getText().toString());
        // The subtitle puts " wallpapers" after the count: a count of 12 gives "12 wallpapers".
        assertEquals("12 wallpapers", ((android.widget.TextView) action.findViewById(R.id.subtitle)).getText().toString());
        assertEquals(View.GONE, categories.spinKit.getVisibility());

        android.view.Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        // performIdentifierAction runs the menu item as a tap would; each started intent is then
        // taken from the shadow in the order it was started.
        menu.performIdentifierAction(R.id.action_privacy_policy, 0);
        Intent policy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // The policy link is a string resource opened with ACTION_VIEW, so the intent's data must
        // equal that resource.
        assertEquals(main.getString(R.string.privicy_policy), policy.getDataString());
        menu.performIdentifierAction(R.id.action_my_wallpapers, 0);
        assertEquals(MyWallpaperActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        menu.performIdentifierAction(R.id.action_settings, 0);
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineShowsTheNoInternetPanelAndATapRetries() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is kept so it can be put back later; clearing it makes the app
        // see no connection.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CategoryFragment categories = home().categoryFragment;
        assertEquals(View.VISIBLE, categories.networkLayout.getVisibility());
        assertTrue(categories.items.isEmpty());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // A tap on the panel retries at once: the spinner shows before the load finishes, and once
        // categories arrive the panel is hidden again.
        categories.networkLayout.performClick();
        assertEquals(View.VISIBLE, categories.spinKit.getVisibility());
        pumpUntil(() -> !categories.items.isEmpty());
        assertEquals(View.GONE, categories.networkLayout.getVisibility());
    }

    @Test
    public void aCategoryOpensItsWallpapersAndTheNextPageComesOnScroll() throws Exception {
        MainActivity main = home();
        ((RecyclerView) main.categoryFragment.rootView.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.card).performClick();
        // The intent started by tapping the Action card is what walls() opens.
        MoreWallsActivity walls = walls(shadowOf(main).getNextStartedActivity());
        assertEquals("Action", walls.getTitle().toString());
        assertEquals(8, walls.items.size());
        RecyclerView grid = walls.findViewById(R.id.recyclerView);
        // Scrolling to the end grows the list from 8 to 10 with two loading rows, the last with id
        // "-1"; when the next page arrives the list holds 12.
        grid.scrollBy(0, 10000);
        assertEquals(10, walls.items.size());
        assertEquals("-1", walls.items.get(9).getId());
        pumpUntil(() -> walls.items.size() == 12);
        grid.scrollBy(0, 10000);
        // Row 11, id 1012, is a premium wallpaper: its premium badge shows and its heart is
        // hidden.
        WallpaperViewHolder premium = row(walls.getWindow().getDecorView(), 11);
        assertEquals("1012", walls.items.get(11).getId());
        assertEquals(View.VISIBLE, premium.premiumImage.getVisibility());
        assertEquals(View.GONE, premium.heartImage.getVisibility());
    }

    @Test
    public void aPageThatFailsToLoadTakesItsLoadingRowsAway() throws Exception {
        MoreWallsActivity walls = walls(category(1));
        // With the category switched to 99 the next page fails to load: the two loading rows go
        // again (10 back to 8), currentPage stays 1, and a no-internet toast shows.
        walls.categoryId = 99;
        walls.findViewById(R.id.recyclerView).scrollBy(0, 10000);
        assertEquals(10, walls.items.size());
        pumpUntil(() -> walls.hasLoaded);
        assertEquals(8, walls.items.size());
        assertEquals(1, walls.currentPage);
        assertEquals(walls.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aHeartedWallpaperIsInTheFavouritesTabUntilUnhearted() throws Exception {
        MoreWallsActivity walls = walls(category(3));
        // Hearting the first wallpaper of category 3 stores it as a favourite, so a newly built
        // home screen lists it, id 3001, on the favourites tab.
        row(walls.getWindow().getDecorView(), 0).heartImage.performClick();
        MainActivity main = home();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        FavoriteFragment favorites = main.favoriteFragment;
        assertEquals(1, favorites.items.size());
        assertEquals("3001", ((WallpaperItem) favorites.items.get(0)).getId());
        // Unhearting inside the favourites list drops the row at once, and with none left the
        // error layout shows.
        row(favorites.getView(), 0).heartImage.performClick();
        assertTrue(favorites.items.isEmpty());
        assertEquals(View.VISIBLE, favorites.binding.errorLayout.getVisibility());
    }

    @Test
    public void favouritesAreRefreshedOnReturnFromTheViewer() throws Exception {
        SQLHelper db = new SQLHelper(RuntimeEnvironment.getApplication());
        // Stored straight through SQLHelper before home() builds the screen, so the favourites tab
        // lists it on its first load.
        db.addFavorite(new WallpaperItem("3002", "romance_02.png", "t", null, null, 0, 1, "3"));
        MainActivity main = home();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        row(main.favoriteFragment.getView(), 0).cardView.performClick();
        ShadowActivity.IntentForResult viewer = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(WallpaperActivity.class.getName(), viewer.intent.getComponent().getClassName());
        assertEquals("3002", ((WallpaperItem) viewer.intent.getSerializableExtra("pojo")).getId());
        // The database row is gone and the viewer's result says id 3002 is no longer a favourite;
        // the fragment must drop the item on that result alone.
        db.deleteFavorite("3002");
        shadowOf(main).receiveResult(viewer.intent, Activity.RESULT_OK, new Intent().putExtra("id", 3002).putExtra("fav", false));
        assertTrue(main.favoriteFragment.items.isEmpty());
    }

    /** Home on the favourites tab, with favourites 1 to 11 stored: one more than a page. */
    static MainActivity elevenFavourites() throws InterruptedException {
        SQLHelper db = new SQLHelper(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= 11; i++) {
            db.addFavorite(new WallpaperItem(String.valueOf(i), i + ".png", "t", null, null, 0, 1, "1"));
        }
        MainActivity main = home();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        // Idles so the tab's fragment has listed its first page of 10 before callers read items.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Scrolls the favourites from their top to their end, lets any next page come, and gives the ids listed. */
    static String listedAtTheEnd(FavoriteFragment favorites) {
        View list = favorites.getView().findViewById(R.id.recyclerView);
        // Scrolls up first so the later scroll down reaches the end from the top whatever the
        // list's position, which starts the next page's load.
        list.scrollBy(0, -10000);
        list.scrollBy(0, 10000);
        return listed(favorites);
    }

    static String listed(FavoriteFragment favorites) {
        // idleFor also advances the looper's clock by a second, so posts delayed by up to that
        // much run too; plain idle runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StringBuilder ids = new StringBuilder();
        for (Object item : favorites.items) {
            ids.append(((WallpaperItem) item).getId()).append(' ');
        }
        // Ids are joined by single spaces, for example "1 2 3", and trim drops the trailing space.
        return ids.toString().trim();
    }

    @Test
    public void favouritesBringTheirNextPageOnScroll() throws Exception {
        FavoriteFragment favorites = elevenFavourites().favoriteFragment;
        assertEquals(10, favorites.items.size());
        // Starts at the 10 rows already shown; inserts add their count and removals subtract
        // theirs, so it ends equal to the row count the adapter was told of.
        int[] notified = {10};
        favorites.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                notified[0] += count;
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notified[0] -= count;
            }
        });
        favorites.getView().findViewById(R.id.recyclerView).scrollBy(0, 10000);
        // Right after the scroll there are 12 items: 10 favourites plus two loading rows, the last
        // with id "-1".
        assertEquals("-1", ((WallpaperItem) favorites.items.get(11)).getId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a second the loading rows are out and favourite 11 is in, so 11 items; notified is
        // 10 + 2 - 2 + 1 = 11 only if every change was announced.
        assertEquals(11, favorites.items.size());
        assertEquals("the adapter is told of each row added and removed", 11, notified[0]);
        assertEquals("11", ((WallpaperItem) favorites.items.get(10)).getId());
    }

    @Test
    public void afterAFavouriteIsRemovedTheEndListsEveryOtherOnce() throws Exception {
        FavoriteFragment favorites = elevenFavourites().favoriteFragment;
        // Removing favourite 1 leaves 9 of the first page shown; the next page must then add 11
        // and repeat none of 2 to 10.
        row(favorites.getView(), 0).heartImage.performClick();
        assertEquals("2 3 4 5 6 7 8 9 10 11", listedAtTheEnd(favorites));
    }

    @Test
    public void aRefreshWhileAPageIsPendingListsEveryFavouriteOnce() throws Exception {
        MainActivity main = elevenFavourites();
        FavoriteFragment favorites = main.favoriteFragment;
        // The scroll starts a page load, then leaving and re-entering the tab refreshes the list
        // while that page is pending: the refresh shows 1 to 10, and the late page must not add 11
        // twice.
        favorites.getView().findViewById(R.id.recyclerView).scrollBy(0, 10000);
        TabLayout tabs = main.findViewById(R.id.tabs);
        tabs.getTabAt(0).select();
        tabs.getTabAt(1).select();
        assertEquals("1 2 3 4 5 6 7 8 9 10", listed(favorites));
        assertEquals("1 2 3 4 5 6 7 8 9 10 11", listedAtTheEnd(favorites));
    }

    @Test
    public void aSavedWallpaperIsListedAndDeleted() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The saved row names fantasy_01.png, and a file of that name is made in the app's files
        // folder, so deleting the row can be seen to delete the file too.
        new SQLHelper(app).saveWallpaper(new WallpaperItem("2001", "fantasy_01.png", "fantasy_01", null, null, 0, 1, "2"));
        File file = new File(app.getFilesDir(), "fantasy_01.png");
        assertTrue(file.createNewFile());
        MyWallpaperActivity mine = Robolectric.buildActivity(MyWallpaperActivity.class).setup().get();
        assertEquals(1, mine.wallpapers.size());
        row(mine.getWindow().getDecorView(), 0).deleteImage.performClick();
        assertTrue(mine.wallpapers.isEmpty());
        assertFalse(file.exists());
        // getPagesCount(5, null) giving 0 shows the row left the database as well as the list.
        assertEquals(0, mine.sqlHelper.getPagesCount(5, null));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.emptyView).getVisibility());
    }
}
