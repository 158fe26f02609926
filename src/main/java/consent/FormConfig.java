/*
 * Holds the consent server's base address, to which request paths are appended.
 */
package consent;

/** The consent server's address (a setting: string resource consent_server_url). */
public final class FormConfig {
    public final String serverUrl;

    public FormConfig(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
