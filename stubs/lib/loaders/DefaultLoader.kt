// Stand-in for Glide's fallback model loader: handles no model.
package loaders

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader

class DefaultLoader(@JvmField val factory: Any?) : ModelLoader<Any, Any> {
    override fun buildLoadData(model: Any, width: Int, height: Int, options: Options): ModelLoader.LoadData<Any>? = null

    override fun handles(model: Any): Boolean = false
}
