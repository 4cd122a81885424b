package rh

import bus.Bus

/** The app's event bus under the name the account screens use. */
object RxEventBus : Bus() {
    @JvmField
    val instance = this
}
