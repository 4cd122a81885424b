// Stand-in for firebase-perf device cache: its shared preferences, set once a context is known.
package app.perfcache

import android.content.SharedPreferences

class PerfPreferences {
    @JvmField var sharedPreferences: SharedPreferences? = null
}
