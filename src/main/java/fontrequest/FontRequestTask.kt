/*
 * Holds a context, a font fetcher that fetchFonts runs, and a result callback that finish clears
 * while holding the shared lock.
 */
package fontrequest

import android.content.Context
import app.dispatch3.MultiTaskHandler
import app.util.sort.FontInfo

class FontRequestTask(@JvmField val context: Context, private val fetcher: () -> FontInfo) {
    interface LoadCallback {
        fun onResult(result: MultiTaskHandler)
        fun onFailure(t: Throwable)
    }

    @JvmField val lock = Any()
    @JvmField var callback: LoadCallback? = null

    fun fetchFonts(): FontInfo = fetcher()

    fun finish() {
        synchronized(lock) { callback = null }
    }
}
