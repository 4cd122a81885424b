/*
 * Looks up a view by id below this view, null when absent.
 */
package views

import android.view.View
import androidx.viewbinding.ViewBindings

fun <T : View> View.findViewByIdRecursive(id: Int): T? = ViewBindings.findChildViewById(this, id)
