package u8;

/** The app-wide library version registrar; A holds its one shared instance once made. */
public final class c_2 {
    public static volatile c_2 A;

    public c_2(int kind) {
    }
}
