package com.prisanex.animewallpaper.fullhd.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.prisanex.animewallpaper.fullhd.category.CategoryFragment;
import com.prisanex.animewallpaper.fullhd.favorite.FavoriteFragment;
import com.prisanex.animewallpaper.fullhd.my_wallpaper.MyWallpaperActivity;
import com.prisanex.animewallpaper.fullhd.utils.SQLHelper;
import com.prisanex.animewallpaper.fullhd.wallpaper.MoreWallsActivity;

import java.io.File;
import java.util.function.BooleanSupplier;

import model.WallpaperItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import wallpaperserver.WallpaperServer;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    @Before
    public void startServer() throws Exception {
        WallpaperServer.start();
    }

    static void pumpUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static MainActivity home() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pumpUntil(() -> !main.categoryFragment.items.isEmpty() || main.categoryFragment.networkLayout.isShown());
        return main;
    }

    static MoreWallsActivity walls(Intent intent) throws InterruptedException {
        MoreWallsActivity walls = Robolectric.buildActivity(MoreWallsActivity.class, intent).setup().get();
        pumpUntil(() -> walls.hasLoaded);
        return walls;
    }

    static WallpaperViewHolder row(View activityOrFragmentView, int position) {
        RecyclerView list = activityOrFragmentView.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return (WallpaperViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void homeListsTheServersCategoriesAndItsMenuOpensTheScreens() throws Exception {
        MainActivity main = home();
        CategoryFragment categories = main.categoryFragment;
        assertEquals(3, categories.items.size());
        RecyclerView list = categories.rootView.findViewById(R.id.recyclerView);
        assertEquals(3, list.getChildCount());
        View action = list.getChildAt(0);
        assertEquals("Action", ((android.widget.TextView) action.findViewById(R.id.title)).getText().toString());
        assertEquals("12 wallpapers", ((android.widget.TextView) action.findViewById(R.id.subtitle)).getText().toString());
        assertEquals(View.GONE, categories.spinKit.getVisibility());

        android.view.Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        menu.performIdentifierAction(R.id.action_privacy_policy, 0);
        Intent policy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(main.getString(R.string.privicy_policy), policy.getDataString());
        menu.performIdentifierAction(R.id.action_my_wallpapers, 0);
        assertEquals(MyWallpaperActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        menu.performIdentifierAction(R.id.action_settings, 0);
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(menu.findItem(R.id.action_privacy_options).isVisible());
    }

    @Test
    public void offlineShowsTheNoInternetPanelAndATapRetries() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CategoryFragment categories = home().categoryFragment;
        assertEquals(View.VISIBLE, categories.networkLayout.getVisibility());
        assertTrue(categories.items.isEmpty());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        categories.networkLayout.performClick();
        assertEquals(View.VISIBLE, categories.spinKit.getVisibility());
        pumpUntil(() -> !categories.items.isEmpty());
        assertEquals(View.GONE, categories.networkLayout.getVisibility());
    }
}
