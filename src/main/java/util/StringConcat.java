/*
 * Only the static method can be used, because the private constructor stops instances.
 */
package util;

/** Joins strings in order. */
public final class StringConcat {
    private StringConcat() {}

    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        // A null part is appended as the text "null", as StringBuilder.append does.
        for (String p : parts) sb.append(p);
        return sb.toString();
    }
}
