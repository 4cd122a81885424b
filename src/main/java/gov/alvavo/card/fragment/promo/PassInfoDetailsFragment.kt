/*
 * Shows one promotion's period, venue and HTML description. setData may arrive before or after the
 * view exists. It always stores the item but fills the views only when there is a view, and
 * onViewCreated replays a stored item.
 */
package gov.alvavo.card.fragment.promo

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.home.ui.BaseActivityFragment
import app.widget.HtmlImageGetter
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.promotion.PromotionItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PassInfoDetailsFragment : BaseActivityFragment() {
    private var data: PromotionItem? = null
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_pass_info_details, container, false)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        data?.let { setData(it) }
    }

    fun setData(item: PromotionItem) {
        data = item
        val root = view ?: return
        root.findViewById<TextView>(R.id.tvPeriod)!!.text =
            dateFormat.format(Date(item.promotionStartTime)) + "~" + dateFormat.format(Date(item.promotionEndTime))
        root.findViewById<TextView>(R.id.tvVenue)!!.text = item.venueDetails
        val description = root.findViewById<TextView>(R.id.tvDescription)!!
        // Images in the HTML load through a getter bound to this TextView. Compact mode separates
        // block elements with single line breaks.
        description.text = Html.fromHtml(item.description, Html.FROM_HTML_MODE_COMPACT, HtmlImageGetter(description), null)
    }
}
