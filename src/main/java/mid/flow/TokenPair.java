/*
 * Holds a token and its secret; doMid fails when either is null.
 */
package mid.flow;

public final class TokenPair {
    public String token;
    public String secret;
}
