// Stand-in for Glide's MultiModelLoaderFactory (the registry a loader factory builds from).
package loading

open class LoaderRegistry
