// Stand-in for datatransport's MetadataBackendRegistry (package-private in transport-runtime): the backends for a context.
package com.google.android.datatransport.runtime.backends


import android.content.Context

class BackendRegistryState(@JvmField val a: Context, @JvmField val b: CreationContextMaker)
