// Glide model-loader stand-ins under the names these callers use.
package loaders

typealias LoaderFactory = loading.LoaderFactory
typealias Loader = loading.Loader
typealias LoaderRegistry = loading.LoaderRegistry
