// Stand-in for Google Mobile Ads' LoadAdError (no ad service here).
package ads;

/**
 * Only a message here; LoadAdError also gives an error code, domain and response info.
 */
public final class LoadError {
    public String message;
}
