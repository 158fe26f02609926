/*
 * Lists every saved wallpaper in a two-column staggered grid. It reads all pages from SQLHelper at
 * creation and shows the empty view when there are none.
 */
package com.prisanex.animewallpaper.fullhd.my_wallpaper;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.wallpaper.adapters.WallpapersAdapter;

import com.prisanex.animewallpaper.fullhd.R;
import com.prisanex.animewallpaper.fullhd.utils.SQLHelper;

import java.util.ArrayList;

import ui.BaseActivity;

/** The wallpapers the user saved (view mode 5: each with a delete button), or the empty view. */
public final class MyWallpaperActivity extends BaseActivity {
    public SQLHelper sqlHelper;
    public ArrayList wallpapers;
    public WallpapersAdapter wallpapersAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallpaper);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's up arrow finishes the activity rather than navigating to a parent.
        toolbar.setNavigationOnClickListener(v -> finish());
        setTitle(R.string.my_wallpapers);

        sqlHelper = new SQLHelper(this);
        wallpapers = new ArrayList();
        // Type 5 selects saved rows, and the null key covers all categories. Every page is read up
        // front: for example, 23 saved rows give 3 pages of 10, 10 and 3.
        for (int page = 1, pages = sqlHelper.getPagesCount(5, null); page <= pages; page++) {
            wallpapers.addAll(sqlHelper.getWallpapers(page, 5, null));
        }
        wallpapersAdapter = new WallpapersAdapter(this, wallpapers, 5);
        wallpapersAdapter.host = this;
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(wallpapersAdapter);
        // showEmptyView only makes the view visible, and nothing in this class hides it again.
        if (wallpapers.isEmpty()) {
            showEmptyView();
        }
    }

    public void showEmptyView() {
        findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
    }
}
