package cachekey

typealias CacheKey = com.bumptech.glide.load.Key
