/*
 * Shows one announcement from the "bannerData" Parcelable extra. Glide loads its image into the
 * avatar view, and the title, HTML content and publish date go into the profile layout's text
 * views.
 */
package gov.alvavo.card.activity.bill

import android.os.Bundle
import android.text.Html
import app.listeners.BaseAppBarActivity
import app.binding.ProfileBinding
import com.bumptech.glide.Glide
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.bill.paytaipei.BannerItem

class BannerDetailsActivity : BaseAppBarActivity() {

    val binding by lazy(LazyThreadSafetyMode.NONE) { ProfileBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)

        setupAppBar(binding.includedLayout)

        title = getString(R.string.announcement)

        binding.includedLayout.actionView.text = getString(R.string.announcement)

        // The extras, the key and the parcel must all be present, or this line throws.
        val bannerItem: BannerItem = intent!!.extras!!.getParcelable("bannerData")!!

        Glide.with(binding.rootView)
            .load(bannerItem.bannerURL)
            .into(binding.avatarView)

        binding.phoneText.text = bannerItem.title
        // Content is rendered as HTML in compact mode, so tags become styled text.
        binding.nameText.text = Html.fromHtml(bannerItem.content, Html.FROM_HTML_MODE_COMPACT)
        binding.emailText.text = bannerItem.publishDate

    }
}
