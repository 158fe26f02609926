/*
 * Reads a display cutout's bottom safe inset; the value is not returned or stored.
 */
package consent;

import android.view.DisplayCutout;

/** {@link android.view.DisplayCutout} related helpers. */
public abstract class DisplayCutoutHelper {

  public static void readBottomInset(DisplayCutout displayCutout) {
    displayCutout.getSafeInsetBottom();
  }
}
