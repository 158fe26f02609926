package u8;

import java.util.Set;

/** The user-agent publisher: the registered library versions and the shared registrar. */
public final class b_2 {
    public final Set libraryVersions;
    public final c_2 registrar;

    public b_2(Set libraryVersions, c_2 registrar) {
        this.libraryVersions = libraryVersions;
        this.registrar = registrar;
    }
}
