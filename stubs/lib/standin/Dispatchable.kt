// Stand-in for a library value that hands itself to a receiver.
package standin

interface Dispatchable {
    fun dispatchTo(receiver: Receiver)
}
