/*
 * Lookahead patterns that test whether text contains a digit, a lowercase letter or an uppercase
 * ASCII letter.
 */
package app.biometric;

import java.util.regex.Pattern;

public abstract class PasswordPatterns {
    /**
     * Zero-width lookaheads, so use find(); matches() never succeeds on them.
     */
    public static final Pattern digitPattern = Pattern.compile("(?=.*\\d)");
    public static final Pattern lowercasePattern = Pattern.compile("(?=.*[a-z])");
    public static final Pattern uppercasePattern = Pattern.compile("(?=.*[A-Z])");

    static {
        Pattern.compile("(?=.*[!@#$%^+=])");
        Pattern.compile("^$|\\s+");
    }
}
