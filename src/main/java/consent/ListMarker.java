package consent;

/** Marks the immutable lists' shared state; it has no members. */
public final class ListMarker {
}
