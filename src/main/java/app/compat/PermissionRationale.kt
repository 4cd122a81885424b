package app.compat

import android.app.Activity
import androidx.core.app.ActivityCompat

object PermissionRationale {
    /** True when the host screen should explain the permission before asking again. */
    @JvmStatic
    fun shouldShowRationale(host: Any?, permission: String): Boolean =
        host is Activity && ActivityCompat.shouldShowRequestPermissionRationale(host, permission)
}
