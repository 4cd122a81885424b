// Stand-in for firebase-encoders' object encoder (internal form).
package app.encoder

import app.encoding.StreamEncoderContext

interface ObjectValueEncoder<T> {
    fun encode(value: T, context: StreamEncoderContext)
}
