// Stand-in for datatransport's logging provider (internal).
package app.log

import android.util.Log

interface LogProvider : javax.inject.Provider<Any?> {
    companion object {
        @JvmStatic fun info(vararg args: Any?) { Log.i("LogProvider", args.joinToString()) }
    }
}
