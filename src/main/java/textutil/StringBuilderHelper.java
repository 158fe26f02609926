/*
 * Appends two strings to the caller's builder, which keeps them, and returns its whole content.
 */
package textutil;

public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
