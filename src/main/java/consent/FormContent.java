/*
 * An immutable pair of the form page's html and its base address, read by each form.
 */
package consent;

/** The form page the consent server sent: its html and the address its relative links resolve against. */
public final class FormContent {
    public final String baseUrl;
    public final String html;

    public FormContent(String baseUrl, String html) {
        this.baseUrl = baseUrl;
        this.html = html;
    }
}
