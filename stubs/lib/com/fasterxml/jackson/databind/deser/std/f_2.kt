// Stand-in for the shrunk build's OAuth scope label (f_2: a the shown text), named into this package by the shrinker: r(context, scope) reads the string resource named by the scope, else the scope itself.
package com.fasterxml.jackson.databind.deser.std

import android.content.Context

class f_2(@JvmField val scope: String, @JvmField val a: String) {
    companion object {
        @JvmStatic
        fun r(context: Context, scope: String): f_2 {
            val name = scope.trim()
            val id = if (name.isEmpty()) 0 else context.resources.getIdentifier(name, "string", context.packageName)
            return f_2(name, if (id == 0) name else context.getString(id))
        }
    }
}
