/*
 * Static guards that throw at once on bad input. Null checks raise NullPointerException, emptiness
 * and argument checks raise IllegalArgumentException, and checkState raises IllegalStateException.
 */
package app.common;

/** Argument and state checks: each throws when its condition fails and hands back the checked value. */
public final class Checks {
    /**
     * Private, so the helper is never instantiated.
     */
    private Checks() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException();
        return value;
    }

    public static <T> T notNull(T value, String name) {
        if (value == null) throw new NullPointerException(name + " must not be null");
        return value;
    }

    /**
     * Null and empty fail alike, but whitespace such as a single space passes, since only isEmpty
     * is tested.
     */
    public static String checkString(String value) {
        if (value == null || value.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
        return value;
    }

    public static String checkNotEmpty(String value) {
        return checkString(value);
    }

    public static void checkArgument(boolean valid) {
        if (!valid) throw new IllegalArgumentException();
    }

    public static void requireArgument(boolean valid, String message) {
        if (!valid) throw new IllegalArgumentException(message);
    }

    /**
     * The message comes first and goes through String.valueOf, so a null message yields the text
     * null.
     */
    public static void checkState(Object message, boolean valid) {
        if (!valid) throw new IllegalStateException(String.valueOf(message));
    }

    /**
     * Null equals only null; otherwise a.equals(b) decides, so an asymmetric equals can make
     * argument order matter.
     */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static <T> T checkFromComponent(T value) {
        if (value == null) throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        return value;
    }

    public static <T> T checkFromProvides(T value) {
        if (value == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return value;
    }
    /**
     * Same test as checkString, but it throws with the caller's message instead of the fixed one.
     */
    public static String checkNotEmpty(String value, Object errorMessage) {
        if (value == null || value.isEmpty()) throw new IllegalArgumentException(String.valueOf(errorMessage));
        return value;
    }
}
