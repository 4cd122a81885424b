/*
 * Pairs a layout's root view with its one icon view.
 */
package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

class IconBinding(private val rootView: View, @JvmField val icon: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
