/*
 * A ValueProvider that reads through its replaceable delegate on each get; EMPTY_PROVIDER yields
 * null.
 */
package app.components

import app.inject.ProviderHandler
import app.inject.ValueProvider

class DeferredProvider(@JvmField var pendingHandler: ProviderHandler?, @JvmField var delegate: ValueProvider) : ValueProvider {
    override fun get(): Any? = delegate.get()

    companion object {
        @JvmField
        val EMPTY_PROVIDER: ValueProvider = ValueProvider { null }
    }
}
