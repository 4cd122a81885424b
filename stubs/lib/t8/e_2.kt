// Stand-in for the Queue-it SDK's waiting-room provider (not served): e gets errors, g marks a request running, i is the retry delay in seconds.
package t8

import java.util.concurrent.atomic.AtomicBoolean

abstract class e_2(@JvmField val e: ErrorListener) {
    @JvmField val g = AtomicBoolean(false)
    @JvmField var i = 1

    abstract fun retry()
}
