// Stand-in for play-services' DynamiteModule.VersionPolicy (shrunk): picks the local or remote module version.
package support

import android.content.Context

interface VersionPolicy {
    fun resolveTypeOf(context: Context, type: String, outValue: ModuleVersions): SelectionResult
}
