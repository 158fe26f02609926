/*
 * Names five debug settings, the first being an unknown value.
 */
package consent;

/** Debug settings. */
public enum DebugSetting {

  DEBUG_PARAM_UNKNOWN,

  ALWAYS_SHOW,

  GEO_OVERRIDE_EEA,

  GEO_OVERRIDE_NON_EEA,

  PREVIEWING_DEBUG_MESSAGES
}
