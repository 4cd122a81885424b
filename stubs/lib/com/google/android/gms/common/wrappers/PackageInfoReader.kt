// Stand-in for Play services' PackageManagerWrapper under the shrunk name: e() reads a package's info.
package com.google.android.gms.common.wrappers

import android.content.Context
import android.content.pm.PackageInfo

class PackageInfoReader(@JvmField val context: Context) {
    fun e(flags: Int, packageName: String): PackageInfo = context.packageManager.getPackageInfo(packageName, flags)
}
