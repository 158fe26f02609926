// Stand-in for Google Mobile Ads' AdRequest (no ad service here; the request carries nothing).
package ads;

import requestconfig.RequestBuilder;

public final class LoadRequest {
    public LoadRequest(RequestBuilder builder) {
    }
}
