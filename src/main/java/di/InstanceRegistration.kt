/*
 * Resolves to the object it was built with and ignores the provider.
 */
package di
import inject.ServiceProvider

class InstanceRegistration(private var obj: Any?) : Registration() {
    override fun resolve(provider: ServiceProvider): Any? {
        return obj
    }
}
