/*
 * Collects registrations in the order they are made and hands them to ServiceRegistry2 when build
 * is called. Each register overload wraps its argument in the matching Registration subclass, adds
 * it to the list and returns it. The caller can then chain provides on the returned entry.
 */
package di

import app.common.callback.ResultCallback

class RegistryBuilder : ServiceRegistry {
    private val registrations: MutableList<Registration> = mutableListOf()
    
    override fun <T> register(clazz: Class<T>): Registration {
        val registration = ClassRegistration(clazz)
        registrations.add(registration)
        return registration
    }

    override fun <T> register(factory: ResultCallback): Registration {
        val registration = FactoryRegistration(factory)
        registrations.add(registration)
        return registration
    }

    /**
     * The type parameter is unbounded, so a null instance is accepted and resolves to null.
     */
    override fun <T> register(instance: T): Registration {
        val registration = InstanceRegistration(instance)
        registrations.add(registration)
        return registration
    }

    override fun build(): ServiceRegistry2 {
        // Passes the accumulated list.
        return ServiceRegistry2(registrations)
    }

    inline fun <reified T : Any> register(): Registration {
        return register(T::class.java)
    }
}
