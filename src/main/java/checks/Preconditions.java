/*
 * Each check throws at once when its condition fails, with messages in the Kotlin runtime's
 * wording; areEqual and stringPlus return values instead.
 */
package checks;

/** Null and state checks that the compiled Kotlin code of the app calls. */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) throw new NullPointerException();
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) throw new NullPointerException(message);
    }

    public static void checkNotNullValue(Object value, String name) {
        if (value == null) throw new NullPointerException(name + " must not be null");
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }

    public static void checkArgument(boolean valid) {
        if (!valid) throw new IllegalArgumentException();
    }

    /**
     * The message object becomes text through String.valueOf, so a null message gives the text
     * null.
     */
    public static void checkArgument(boolean valid, Object message) {
        if (!valid) throw new IllegalArgumentException(String.valueOf(message));
    }

    /**
     * Same check with its arguments in the other order.
     */
    public static void checkArgument(Object message, boolean valid) {
        checkArgument(valid, message);
    }

    public static void throwUninitializedPropertyAccessException(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    /**
     * Delegates to the lateinit error, so both throw IllegalStateException naming the property.
     */
    public static void throwUninitialized(String name) {
        throwUninitializedPropertyAccessException(name);
    }

    /**
     * Null equals only null; otherwise first.equals(second) decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Plain string concatenation, so a null on either side appears as null, e.g. ("id=", null)
     * gives id=null.
     */
    public static String stringPlus(String first, Object second) {
        return first + second;
    }
}
