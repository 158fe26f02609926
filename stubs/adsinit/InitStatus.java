// Stand-in for Google Mobile Ads' InitializationStatus (no ad service here).
package adsinit;

/**
 * An empty class here; InitializationStatus is an interface that gives getAdapterStatusMap().
 */
public final class InitStatus {
}
