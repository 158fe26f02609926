// Stand-in for Google Mobile Ads' internal logger (no ad service here).
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class ps {
    private ps() {
    }

    public static void i(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
