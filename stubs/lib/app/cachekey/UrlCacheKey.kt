// Glide ObjectKey (a signature keyed by one object) under the name its callers use.
package app.cachekey

typealias UrlCacheKey = com.bumptech.glide.signature.ObjectKey
