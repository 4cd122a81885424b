// Stand-in for a library thread factory's settings: the thread priority and an optional strict-mode policy.
package app.executors

import android.os.StrictMode

class PriorityRunner(@JvmField val priority: Int, @JvmField val threadPolicy: StrictMode.ThreadPolicy?)
