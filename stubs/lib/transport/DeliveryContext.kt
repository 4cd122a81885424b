// Stand-in for datatransport's TransportContext builder (AutoValue internal): backend name, priority and extras.
package transport

import com.google.android.datatransport.Priority

class DeliveryContext(@JvmField val backendName: String, @JvmField val priority: Priority, @JvmField val extras: ByteArray?) {
    class Builder {
        @JvmField var a: String? = null
        @JvmField var d: Priority = Priority.DEFAULT
        @JvmField var c: ByteArray? = null
        fun r(name: String?) = apply { a = name ?: throw NullPointerException("Null backendName") }
        fun f(): DeliveryContext = DeliveryContext(a ?: throw IllegalStateException("Missing required properties: backendName"), d, c)
    }

    companion object {
        @JvmStatic fun builder() = Builder()
    }
}
