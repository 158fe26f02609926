package com.amplifyframework.devmenu;

import android.view.View;

import com.prisanex.animewallpaper.fullhd.category.CategoryFragment;

/** Compiler-merged click lambdas taking (kind, captured). Kind 6: the categories' no-internet panel retries. */
public final class a_2 implements View.OnClickListener {
    public final int kind;
    public final Object z;

    public a_2(int kind, Object z) {
        this.kind = kind;
        this.z = z;
    }

    @Override
    public void onClick(View view) {
        CategoryFragment fragment = (CategoryFragment) z;
        fragment.networkLayout.setVisibility(View.GONE);
        fragment.spinKit.setVisibility(View.VISIBLE);
        fragment.presenter.load();
    }
}
