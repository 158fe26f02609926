// Stand-in for Google Mobile Ads' AdError (no ad service here).
package errors;

public final class ShowError {
}
