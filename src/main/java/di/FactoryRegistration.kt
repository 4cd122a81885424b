/*
 * Resolves a service by running the factory callback with the provider on first use, then
 * returning that cached object on later calls.
 */
package di

import app.common.callback.ResultCallback
import inject.ServiceProvider

class FactoryRegistration(private val create: ResultCallback) : Registration() {
    private var obj: Any? = null

    override fun resolve(provider: ServiceProvider): Any? {
        // A null result is not cached, so the factory runs again on the next resolve.
        obj?.let { return it }
        val result = create.invoke(provider)
        obj = result
        return result
    }
}
