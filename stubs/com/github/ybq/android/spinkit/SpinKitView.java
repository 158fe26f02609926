// Stand-in for SpinKit's SpinKitView (the library is not on the served registries): a plain indeterminate spinner.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // SpinKit style and colour attributes are ignored.
        setIndeterminate(true);
    }
}
