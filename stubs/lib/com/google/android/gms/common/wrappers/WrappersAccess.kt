// Stand-in for Play services' Wrappers under the shrunk name: a() wraps a context's package manager.
package com.google.android.gms.common.wrappers

import android.content.Context

object WrappersAccess {
    @JvmStatic
    fun a(context: Context?): PackageInfoReader? = context?.let { PackageInfoReader(it.applicationContext ?: it) }
}
