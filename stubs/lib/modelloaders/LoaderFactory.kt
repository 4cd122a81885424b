// Stand-in for Glide's ModelLoaderFactory as the shrunk build names it.
package modelloaders


import com.bumptech.glide.load.model.MultiModelLoaderFactory as MultiLoaderFactory
interface LoaderFactory {
    fun createFactory(factory: MultiLoaderFactory): Loader
}
