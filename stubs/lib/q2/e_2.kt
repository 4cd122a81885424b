// Stand-in for datatransport's CreationContextFactory_Factory (transport-runtime): builds the factory from its providers.
package q2

import android.content.Context
import com.google.android.datatransport.runtime.time.Clock
import javax.inject.Provider

class e_2(private val context: Provider<Context>, private val wallClock: Provider<Clock>, private val monotonicClock: Provider<Clock>) : Provider<d_2> {
    override fun get() = d_2(context.get(), wallClock.get(), monotonicClock.get())
}
