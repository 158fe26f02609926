/*
 * Shows saved wallpapers from the local SQL database in a two-column staggered grid, loaded one
 * page at a time. onCreateView builds a FavoriteBinding and checks that every required view
 * exists. onViewCreated then creates the database helper, the shared items list, the adapter and a
 * ScrollListener. loadPage reads page 1 right away and posts every later page to the main thread
 * with a delay. showPage appends results, records currentPage and hasLoaded, and switches the
 * empty-state layout. refresh clears the list and starts again from page 1. dbHelper, items,
 * adapter and binding must all be set before any of these run, or the Intrinsics checks throw.
 */
package com.prisanex.animewallpaper.fullhd.favorite;

import app.wallpaper.adapters.WallpapersAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.prisanex.animewallpaper.fullhd.R;
import com.prisanex.animewallpaper.fullhd.utils.SQLHelper;

import core.ViewFinder;

import databinding.FavoriteBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import listeners.ScrollListener;

import tasks.LoadPageTask;

public final class FavoriteFragment extends Fragment {
    public static final int initialPage = 0;
    public WallpapersAdapter adapter;
    public int currentPage;
    public SQLHelper dbHelper;
    public boolean hasLoaded;
    public FavoriteBinding binding;
    public ArrayList items;
    public String categoryKey;

    /**
     * Only page 1 is read synchronously and shown at once. Any other page is handed to a
     * LoadPageTask that runs on the main looper one second later. Both paths pass 2 and
     * categoryKey through to their callee.
     */
    public final void loadPage(int page) {
        if (page == 1) {
            SQLHelper helper = dbHelper;
            Intrinsics.checkNotNull(helper);
            showPage(page, helper.getWallpapers(page, 2, categoryKey));
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new LoadPageTask(this, page, 2), 1000);
        }
    }

    /**
     * The value returned by getPagesCount is not kept. The adapter is told about the clear only
     * when there were entries, because an empty list has nothing to redraw.
     */
    public final void refresh() {
        SQLHelper helper = dbHelper;
        Intrinsics.checkNotNull(helper);

        helper.getPagesCount(2, categoryKey);
        ArrayList current = items;
        Intrinsics.checkNotNull(current);
        int size = current.size();
        ArrayList toClear = items;
        Intrinsics.checkNotNull(toClear);
        toClear.clear();
        // size was read before clear, so it is the old count.
        if (size > 0) {
            RecyclerView.Adapter baseAdapter = adapter;
            Intrinsics.checkNotNull(baseAdapter);
            baseAdapter.notifyDataSetChanged();
        }

        loadPage(1);
    }

    /**
     * Uses the Android visibility constants: 0 (VISIBLE) shows the error layout for an empty list,
     * and 8 (GONE) hides it otherwise. A null binding throws an
     * UninitializedPropertyAccessException.
     */
    public final void updateEmptyState() {
        ArrayList items = this.items;
        Intrinsics.checkNotNull(items);
        if (items.isEmpty()) {
            FavoriteBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((LinearLayout) binding.errorLayout).setVisibility(0);
            return;
        }
        FavoriteBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LinearLayout) binding.errorLayout).setVisibility(8);
    }

    public final void showPage(int page, ArrayList pageItems) {
        // For any page after the first, up to two trailing entries are removed before the new page
        // is appended. Each removal happens only if the list is not empty.
        if (page != 1) {
            ArrayList current = items;
            Intrinsics.checkNotNull(current);
            if (current.size() >= 1) {
                ArrayList target = items;
                Intrinsics.checkNotNull(target);
                ArrayList sizeSource = items;
                Intrinsics.checkNotNull(sizeSource);
                // After removal, the new size equals the index that was removed. For example, with
                // 10 entries, index 9 is removed and notifyItemRemoved(9) is reported. The second
                // block then removes index 8.
                target.remove(sizeSource.size() - 1);
                RecyclerView.Adapter baseAdapter = adapter;
                Intrinsics.checkNotNull(baseAdapter);
                ArrayList remaining = items;
                Intrinsics.checkNotNull(remaining);
                baseAdapter.notifyItemRemoved(remaining.size());
            }

            ArrayList afterRemoval = items;
            Intrinsics.checkNotNull(afterRemoval);
            if (afterRemoval.size() >= 1) {
                ArrayList target = items;
                Intrinsics.checkNotNull(target);
                ArrayList sizeSource = items;
                Intrinsics.checkNotNull(sizeSource);
                target.remove(sizeSource.size() - 1);
                RecyclerView.Adapter baseAdapter = adapter;
                Intrinsics.checkNotNull(baseAdapter);
                ArrayList remaining = items;
                Intrinsics.checkNotNull(remaining);
                baseAdapter.notifyItemRemoved(remaining.size());
            }
        }

        ArrayList before = items;
        Intrinsics.checkNotNull(before);
        // The size before appending is the start index of the new block. For example, 8 entries
        // plus 6 new gives notifyItemRangeInserted(8, 6).
        int size = before.size();
        ArrayList target = items;
        Intrinsics.checkNotNull(target);
        target.addAll(pageItems);
        RecyclerView.Adapter baseAdapter = adapter;
        Intrinsics.checkNotNull(baseAdapter);
        ArrayList after = items;
        Intrinsics.checkNotNull(after);
        baseAdapter.notifyItemRangeInserted(size, pageItems.size());
        // These are set only after the items are in the list and the adapter has been notified.
        currentPage = page;
        hasLoaded = true;
        updateEmptyState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_favorite, null, false);
        // missingId always holds the ID currently being looked up. If a lookup returns null, the
        // exception names the first missing view, checked in the order errorImage, errorLayout,
        // errorTitle, recyclerView.
        int missingId = R.id.errorImage;
        ImageView imageView = (ImageView) ViewFinder.find(R.id.errorImage, inflate);
        if (imageView != null) {
            missingId = R.id.errorLayout;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.find(R.id.errorLayout, inflate);
            if (linearLayout != null) {
                missingId = R.id.errorTitle;
                TextView textView = (TextView) ViewFinder.find(R.id.errorTitle, inflate);
                if (textView != null) {
                    missingId = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.find(R.id.recyclerView, inflate);
                    if (recyclerView != null) {
                        // The layout's root must be a FrameLayout, or this cast throws a
                        // ClassCastException.
                        FrameLayout frameLayout = (FrameLayout) inflate;
                        FavoriteBinding favoriteBinding = new FavoriteBinding();
                        favoriteBinding.root = frameLayout;
                        favoriteBinding.errorImage = imageView;
                        favoriteBinding.errorLayout = linearLayout;
                        favoriteBinding.errorTitle = textView;
                        favoriteBinding.recyclerView = recyclerView;
                        binding = favoriteBinding;
                        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.root");
                        return frameLayout;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // dbHelper and items are created here, before the adapter. The adapter gets this same
        // items list, and showPage and refresh change it in place.
        dbHelper = new SQLHelper(getContext());
        items = new ArrayList();

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        FavoriteBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) binding.recyclerView).setLayoutManager(staggeredGridLayoutManager);

        // The adapter is constructed with 2, the same value loadPage passes to the database and to
        // LoadPageTask.
        WallpapersAdapter wallpapersAdapter = new WallpapersAdapter(getContext(), items, 2);
        this.adapter = wallpapersAdapter;
        wallpapersAdapter.listener = new callbacks.CapturingListener(16, this);
        FavoriteBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) binding2.recyclerView).setAdapter(wallpapersAdapter);
        FavoriteBinding binding3 = this.binding;
        if (binding3 != null) {
            ((RecyclerView) binding3.recyclerView).addOnScrollListener(new ScrollListener(staggeredGridLayoutManager, this, 0));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
