/*
 * Reads the config's entries and bindings afresh on every access, keeping no copy.
 */
package xk

import hb.ModuleConfig

/** Holds one module's registrations. */
class ModuleContainer(val config: ModuleConfig) {
    val entries: List<Any?> get() = config.entries

    operator fun get(key: Any): Any? = config.bindings[key]
}
