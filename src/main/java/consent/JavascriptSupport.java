/*
 * A static Boolean, so the probe runs once and every form shares its answer.
 */
package consent;

/** Whether the web view runs scripts through evaluateJavascript; null until ConsentTask has probed it. */
public final class JavascriptSupport {
    public static Boolean evaluateSupported;

    private JavascriptSupport() {
    }
}
