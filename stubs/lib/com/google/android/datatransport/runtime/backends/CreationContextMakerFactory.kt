// Stand-in for datatransport's CreationContextFactory_Factory (transport-runtime): builds the factory from its providers.
package com.google.android.datatransport.runtime.backends


import com.google.android.datatransport.runtime.backends.CreationContextMaker as d_2
import android.content.Context
import com.google.android.datatransport.runtime.time.Clock
import javax.inject.Provider

class CreationContextMakerFactory(private val context: Provider<Context>, private val wallClock: Provider<Clock>, private val monotonicClock: Provider<Clock>) : Provider<d_2> {
    override fun get() = d_2(context.get(), wallClock.get(), monotonicClock.get())
}
