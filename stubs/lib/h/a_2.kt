// Stand-in for androidx.activity's ActivityResult (shrunk name h.a_2): result code and data.
package h

import android.content.Intent

class a_2(@JvmField val a: Int, @JvmField val b: Intent?)
