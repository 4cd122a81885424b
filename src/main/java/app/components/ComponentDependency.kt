/*
 * A dependency on a component type. required and optional are the only ways to build one, and each
 * fixes the flag.
 */
package app.components

class ComponentDependency private constructor(@JvmField val type: Class<*>, @JvmField val required: Boolean) {
    companion object {
        @JvmStatic fun required(type: Class<*>) = ComponentDependency(type, true)
        @JvmStatic fun optional(type: Class<*>) = ComponentDependency(type, false)
    }
}
