// Stand-in for Glide's ModelLoaderFactory as the shrunk build names it.
package modelloaders

interface LoaderFactory {
    fun createFactory(factory: MultiLoaderFactory): Loader
}
