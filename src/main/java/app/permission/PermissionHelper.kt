package app.permission

import android.content.Context
import androidx.core.content.ContextCompat

/** Whether the app holds a permission (PackageManager.PERMISSION_GRANTED or DENIED). */
object PermissionHelper {
    @JvmStatic fun checkSelfPermission(context: Context, permission: String) = ContextCompat.checkSelfPermission(context, permission)
    @JvmStatic fun checkPermission(context: Context, permission: String) = ContextCompat.checkSelfPermission(context, permission)
}
