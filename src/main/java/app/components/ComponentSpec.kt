/*
 * Describes a component's type, scope, factory and dependencies. The private constructor forces
 * creation through builder, so the builder's checks run first.
 */
package app.components

class ComponentSpec private constructor(
    @JvmField val type: Class<*>,
    @JvmField val scope: Int,
    @JvmField val factory: Any?,
    @JvmField val dependencies: List<ComponentDependency>
) {
    class Builder(private val type: Class<*>) {
        @JvmField var scope = 0
        @JvmField var factory: Any? = null
        private val dependencies = ArrayList<ComponentDependency>()
        fun addDependency(dependency: ComponentDependency) = apply {
            // A self-dependency fails with IllegalArgumentException before anything is added.
            require(dependency.type != type) { "Components are not allowed to depend on interfaces they themselves provide." }
            dependencies.add(dependency)
        }
        /**
         * Scope defaults to 0 and a missing factory throws. The builder's own list is passed in,
         * not a copy.
         */
        fun build(): ComponentSpec = ComponentSpec(type, scope, factory ?: throw NullPointerException("Missing required property: factory."), dependencies)
    }

    companion object {
        @JvmStatic fun builder(type: Class<*>) = Builder(type)
    }
}
