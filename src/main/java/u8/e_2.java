package u8;

/** A callback role of the merged lambda class MergedCallbacks; it declares nothing MergedCallbacks must add. */
public interface e_2 {
}
