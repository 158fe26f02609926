package c8;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads crash report JSON. */
public final class a_2 {
    private a_2() {
    }

    /**
     * Reads one JSON value as plain Java: an object as a Map, an array as a List, a number as a
     * Long (a Double when it has a fraction or exponent), and strings, booleans and null as such.
     */
    public static Object a(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT: {
                Map<String, Object> object = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    object.put(reader.nextName(), a(reader));
                }
                reader.endObject();
                return object;
            }
            case BEGIN_ARRAY:
                return d(reader, a_2::a);
            case NUMBER: {
                String number = reader.nextString();
                try {
                    return Long.parseLong(number);
                } catch (NumberFormatException e) {
                    return Double.parseDouble(number);
                }
            }
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            default:
                return reader.nextString();
        }
    }

    /** Reads one JSON value, as a does. */
    public static Object b(JsonReader reader) throws IOException {
        return a(reader);
    }

    /** Reads one JSON value, as a does. */
    public static Object e(JsonReader reader) throws IOException {
        return a(reader);
    }

    /** Reads a JSON array, each element with the parser. */
    public static List<Object> d(JsonReader reader, u6.h_2 parser) throws IOException {
        List<Object> list = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            list.add(parser.d(reader));
        }
        reader.endArray();
        return list;
    }
}
