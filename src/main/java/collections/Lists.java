/*
 * Wraps one string in a fixed one-item list that cannot be resized.
 */
package collections;

import java.util.Collections;
import java.util.List;

public final class Lists {
    private Lists() {
    }

    public static List<String> of(String item) {
        return Collections.singletonList(item);
    }
}
