// Stand-in for the Queue-it SDK's options (com.queue-it.androidsdk, not served).
package app.queue

class QueueItConfig {
    @JvmField var webViewEnabled = false
    @JvmField var disabilityString: String = ""
}
