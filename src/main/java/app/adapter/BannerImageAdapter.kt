package app.adapter

import android.widget.ImageView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.agreement.AgreementViewModel
import app.agreement.BannerPresenter
import app.event.CommonUtils
import app.ui.main.ActionClickListener as MainClickListener
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.BannerData

class BannerImageAdapter constructor(
    bannerData: ArrayList<BannerData>,
    private val locale: String,
    bannerPresenter: app.agreement.BannerClickListener,
    private val layoutType: Int,
) : BannerAdapter<BannerData, BindingHolder>(bannerData) {

    /**
     * The listener passed to the constructor must be an AgreementViewModel, or this cast throws
     * ClassCastException at construction.
     */
    @JvmField val presenter = bannerPresenter as AgreementViewModel

    /**
     * layoutType 0 selects the first banner layout; any other value selects the second.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        return BindingHolder(
            if (layoutType == 0) {
                LayoutInflater.from(parent.context).inflate(R.layout.item_home_banner, parent, false)
            } else LayoutInflater.from(parent.context).inflate(R.layout.item_home_banner2, parent, false)
        )
    }

    override fun onBindView(holder: BindingHolder, data: BannerData, position: Int, size: Int) {
        holder.binding.apply {
            // reset view
            root.setOnClickListener(MainClickListener(6))

            //hide click view
            titleView.visibility = View.GONE
            subtitleView.visibility = View.GONE

            inputView.visibility = View.GONE
            footerView.visibility = View.GONE
            (extraView as View).visibility = View.GONE

            // Listeners are cleared as well as hidden, so a reused holder cannot fire the previous
            // slide's handlers.
            titleView.setOnClickListener(null)
            subtitleView.setOnClickListener(null)

            inputView.setOnClickListener(null)
            footerView.setOnClickListener(null)
            (extraView as View).setOnClickListener(null)

            //data
            val url = if (locale == "zh_tw" || locale == "zh") {
                // Used only for the locales "zh_tw" and "zh"; every other locale string takes the
                // en image.
                data.imageUrl.zhTw
            } else {
                data.imageUrl.en
            }
            // Any bannerType other than 1, 2 or 3 keeps only the reset listener on root.
            val type = data.bannerType

            //set click view
            if (type == 1) {
                // Each tappable area passes its own index from 0 to 5, so BannerClickListener can
                // tell which part was tapped.
                root.setOnClickListener(BannerClickListener(this@BannerImageAdapter, data, 0))
            } else if (type == 2) {
                titleView.visibility = View.VISIBLE
                subtitleView.visibility = View.VISIBLE

                titleView.setOnClickListener(BannerClickListener(this@BannerImageAdapter, data, 1))
                subtitleView.setOnClickListener(BannerClickListener(this@BannerImageAdapter, data, 2))
            } else if (type == 3) {
                inputView.visibility = View.VISIBLE
                footerView.visibility = View.VISIBLE
                (extraView as View).visibility = View.VISIBLE
                inputView.setOnClickListener(BannerClickListener(this@BannerImageAdapter, data, 3))
                footerView.setOnClickListener(BannerClickListener(this@BannerImageAdapter, data, 4))
                (extraView as View).setOnClickListener(BannerClickListener(this@BannerImageAdapter, data, 5))
            }

            //set data
            if (url.startsWith("native://")) {
                if (url == "native://banner_firework") {
                    val drawableId = 2131230870
                    CommonUtils.getDrawableCompat(root.resources, drawableId).apply {
                        (content as ImageView).setImageDrawable(this)
                    }
                }
            } else {
                // Glide shows the network-error drawable if the load fails.
                Glide.with(root).load(url).error(CommonUtils.getDrawableCompat(root.resources,
                    R.drawable.ic_network_error)
                ).into((content as ImageView))
            }
        }
    }
}
