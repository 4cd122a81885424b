// Stand-in for datatransport's MetadataBackendRegistry (package-private in transport-runtime): the backends for a context.
package q2

import android.content.Context

class f_2(@JvmField val a: Context, @JvmField val b: d_2)
