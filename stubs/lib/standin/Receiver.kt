// Stand-in for a library receiver of dispatched values.
package standin

interface Receiver {
    fun receive(value: Any?)
}
