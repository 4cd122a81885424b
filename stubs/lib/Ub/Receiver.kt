// Stand-in for a library receiver of dispatched values.
package Ub

interface Receiver {
    fun receive(value: Any?)
}
