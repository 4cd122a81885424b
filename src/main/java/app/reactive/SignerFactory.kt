/*
 * signPayload receives a ValueEmitter sink, and implementers decide what to emit into it.
 */
package app.reactive

interface SignerFactory {
    fun signPayload(sink: ValueEmitter)
}
