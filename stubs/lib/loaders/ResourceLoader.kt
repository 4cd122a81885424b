// Stand-in for Glide's asset/resource model loaders: loads an asset path or an android.resource uri through the given source.
package loaders

import android.content.res.AssetManager
import android.content.res.Resources
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader

class ResourceLoader private constructor(@JvmField val source: Any, @JvmField val delegate: Any?, @JvmField val fromAssets: Boolean) : ModelLoader<Any, Any> {
    constructor(assets: AssetManager, mode: Int, factory: Any?) : this(assets, factory, true)
    constructor(resources: Resources, uriLoader: ModelLoader<*, *>) : this(resources, uriLoader, false)

    override fun buildLoadData(model: Any, width: Int, height: Int, options: Options): ModelLoader.LoadData<Any>? = null

    override fun handles(model: Any): Boolean = false
}
