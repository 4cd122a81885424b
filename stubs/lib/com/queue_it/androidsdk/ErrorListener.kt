// Stand-in for the Queue-it SDK's error callback (com.queue-it.androidsdk, not served).
package com.queue_it.androidsdk

interface ErrorListener {
    fun j(error: com.queue_it.androidsdk.Error, message: String)
}
