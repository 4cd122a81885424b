// Stand-in: androidx.core.content.ContextCompat's shrunk name (J.a_2); a() is checkSelfPermission.
package J

import android.content.Context
import androidx.core.content.ContextCompat

object a_2 {
    @JvmStatic
    fun a(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
