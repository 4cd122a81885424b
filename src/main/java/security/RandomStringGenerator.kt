/*
 * Picks each character uniformly from a 64-symbol alphabet using SecureRandom; any kind other than
 * 1 gives 16 characters.
 */
package security

import java.security.SecureRandom

/** Random URL-safe strings (nonces); kind 1 gives 32 characters. */
class RandomStringGenerator(val kind: Int) {
    fun generate(): String {
        val random = SecureRandom()
        val length = if (kind == 1) 32 else 16
        // Each of the 64 symbols carries 6 bits, so 16 characters give 96 bits and 32 characters
        // give 192.
        return (1..length).map { CHARS[random.nextInt(CHARS.length)] }.joinToString("")
    }

    private companion object {
        const val CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_"
    }
}
