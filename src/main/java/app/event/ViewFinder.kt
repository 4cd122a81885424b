package app.event

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds a view by id among a root's descendants (see androidx.viewbinding.ViewBindings). */
object ViewFinder {
    @JvmStatic
    fun <T : View> findChildViewById(view: View, id: Int): T? = ViewBindings.findChildViewById(view, id)

    @JvmStatic
    fun <T : View> findChildView(view: View, id: Int): T? = ViewBindings.findChildViewById(view, id)
}
