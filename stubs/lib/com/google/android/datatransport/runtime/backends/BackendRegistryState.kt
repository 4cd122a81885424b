// Stand-in for datatransport's MetadataBackendRegistry (package-private in transport-runtime): the backends for a context.
package com.google.android.datatransport.runtime.backends


import com.google.android.datatransport.runtime.backends.CreationContextMaker as d_2
import android.content.Context

class BackendRegistryState(@JvmField val a: Context, @JvmField val b: d_2)
