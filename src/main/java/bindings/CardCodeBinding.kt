/*
 * Holds a card-code layout's views (image, name text, progress and extra-info views) and hands
 * back the given root view as its root.
 */
package bindings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

class CardCodeBinding(
    private val rootView: View,
    @JvmField val codeLayout: View,
    @JvmField val progressView: View,
    @JvmField val codeImage: ImageView,
    @JvmField val codeNameText: TextView,
    @JvmField val extraInfo: View
) : ViewBinding {
    override fun getRoot(): View = rootView
}
