package app.dispatch

import java.util.concurrent.atomic.AtomicBoolean

/** A service event's value that is handled once: the first observer sets [handled]. */
class DispatchEvent(@JvmField val value: Long) {
    @JvmField val handled = AtomicBoolean(false)
}
