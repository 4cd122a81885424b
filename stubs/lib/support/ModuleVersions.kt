// Stand-in for play-services' DynamiteModule.VersionPolicy.IVersions (shrunk): the local and remote module versions.
package support

import android.content.Context

interface ModuleVersions {
    fun resolveExact(context: Context, type: String): Int
    fun resolveApprox(context: Context, type: String, allowRemote: Boolean): Int
    fun check(context: Context, str: String): Int
    fun checkWithFlag(context: Context, str: String, flag: Boolean): Int
}
