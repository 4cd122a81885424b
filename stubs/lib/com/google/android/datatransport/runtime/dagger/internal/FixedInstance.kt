// Stand-in for Dagger's InstanceFactory as shaded in transport-runtime: a provider of one fixed instance.
package com.google.android.datatransport.runtime.dagger.internal

class FixedInstance(@JvmField val b: Any?) : javax.inject.Provider<Any?> {
    override fun get() = b
}
