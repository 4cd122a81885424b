// Stand-in for the Kotlin compiler's string-concatenation helper that the shrunk build named app.text.Strings.
package app.text;

public final class Strings {
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) builder.append(part);
        return builder.toString();
    }
}
