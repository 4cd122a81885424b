// Stand-in for a Glide engine open callback: its connectivity provider and cache writer.
package com.bumptech.glide.load.engine

open class OpenCallback(@JvmField val connectivityProvider: Any?, @JvmField val cacheWriter: Any?)
