// Stand-in for Glide's ModelLoaderFactory.
package loading

interface LoaderFactory {
    fun build(registry: LoaderRegistry?): Loader
}
