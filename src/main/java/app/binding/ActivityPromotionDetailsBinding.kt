/*
 * Binds the promotion details layout by looking up every view in property initialisers as soon as
 * an instance is built. The helper v asserts each lookup with !!, so a layout missing any listed
 * id fails at construction with NullPointerException. Header wraps a nested view and finds its
 * title inside it.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import gov.alvavo.card.R

class ActivityPromotionDetailsBinding(private val rootView: View) : ViewBinding {
    /**
     * Generic over the expected view type; the declared property type picks T, so no cast is
     * written at each use.
     */
    private fun <T : View> v(id: Int) = rootView.findViewById<T>(id)!!
    class Header(view: View) { val tvTitle: TextView = view.findViewById<TextView>(R.id.tvTitle)!! }
    val llLocation: View = v(R.id.llLocation)
    val rlStore: View = v(R.id.rlStore)
    val rlAddress: View = v(R.id.rlAddress)
    val divide1: View = v(R.id.divide1)
    val tvAddressCaption: TextView = v(R.id.tvAddressCaption)
    val tvWeek: TextView = v(R.id.tvWeek)
    val ivPromoBanner: ImageView = v(R.id.ivPromoBanner)
    /**
     * pvDetails is a Header wrapper, not a View; its title is reached as pvDetails.tvTitle.
     */
    val pvDetails = Header(v(R.id.pvDetails))
    val tvAmount: TextView = v(R.id.tvAmount)
    val tvPromoTitle: TextView = v(R.id.tvPromoTitle)
    val tvExpiredTime: TextView = v(R.id.tvExpiredTime)
    val tvUsedStore: TextView = v(R.id.tvUsedStore)
    val tvDescription: TextView = v(R.id.tvDescription)
    val tvId: TextView = v(R.id.tvId)
    val tvUpdateTime: TextView = v(R.id.tvUpdateTime)
    val tvCategory: TextView = v(R.id.tvCategory)
    val tvStoreCount: TextView = v(R.id.tvStoreCount)
    val llStores: LinearLayout = v(R.id.llStores)
    val btnUse: Button = v(R.id.btnUse)
    val btnWeb: Button = v(R.id.btnWeb)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) =
            ActivityPromotionDetailsBinding(inflater.inflate(R.layout.activity_promotion_details, null, false))
    }
}
