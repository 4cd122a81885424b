// Glide Options under the name its callers use.
package app.cache.load

typealias Options = com.bumptech.glide.load.Options
