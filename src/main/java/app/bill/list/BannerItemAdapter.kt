/*
 * Feeds a banner carousel where each BannerItem becomes a page whose image Glide loads from its
 * bannerURL into the priceView image of a ViewBindingHolder. onCreateHolder inflates the page
 * layout and wraps it in the holder. onBindView then resets the page's optional views and attaches
 * a click handler that carries the item.
 */
package app.bill.list

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapter.ActionClickListener
import app.bill.LedgerPresenter
import app.event.CommonUtils
import app.sip.LayoutInflaterUtils
import app.ui.main.ActionClickListener as DefaultClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.makeramen.roundedimageview.RoundedImageView
import com.youth.banner.adapter.BannerAdapter
import gov.alvavo.card.api.entity.bill.paytaipei.BannerItem

class BannerItemAdapter(data: List<BannerItem>, @JvmField val clickListener: LedgerPresenter) :
    BannerAdapter<BannerItem, ViewBindingHolder>(data) {
    /**
     * Chooses which of two page layouts onCreateHolder inflates; 0 picks the first.
     */
    @JvmField
    val layoutType: Int = 0

    override fun onBindView(holder: ViewBindingHolder, data: BannerItem, position: Int, size: Int) {
        val binding = holder.binding
        (binding.rootView as ConstraintLayout).setOnClickListener(DefaultClickListener(6))
        // Pages are reused between items, so on every bind each optional view is hidden and loses
        // its click listener before anything is shown.
        val dateView: View = binding.dateView
        dateView.visibility = View.GONE
        val imageView: View = binding.imageView
        imageView.visibility = View.GONE
        val badgeView: View = binding.badgeView
        badgeView.visibility = View.GONE
        val noteView: View = binding.noteView
        noteView.visibility = View.GONE
        val titleView = binding.titleView as View
        titleView.visibility = View.GONE
        dateView.setOnClickListener(null)
        imageView.setOnClickListener(null)
        badgeView.setOnClickListener(null)
        noteView.setOnClickListener(null)
        titleView.setOnClickListener(null)
        // A view keeps only one OnClickListener, so this call replaces the DefaultClickListener
        // set above. A tap on the page goes to ActionClickListener with this adapter, code 6 and
        // the bound item.
        val rootView: View = binding.rootView
        rootView.setOnClickListener(ActionClickListener(this, 6, data))
        // Glide shows the placeholder drawable until the banner image arrives.
        val request = Glide.with(rootView).load(data.bannerURL)
        val resources = rootView.resources
        (request.placeholder(CommonUtils.getDrawableCompat(resources, 2131230944)) as RequestBuilder<*>)
            .into(binding.priceView as RoundedImageView)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder {
        val view = if (layoutType == 0) {
            LayoutInflaterUtils.inflate(parent, 2131558701, parent, false)
        } else {
            LayoutInflaterUtils.inflate(parent, 2131558703, parent, false)
        }
        return ViewBindingHolder(view)
    }
}
