// Stand-in for a library refresh callback.
package standin

interface RefreshCallback {
    fun a()
}
