// Stand-in for a Play services internal: a callback run with a registered listener.
package tasks

interface ListenerCallback {
    fun onListener(listener: Any?)
}
