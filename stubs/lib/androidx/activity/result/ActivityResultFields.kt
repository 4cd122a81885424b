// Stand-in for androidx.activity's ActivityResult (shrunk name h.a_2): result code and data.
package androidx.activity.result

import android.content.Intent

class ActivityResultFields(@JvmField val a: Int, @JvmField val b: Intent?)
