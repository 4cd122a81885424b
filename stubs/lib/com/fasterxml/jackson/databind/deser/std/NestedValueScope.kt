// Stand-in for one open scope of a nested value builder under its shrunk name: the scope's own key/value map a.
package com.fasterxml.jackson.databind.deser.std

class NestedValueScope {
    @JvmField val a: MutableMap<Any?, Any?> = LinkedHashMap()
}
