/*
 * AdManager calls navigateToMain once when each app-open show ends.
 */
package appopen;

/** Told when an app-open ad is done with: shown and closed, failed to show, or none to show. */
public interface AdCompleteListener {
    void navigateToMain();
}
