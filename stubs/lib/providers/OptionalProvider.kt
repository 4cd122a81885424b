// Stand-in for Firebase components OptionalProvider: hands its value to waiting handlers once it is set.
package providers

import inject.DeferredProvider

class OptionalProvider : DeferredProvider {
    @JvmField var value: Any? = null
    @JvmField val pending = ArrayList<Any?>()

    @Synchronized
    override fun whenAvailable(handler: Any?) {
        if (value == null) pending.add(handler)
    }
}
