/*
 * emit accepts any value, null included, and the interface has no error method.
 */
package app.reactive

interface ValueEmitter {
    fun emit(value: Any?)
}
