package app.common

import bus.EventBus2

/** Holds the app's event bus. */
object EventBusHolder {
    @JvmField val bus = EventBus2
    @JvmField val BUS = EventBus2
}
