/*
 * Shows the categories in a two-column grid that is filled by a CategoryPresenter. onCreateView
 * starts loading, wires the spinner and the no-connection view, and gives the adapter the items
 * list. success then appends to that same list, and error either shows the retry layout or a
 * toast. The layout's networkLayout doubles as a retry button through RetryClickListener.
 */
package com.prisanex.animewallpaper.fullhd.category;

import app.wallpaper.adapters.CategoriesAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.RetryClickListener;

import com.github.ybq.android.spinkit.SpinKitView;
import com.prisanex.animewallpaper.fullhd.R;
import com.prisanex.animewallpaper.fullhd.base.object_app.CategoriesResponse;

import contracts.CategoryView;

import core.CategoryPresenter;

import java.util.ArrayList;

public class CategoryFragment extends Fragment implements CategoryView {

    public static final int position = 0;
    public ArrayList items;
    public View rootView;
    public SpinKitView spinKit;
    public LinearLayout networkLayout;

    public CategoriesAdapter adapter;
    public CategoryPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_reycler, container, false);

        // The presenter reports back through success or error on this fragment, which is its
        // CategoryView.
        presenter = new CategoryPresenter(this);
        presenter.load();

        spinKit = rootView.findViewById(R.id.spinKit);
        networkLayout = rootView.findViewById(R.id.networkLayout);
        ImageView networkImage = networkLayout.findViewById(R.id.networkImage);
        TextView networkTitle = networkLayout.findViewById(R.id.networkTitle);
        networkImage.setImageResource(R.drawable.icon_no_internet);
        networkTitle.setText(R.string.no_internet);
        networkLayout.setOnClickListener(new RetryClickListener(6, this));
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        items = new ArrayList();
        Context context = getContext();
        CategoriesAdapter categoriesAdapter = new CategoriesAdapter();
        categoriesAdapter.context = context;
        // The adapter keeps this exact list instance, so anything added to items later shows up
        // once the adapter is notified.
        categoriesAdapter.categories = items;
        adapter = categoriesAdapter;
        recyclerView.setAdapter(categoriesAdapter);

        return rootView;
    }

    @Override
    public void success(CategoriesResponse response) {
        spinKit.setVisibility(View.GONE);
        networkLayout.setVisibility(View.GONE);
        // Each success appends to the existing items and never clears them first. The spinner and
        // the no-connection layout are hidden either way.
        items.addAll(response.getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void error(CategoriesResponse response, boolean isNoInternet) {
        spinKit.setVisibility(View.GONE);
        // With no connection, the tappable retry layout is shown. For other errors the server
        // message appears in a short toast, and the list is left as it was.
        if (isNoInternet) {
            networkLayout.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
