/*
 * A callback interface that receives a DispatchHolder through onMapReady.
 */
package app.map

import app.handler.DispatchHolder

interface MapReadyListener {
    fun onMapReady(map: DispatchHolder)
}
