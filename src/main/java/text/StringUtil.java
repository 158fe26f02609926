/*
 * Static string joins; as with Java's + operator, a null part appears as "null".
 */
package text;

public final class StringUtil {
    private StringUtil() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }
}
