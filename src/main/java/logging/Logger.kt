/*
 * Static log facade that sends each level to Logger2. It also exposes the log tree, an event bus
 * instance and a bus object.
 */
package logging

import app.log.Logger2

/** The app's log facade (static calls), writing through Logger2. */
object Logger {
    @JvmField val tree = LogTree

    object Holder {
        @JvmField val instance = bus.EventBus2
    }

    object RxBus : bus.Bus()

    /**
     * The name is ignored and this same object is returned, so every named logger is one shared
     * facade.
     */
    @JvmStatic fun create(name: String?) = this
    @JvmStatic fun i(vararg args: Any?) = Logger2.i(*args)
    @JvmStatic fun d(vararg args: Any?) = Logger2.debug(*args)
    @JvmStatic fun debug(vararg args: Any?) = Logger2.debug(*args)
    @JvmStatic fun info(vararg args: Any?) = Logger2.info(*args)
    @JvmStatic fun log(vararg args: Any?) = Logger2.log(*args)
    @JvmStatic fun warn(vararg args: Any?) = Logger2.warn(*args)
    @JvmStatic fun error(vararg args: Any?) = Logger2.error(*args)
    @JvmStatic fun logError(vararg args: Any?) = Logger2.logError(*args)
    /**
     * reportError goes to Logger2.report, not to the error level.
     */
    @JvmStatic fun reportError(vararg args: Any?) = Logger2.report(*args)
}
