/*
 * A callback interface with a single no-argument method, onCameraMove.
 */
package app.map

interface PermissionListener {
    fun onCameraMove()
}
