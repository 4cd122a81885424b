/*
 * Binds a pass store item's description and address views by looking them up under the given root
 * when the object is built.
 */
package app.binding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import gov.alvavo.card.R

class PassStoreItemBinding(private val rootView: View) : ViewBinding {
    /**
     * The !! throws NullPointerException for any id missing from the tree, so a layout without one
     * of the three views fails at construction.
     */
    private fun <T : View> v(id: Int) = rootView.findViewById<T>(id)!!
    val storeDescription: TextView = v(R.id.storeDescription)
    val storeAddressLayout: View = v(R.id.storeAddressLayout)
    val storeAddress: TextView = v(R.id.storeAddress)

    override fun getRoot(): View = rootView
}
