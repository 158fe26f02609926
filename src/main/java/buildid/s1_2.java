/*
 * Holds the fixed charset that MergedCallbacks uses to turn decoded uuid bytes into text.
 */
package buildid;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset crash reports use for text. */
public final class s1_2 {
    public static final Charset a = StandardCharsets.UTF_8;

    private s1_2() {
    }
}
