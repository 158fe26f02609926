// Stand-in for Google Mobile Ads' internal wrapper of a FullScreenContentCallback (no ad service here).
package adsclient;

import ads.FullScreenCallback;

public final class ContentCallbackWrapper {
    public final FullScreenCallback callback;

    public ContentCallbackWrapper(FullScreenCallback callback) {
        this.callback = callback;
    }
}
