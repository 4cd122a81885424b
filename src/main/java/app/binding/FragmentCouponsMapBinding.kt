/*
 * Binds a map screen's views from a given root, looking each one up while the object is built. If
 * any id is missing it fails at once with NullPointerException from the !! in v.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import gov.alvavo.card.R

class FragmentCouponsMapBinding(private val rootView: View) : ViewBinding {
    private fun <T : View> v(id: Int) = rootView.findViewById<T>(id)!!
    val myLocationButton: ImageView = v(R.id.myLocationButton)
    /**
     * A getter alias that returns the same ImageView as myLocationButton, typed as View; image
     * works the same way for storeInfoView.
     */
    val locateButton: View get() = myLocationButton
    val searchButton: View = v(R.id.searchButton)
    val listButton: View = v(R.id.listButton)
    val filterButton: View = v(R.id.filterButton)
    val storeInfoView: View = v(R.id.storeInfoView)
    val image: View get() = storeInfoView
    val caption: TextView = v(R.id.caption)
    val title: TextView = v(R.id.title)
    val tag: ImageView = v(R.id.tag)
    val subtitle: TextView = v(R.id.subtitle)

    override fun getRoot(): View = rootView
    /**
     * Looked up anew on every read, so a missing id throws when this is read rather than when the
     * binding is built.
     */
    val addressText: android.widget.TextView get() = v(R.id.addressText)
}
