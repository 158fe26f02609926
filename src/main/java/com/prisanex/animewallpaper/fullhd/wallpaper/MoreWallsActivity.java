/*
 * Shows one category's wallpapers in a two-column staggered grid, fetching pages from the server
 * as JSON. onCreate reads the category from the intent, wires the adapter and scroll listener to
 * the shared items list and requests page 1. loadPage runs the request on OkHttp's thread, parses
 * body and pages, and hands the result to showPage on the main thread, the only place here that
 * changes items. A failed request shows a toast and still calls showPage with an empty page so
 * loading rows are cleared. The banner waits for ads consent and the container's layout.
 */
package com.prisanex.animewallpaper.fullhd.wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import ads.GoogleMobileAdsConsentManager;
import ads.LoadRequest;
import adsclient.AdsInitializer;
import app.wallpaper.adapters.WallpapersAdapter;
import callbacks.AdLoadedListener;
import callbacks.CardClickListener;
import callbacks.GlobalLayoutListener;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.prisanex.animewallpaper.fullhd.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import listeners.ScrollListener;
import model.WallpaperItem;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import requestconfig.RequestBuilder;

/** One category's wallpapers, fetched from the server page by page as the list is scrolled, and the banner. */
public final class MoreWallsActivity extends AppCompatActivity {
    public static final int INITIAL_VALUE = 0;
    /**
     * Because it is static, every instance of the activity shares one OkHttp connection pool and
     * dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    public GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    public final AtomicBoolean initialLayoutComplete = new AtomicBoolean(false);
    /**
     * The adapter reads this list directly, so change it only on the main thread and notify the
     * adapter with matching indexes.
     */
    public final ArrayList<WallpaperItem> items = new ArrayList<>();
    public WallpapersAdapter adapter;
    public int categoryId;
    /**
     * Holds the last page handed to showPage; a failure passes it back unchanged, so a failed
     * fetch never advances it.
     */
    public int currentPage;
    /**
     * Set from the server's pages field on each successful response; it stays 0 until the first
     * one arrives.
     */
    public int pagesCount;
    /**
     * Every showPage call sets this to true, including one after a failure, and nothing here
     * resets it.
     */
    public boolean hasLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_walls);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());
        setTitle(getIntent().getStringExtra("name"));
        // Defaults to 0 when the intent has no id_category, and that 0 is sent to the server as
        // is.
        categoryId = getIntent().getIntExtra("id_category", 0);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WallpapersAdapter(this, items, 1);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollListener(layoutManager, this, 1));
        // Page numbers start at 1; loadPage returns at once and the grid fills in when the
        // response arrives.
        loadPage(1);

        // Ads are initialised once here; the banner is loaded after the first layout when ads may be requested.
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this);
        if (googleMobileAdsConsentManager.canRequestAds()) {
            AdsInitializer.getInstance().initialize(this, new AdLoadedListener(1));
        }
        findViewById(R.id.ad_view_container).getViewTreeObserver()
                .addOnGlobalLayoutListener(new GlobalLayoutListener(this, 1));
    }

    public void loadPage(int page) {
        Request request = new Request.Builder()
                .url(getString(R.string.server_url) + "wallpapers?category=" + categoryId + "&page=" + page).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // OkHttp calls back on its own thread, so the toast and the list change are moved
                // to the main thread.
                runOnUiThread(() -> {
                    Toast.makeText(MoreWallsActivity.this, R.string.no_internet, Toast.LENGTH_SHORT).show();
                    // Passing currentPage with an empty list clears the loading rows without
                    // moving the page number.
                    showPage(currentPage, new ArrayList<>());
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Closes the response, and its body with it, on every path, including when parsing
                // throws.
                try (Response r = response) {
                    // A body that isn't a JSON object, or one without pages, throws a
                    // RuntimeException here, which the catch below handles.
                    JsonObject json = JsonParser.parseString(r.body().string()).getAsJsonObject();
                    ArrayList<WallpaperItem> pageItems = new Gson().fromJson(json.get("body"),
                            new TypeToken<ArrayList<WallpaperItem>>() { }.getType());
                    int pages = json.get("pages").getAsInt();
                    // pagesCount and items are written only on the main thread, so the adapter
                    // never sees a half-applied page.
                    runOnUiThread(() -> {
                        pagesCount = pages;
                        showPage(page, pageItems);
                    });
                } catch (IOException | RuntimeException e) {
                    // Read and parse errors are wrapped to fit onFailure and take the same path as
                    // network failures: a toast and no new items.
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /** Replaces the loading rows (id "-1") with the page's wallpapers. */
    public void showPage(int page, ArrayList<WallpaperItem> pageItems) {
        // Removes loading rows from the end one at a time, notifying each removal at its index;
        // only trailing rows are checked.
        while (!items.isEmpty() && "-1".equals(items.get(items.size() - 1).getId())) {
            items.remove(items.size() - 1);
            adapter.notifyItemRemoved(items.size());
        }
        // With 20 wallpapers and one loading row, the row at 20 is removed, and a page of 10 is
        // then added at 20 and reported as range (20, 10).
        int start = items.size();
        items.addAll(pageItems);
        adapter.notifyItemRangeInserted(start, pageItems.size());
        // Set even when pageItems is empty, which is how a failure keeps the old page.
        currentPage = page;
        hasLoaded = true;
    }

    /** Back from the viewer: its heart may have changed. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored; the whole list is rebound because the result doesn't
        // say which card changed.
        if (requestCode == CardClickListener.REQUEST_VIEWER) {
            adapter.notifyDataSetChanged();
        }
    }

    public void loadAd() {
        // Each call adds another AdView to the container.
        AdView adView = new AdView(this);
        ((ViewGroup) findViewById(R.id.ad_view_container)).addView(adView);
        adView.loadAd(new LoadRequest(new RequestBuilder(22)));
    }
}
