// The library class com.bumptech.glide.load.model.MultiModelLoaderFactory under the name the code imports (MultiLoaderFactory).
package modelloaders

typealias MultiLoaderFactory = com.bumptech.glide.load.model.MultiModelLoaderFactory
