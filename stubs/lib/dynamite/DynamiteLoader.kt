// Play services' public DynamiteModule loading under the names its callers use.
package dynamite

import android.content.Context
import com.google.android.gms.dynamite.DynamiteModule

object DynamiteLoader {
    @JvmField val policy: DynamiteModule.VersionPolicy = DynamiteModule.PREFER_REMOTE

    @JvmStatic
    fun load(context: Context, policy: DynamiteModule.VersionPolicy, moduleId: String): DynamiteModule =
        DynamiteModule.load(context, policy, moduleId)
}
