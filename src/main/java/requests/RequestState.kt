/*
 * Groups a shared mutable Holder cell with a pending value and a flag.
 */
package requests

class RequestState(val holder: Holder, val pendingValue: Any?, val alwaysApply: Boolean) {
    class Holder {
        var value: Any? = null
    }
}
