package app.compat

import android.content.Context
import androidx.core.content.ContextCompat

/** Whether the app holds a permission (PackageManager.PERMISSION_GRANTED or DENIED), and themed colours. */
object PermissionChecker {
    @JvmStatic fun checkSelfPermission(context: Context, permission: String) = ContextCompat.checkSelfPermission(context, permission)
    @JvmStatic fun check(context: Context, permission: String) = ContextCompat.checkSelfPermission(context, permission)
    @JvmStatic fun getColorStateList(context: Context, id: Int) = ContextCompat.getColorStateList(context, id)
}
