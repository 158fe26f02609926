/*
 * Base for lists that don't change, with one shared marker instance.
 */
package consent;

import java.util.AbstractList;

/** A list that never changes. */
public abstract class BaseImmutableList extends AbstractList {
    public static final ListMarker MARKER = new ListMarker();
}
