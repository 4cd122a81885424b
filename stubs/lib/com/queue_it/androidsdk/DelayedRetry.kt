// Stand-in for the Queue-it SDK's delayed retry: runs the provider's request again.
package com.queue_it.androidsdk

class DelayedRetry(private val provider: WaitingRoomProvider, private val kind: Int) : Runnable {
    override fun run() {
        provider.retry()
    }
}
