// Stand-in for a Glide disk-cache writer.
package com.bumptech.glide.load.engine

interface CacheWriter
