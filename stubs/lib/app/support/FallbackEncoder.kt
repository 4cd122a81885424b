// Stand-in for firebase-encoders' fallback encoder (internal): refuses types with no encoder.
package app.support

import com.google.firebase.encoders.EncodingException

open class FallbackEncoder {
    open fun encode(value: Any, context: Any) { throw EncodingException("Couldn't find encoder for type " + value.javaClass.canonicalName) }
}
