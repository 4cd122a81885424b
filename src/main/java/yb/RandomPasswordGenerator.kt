/*
 * Builds a password with perClass (at least one) digits, lowercase and uppercase letters each,
 * padded to eight characters, then shuffled.
 */
package yb

import java.security.SecureRandom

class RandomPasswordGenerator(private val perClass: Int) {
    private val random = SecureRandom()

    fun generate(): String {
        val classes = listOf("0123456789", "abcdefghijklmnopqrstuvwxyz", "ABCDEFGHIJKLMNOPQRSTUVWXYZ")
        val chars = ArrayList<Char>()
        classes.forEach { set -> repeat(maxOf(perClass, 1)) { chars.add(set[random.nextInt(set.length)]) } }
        val all = classes.joinToString("")
        // With perClass 2, six characters come from the classes, then two more from all 62.
        while (chars.size < 8) chars.add(all[random.nextInt(all.length)])
        chars.shuffle(random)
        return chars.joinToString("")
    }
}
