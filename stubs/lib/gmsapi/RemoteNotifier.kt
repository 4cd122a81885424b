// Stand-in for a Play services internal: an object that sends a one-way call to a remote service.
package gmsapi

interface RemoteNotifier {
    fun notifyRemote()
}
