// Stand-in for the Queue-it SDK's waiting-room provider (not served): e gets errors, g marks a request running, i is the retry delay in seconds.
package com.queue_it.androidsdk

import java.util.concurrent.atomic.AtomicBoolean

abstract class WaitingRoomProvider(@JvmField val e: ErrorListener) {
    @JvmField val g = AtomicBoolean(false)
    @JvmField var i = 1

    abstract fun retry()
}
