/*
 * Java entry points for a prefix check, plus a mask form in which bit 2 forces ignoreCase to
 * false.
 */
package strings;

public final class StringExtensions {
    private StringExtensions() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        // regionMatches returns false when the prefix is longer than the text. Example: ("Hello",
        // "he", true) gives true.
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    /** Bit 2 of mask set means ignoreCase was not given and is false. */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase, int mask) {
        // Example: ("Hello", "he", true, 2) gives false, because the mask clears ignoreCase.
        return startsWith(text, prefix, (mask & 2) == 0 && ignoreCase);
    }

    public static boolean startsWith$default(String text, String prefix, boolean ignoreCase, int mask) {
        return startsWith(text, prefix, ignoreCase, mask);
    }
}
