package hb

/** A module's registrations: its entries and its keyed bindings. */
class ModuleConfig(val entries: List<Any?>, val bindings: Map<Any, Any>)
