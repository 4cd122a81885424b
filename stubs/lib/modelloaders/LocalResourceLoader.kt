// Stand-in for Glide's AssetUriLoader/ResourceLoader (shrunk into one): the source it loads from and how.
package modelloaders

import android.content.res.AssetManager
import android.content.res.Resources

class LocalResourceLoader private constructor(@JvmField val source: Any, @JvmField val mode: Any?, @JvmField val factory: Any?) : Loader {
    constructor(assets: AssetManager, mode: Int, factory: AssetFetcherFactory) : this(assets as Any, mode, factory)
    constructor(resources: Resources, delegate: ResourceDelegate) : this(resources as Any, delegate, null)
}
