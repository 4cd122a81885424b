/*
 * Base for every registration: it records the service classes an entry provides and leaves how the
 * object is produced to the subclasses.
 */
package di

import java.lang.reflect.InvocationTargetException
import inject.ServiceProvider

abstract class Registration {
    private val serviceSet = mutableSetOf<Class<*>>()
    
    fun <TService> provides(clazz: Class<TService>): Registration {
        // The set makes repeated provides calls for the same class count once, and returning this
        // lets calls chain.
        serviceSet.add(clazz)
        return this
    }

    /**
     * Returns the backing set itself, so classes added later show through.
     */
    val services: Set<Class<*>>
        get() = serviceSet

    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    abstract fun resolve(provider: ServiceProvider): Any?

    inline fun <reified TService : Any> provides(): Registration {
        return provides(TService::class.java)
    }
}
