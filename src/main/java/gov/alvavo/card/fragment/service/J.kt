package gov.alvavo.card.fragment.service

import android.content.Context
import androidx.core.content.ContextCompat

/** Permission checks of the service pages (androidx ContextCompat). */
object J {
    object a_2 {
        @JvmStatic
        fun a(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
    }
}
