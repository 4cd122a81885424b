// Glide Options under the name its callers use.
package imageload

typealias EncodeOptions = com.bumptech.glide.load.Options
