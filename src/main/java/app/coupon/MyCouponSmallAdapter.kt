/*
 * Binds coupon entries into card_detail views: a MORE entry shows only the layout view, and every
 * other entry shows the card with icon, name and expiry text. submitList caps what is shown at six
 * coupons plus a trailing MORE placeholder. Clicks are wired through CouponClickListener with this
 * adapter, the item and a code of 0 for MORE or 1 for a coupon. clickSubject carries click events
 * to subscribers; emitClick feeds it and clicks() exposes it read-only.
 */
package app.coupon

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding.CardDetailBinding
import coupondata.CouponData as CouponItem
import com.bumptech.glide.Glide
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.coupon.CouponInfo
import gov.alvavo.card.data.CouponType
import java.text.SimpleDateFormat
import java.util.Date
import app.adapter.BaseHolder
import app.adapter.BaseItemDelegate
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Locale

// the super argument is a dimension resource id
class MyCouponSmallAdapter(private val userLanguage: String) : BaseItemDelegate(2131165336) {
    /**
     * A PublishSubject delivers only items emitted after a subscriber has subscribed, so earlier
     * clicks are not replayed.
     */
    val clickSubject : PublishSubject<CouponItem> = PublishSubject.create()

    /**
     * Shows month and day only, with two digits each and no year.
     */
    private val dateFormat = SimpleDateFormat("MM/dd",Locale.TAIWAN)

    override fun bindItem(holder: BaseHolder, item: Any?) {
        val couponData: CouponItem = item as CouponItem
        val couponItem = holder.binding as CardDetailBinding
        // The MORE placeholder built in submitList has a null record, so it must be handled before
        // the record!! below.
        if (couponData.type === CouponType.MORE) {
            couponItem.layout.isVisible = true
            couponItem.card.isVisible = false
            couponItem.layout.setOnClickListener(
                CouponClickListener(
                    this,
                    couponData,
                    0
                )
            )
        } else {
            couponItem.layout.isVisible = false
            couponItem.card.isVisible = true
            val info = couponData.info
            // A coupon entry must have a non-null record here, or binding throws.
            val record = couponData.record!!
            val binding = couponItem.root
            Glide.with(binding)
                .load(info.iconUrl)
                .i(R.drawable.img_charge_sample_xhdpi)
                .into(couponItem.imageView)
            couponItem.subtitleView.text = info.name
            // A negative end time shows no expiry text; any other value is read as milliseconds
            // since the epoch.
            if (record.convertEndTime < 0) {
                couponItem.titleView.text = ""
            } else if (userLanguage.equals("zh", true)) {
                couponItem.titleView.text = "${dateFormat.format(Date(record.convertEndTime))}${binding.resources.getString(R.string.ticket_expire)}"
            } else {
                couponItem.titleView.text = "${binding.resources.getString(R.string.ticket_expire)} ${dateFormat.format(Date(record.convertEndTime))}"
            }
            binding.setOnClickListener(
                CouponClickListener(
                    this,
                    couponData,
                    1
                )
            )
        }

    }

    override fun createHolder(parent: ViewGroup): BaseHolder {
        val binding =
            CardDetailBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.card_detail, parent, false))
        return BaseHolder(binding)

    }

    // more than six coupons: keep the first six and append a "more" entry
    override fun submitList(list: List<Any?>?) {
        // The list must not be null. With eight coupons, six are kept and MORE is appended, giving
        // seven entries; a list of exactly six passes through unchanged.
        if (list!!.size > 6) {
            val subList = list.take(6).toMutableList()
            subList.add(CouponItem(CouponInfo(), CouponType.MORE, null))
            super.submitList(subList)
        } else {
            super.submitList(list)
        }
    }

    fun emitClick(item: CouponItem) {
        clickSubject.onNext(item)
    }

    /**
     * hide() returns a plain Observable, so callers cannot cast it back to the subject and emit
     * into it.
     */
    fun clicks(): io.reactivex.rxjava3.core.Observable<CouponItem> = clickSubject.hide()
}
