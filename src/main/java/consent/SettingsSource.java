/*
 * Checks whether a JSON response holds a given key, and supplies an Executor.
 */
package consent;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public interface SettingsSource {
  boolean hasSetting(JSONObject response, String key);
  Executor executor();
}
