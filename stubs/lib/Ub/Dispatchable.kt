// Stand-in for a library value that hands itself to a receiver.
package Ub

interface Dispatchable {
    fun dispatchTo(receiver: Receiver)
}
