package u6;

import android.util.JsonReader;

import java.io.IOException;

/** Parses one JSON value of a crash report. */
public interface h_2 {
    Object d(JsonReader reader) throws IOException;
}
