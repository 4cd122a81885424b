// Stand-in for Glide's ModelLoaderFactory under its caller's method name.
package E1

interface ModelLoaderFactory {
    fun buildModelLoader(factory: MultiModelLoaderFactory): ModelLoader<*, *>
}
