package h7;

/** A callback role of the merged lambda class e_2; it declares nothing e_2 must add. */
public interface u_2 {
}
