package rh

/** The store that screens hand arguments through (bus.DataHolder's). */
class ArgumentStore {
    object Companion {
        @JvmField val store = bus.DataHolder.store
    }
}
