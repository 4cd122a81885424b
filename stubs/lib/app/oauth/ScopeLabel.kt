// Stand-in for the shrunk build's OAuth scope label (f_2: a the shown text), named into this package by the shrinker: r(context, scope) reads the string resource named by the scope, else the scope itself.
package app.oauth

import android.content.Context

class ScopeLabel(@JvmField val scope: String, @JvmField val a: String) {
    companion object {
        @JvmStatic
        fun r(context: Context, scope: String): ScopeLabel {
            val name = scope.trim()
            val id = if (name.isEmpty()) 0 else context.resources.getIdentifier(name, "string", context.packageName)
            return ScopeLabel(name, if (id == 0) name else context.getString(id))
        }
    }
}
