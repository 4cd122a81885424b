// Stand-in for androidx.activity's ActivityResult (shrunk name androidx.activity.result.ActivityResultFields): result code and data.
package androidx.activity.result

import android.content.Intent

class ActivityResultFields(@JvmField val a: Int, @JvmField val b: Intent?)
