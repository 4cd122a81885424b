// Glide's public MultiModelLoaderFactory under the name its callers use.
package E1

typealias MultiModelLoaderFactory = com.bumptech.glide.load.model.MultiModelLoaderFactory
