// Stand-in for Play services' Wrappers under the shrunk name: a() wraps a context's package manager.
package com.google.android.gms.common.wrappers

import android.content.Context
import com.google.android.gms.common.wrappers.PackageInfoReader as h_2

object WrappersAccess {
    @JvmStatic
    fun a(context: Context?): h_2? = context?.let { h_2(it.applicationContext ?: it) }
}
