/*
 * A static entry point that hands permission checks to ContextCompat and returns its granted or
 * denied result.
 */
package permissions

import android.content.Context
import androidx.core.content.ContextCompat

object Permissions {
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
