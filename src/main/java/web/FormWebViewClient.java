/*
 * WebViewClient for the consent form's web view. It forwards page-finished and navigation events
 * to the bridge of the zzbw it was built with.
 */
package web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.internal.consent_sdk.zzbw;

/** Routes the form page's signals (loaded, navigations) to the form's bridge. */
public final class FormWebViewClient extends WebViewClient {
    public final zzbw webView;

    public FormWebViewClient(zzbw webView) {
        this.webView = webView;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        webView.bridge.onPageLoaded();
    }

    // The WebResourceRequest form hands its URL on to this one.
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading the URL itself; false lets it load.
        return webView.bridge.navigate(url);
    }
}
