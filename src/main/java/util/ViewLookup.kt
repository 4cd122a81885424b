/*
 * Finds a descendant view by id through ViewBindings. The generic version makes the same lookup
 * but returns it typed as T.
 */
package util

import android.view.View
import androidx.viewbinding.ViewBindings

object ViewLookup {
    @JvmStatic
    fun findChildViewById(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)

    @JvmStatic
    fun <T : View> findViewByIdRecursive(view: View, id: Int): T? = ViewBindings.findChildViewById(view, id)
}
