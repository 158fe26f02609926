package consent;

import android.support.v4.media.session.j_2;

/** Makes the engine's settings object. */
public final class SessionFactory implements Provider {
    @Override
    public final j_2 get() {
        return new j_2();
    }
}
