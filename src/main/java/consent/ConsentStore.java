/*
 * Keeps consent state in the private consent SharedPreferences file and writes through the
 * editors' getEditor and apply. Several instances can exist over the same file, which is why
 * clientId locks on the class.
 */
package consent;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The consent state kept on the device: its client id, the server's last answer (consent required, privacy
 * options required) and the user's choice.
 */
public final class ConsentStore {
    public static final String PREFERENCES = "consent";

    public final Application application;
    public final ConsentManager editors;

    public ConsentStore(Application application) {
        this.application = application;
        this.editors = new ConsentManager(application);
    }

    public final SharedPreferences preferences() {
        // Mode 0 is MODE_PRIVATE.
        return application.getSharedPreferences(PREFERENCES, 0);
    }

    public final String clientId() {
        // The class lock covers every instance in the process, so two threads can't both find no
        // id and create different ones.
        synchronized (ConsentStore.class) {
            String id = preferences().getString("client", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                editors.getEditor(PREFERENCES).putString("client", id);
                editors.apply();
            }
            return id;
        }
    }

    /** Consent is taken as required until the server says otherwise or the user has chosen. */
    public final boolean isRequired() {
        return preferences().getBoolean("required", true);
    }

    public final boolean isPrivacyOptionsRequired() {
        return preferences().getBoolean("privacy_options", false);
    }

    public final void saveReply(boolean required, boolean privacyOptions) {
        // This overwrites required with the server's value, so a later reply can turn consent back
        // on after the user has answered.
        editors.getEditor(PREFERENCES).putBoolean("required", required).putBoolean("privacy_options", privacyOptions);
        editors.apply();
    }

    public final void saveAnswer(String choice) {
        // Clearing required here is what lets canRequestAds return true right after the user
        // chooses.
        editors.getEditor(PREFERENCES).putString("answer", choice).putBoolean("required", false);
        editors.apply();
    }
}
