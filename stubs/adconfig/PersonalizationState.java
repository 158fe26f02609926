// Stand-in for Google Mobile Ads' RequestConfiguration.PublisherPrivacyPersonalizationState (no ad service here).
package adconfig;

/**
 * Only DEFAULT here; the library's enum also has ENABLED and DISABLED.
 */
public enum PersonalizationState {
    DEFAULT
}
