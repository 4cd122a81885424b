// Stand-in for Glide's ModelLoaderFactory under its caller's method name.
package loaders



import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ModelLoader
interface ModelLoaderFactory {
    fun buildModelLoader(factory: MultiModelLoaderFactory): ModelLoader<*, *>
}
