package modelloaders

typealias MultiLoaderFactory = com.bumptech.glide.load.model.MultiModelLoaderFactory
