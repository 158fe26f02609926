package h7;

/** A callback role of the merged lambda class MergedCallbacks; it declares nothing MergedCallbacks must add. */
public interface u_2 {
}
