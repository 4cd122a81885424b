// Glide Encoder under the name its callers use.
package app.cache.load

typealias Encoder<T> = com.bumptech.glide.load.Encoder<T>
