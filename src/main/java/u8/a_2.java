package u8;

/** A library's version, registered into the components' set that the user-agent publisher reads. */
public final class a_2 {
}
