// Stand-in for firebase-encoders' stream encoder context (internal): writes values to the stream.
package app.encoding

import app.support.FallbackEncoder
import java.io.OutputStream

class StreamEncoderContext(
    @JvmField val output: OutputStream,
    @JvmField val objectEncoders: Map<Class<*>, Any>,
    @JvmField val valueEncoders: Map<Class<*>, Any>,
    @JvmField val fallbackEncoder: FallbackEncoder
) {
    fun add(value: String) { output.write(value.toByteArray()) }

    companion object {
        @JvmField val defaultEncoder = FallbackEncoder()
    }
}
