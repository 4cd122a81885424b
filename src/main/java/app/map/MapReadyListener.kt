package app.map

import app.handler2.DispatchHolder

interface MapReadyListener {
    fun onMapReady(map: DispatchHolder)
}
