// Stand-in for datatransport's CreationContextFactory_Factory (transport-runtime): builds the factory from its providers.
package com.google.android.datatransport.runtime.backends


import android.content.Context
import com.google.android.datatransport.runtime.time.Clock
import javax.inject.Provider

class CreationContextMakerFactory(private val context: Provider<Context>, private val wallClock: Provider<Clock>, private val monotonicClock: Provider<Clock>) : Provider<CreationContextMaker> {
    override fun get() = CreationContextMaker(context.get(), wallClock.get(), monotonicClock.get())
}
