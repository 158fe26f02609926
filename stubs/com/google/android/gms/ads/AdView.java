// Stand-in for Google Mobile Ads' banner AdView (no ad service here): a plain view that takes a banner's
// 50 dp height once its ad is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import ads.LoadRequest;

public final class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void loadAd(LoadRequest request) {
        // No request is made and no ad is drawn; only a grey 50 dp box is shown.
        setMinimumHeight(Math.round(50 * getResources().getDisplayMetrics().density));
        setBackgroundColor(0xFFE0E0E0);
    }

    /** Like a banner: the container's width, the banner's own height (not the space left in the container). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getSuggestedMinimumHeight());
    }
}
