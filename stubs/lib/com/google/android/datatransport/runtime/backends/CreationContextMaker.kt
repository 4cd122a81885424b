// Stand-in for datatransport's CreationContextFactory (package-private in transport-runtime): makes a backend's CreationContext.
package com.google.android.datatransport.runtime.backends

import android.content.Context
import com.google.android.datatransport.runtime.backends.CreationContext
import com.google.android.datatransport.runtime.time.Clock

class CreationContextMaker(private val context: Context, private val wallClock: Clock, private val monotonicClock: Clock) {
    fun create(backendName: String): CreationContext = CreationContext.create(context, wallClock, monotonicClock, backendName)
}
