/*
 * A stateless module shared as one instance through the companion's static field.
 */
package modules

class ServiceModule {
    companion object {
        @JvmField
        val instance = ServiceModule()
    }
}
