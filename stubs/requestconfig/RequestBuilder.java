// Stand-in for Google Mobile Ads' AdRequest.Builder (no ad service here); the int is the caller's merge id.
package requestconfig;

public final class RequestBuilder {
    /**
     * The kind argument is ignored here; AdRequest.Builder's own constructor takes no argument.
     */
    public RequestBuilder(int kind) {
    }
}
