/*
 * Gives each thread its own java.util.Random, created the first time getRandom is called on that
 * thread and reused for later calls.
 */
package app.random

import java.util.Random

class DefaultRandomProvider : RandomProvider() {
    val randomHolder: ThreadLocal<Random> = ThreadLocal.withInitial {
        Random()
    }

    override fun getRandom(): Random {
        return randomHolder.get()
    }
}
