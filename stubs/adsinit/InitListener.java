// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (no ad service here).
package adsinit;

public interface InitListener {
    /**
     * Named onAdLoaded here, whereas the library's method is onInitializationComplete.
     */
    void onAdLoaded(InitStatus status);
}
