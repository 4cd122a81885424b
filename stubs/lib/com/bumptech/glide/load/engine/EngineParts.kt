// Stand-in for a Glide internal engine (obfuscated, not public): holds the connectivity provider and disk-cache writer it is built from.
package com.bumptech.glide.load.engine

class EngineParts(@JvmField val connectivityProvider: ConnectivityManagerProvider, @JvmField val cacheWriter: CacheWriter)
