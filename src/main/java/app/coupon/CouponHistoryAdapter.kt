/*
 * Binds each OrdersItem in a RecyclerView list to a coupon history row, showing its image, name,
 * remaining-use count and a date range. The date range is built by parsing the start and end
 * strings with the full date-time pattern and printing them with the date-only pattern. Taps are
 * pushed through clickSubject, so callers subscribe to it to react. The card section appears only
 * when the adapter was built with CouponType.HISTORY.
 */
package app.coupon

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseAdapter
import app.adapter.BaseHolder
import app.binding.CouponHistoryItemBinding
import com.bumptech.glide.Glide
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.ticket.OrdersItem
import gov.alvavo.card.data.CouponType
import io.reactivex.rxjava3.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Coupon history adapter
 */
class CouponHistoryAdapter(val couponType: CouponType) : BaseAdapter() {
    /**
     * cpStartDate and cpEndDate must match this pattern, including the Taiwan-locale AM/PM marker,
     * or parse throws a ParseException that onBindViewHolder does not catch.
     */
    val dateTimeFormat = SimpleDateFormat(
        "yyyy/MM/dd a hh:mm:ss",
        Locale.TAIWAN
    )
    val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)
    /**
     * A PublishSubject reaches only observers subscribed when the tap happens.
     */
    val clickSubject = PublishSubject.create<OrdersItem>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as BaseHolder
        // Both casts assume the list holds only OrdersItem and the holder came from
        // onCreateViewHolder; anything else throws ClassCastException.
        val item = items[position] as OrdersItem
        val binding = h.binding as CouponHistoryItemBinding
        val resources = binding.root.resources
        // Visibility is set in both branches because recycled rows keep whatever state they had
        // before.
        if (couponType == CouponType.HISTORY) {
            binding.card.visibility = View.VISIBLE
        } else {
            binding.card.visibility = View.GONE
        }
        Glide.with(binding.root)
            .load(item.cpImage)
            .i(R.drawable.ic_launcher_background)
            .into(binding.imageView)
        binding.nameView.text = item.cpName
        binding.countView.text =
            item.odrDetailCount
                .toString() + " " + resources.getString(R.string.coupon_remain_times)
        // The time of day is dropped, so each end shows as yyyy/MM/dd, joined by " ~ ".
        binding.dateView.text = dateFormat.format(dateTimeFormat.parse(item.cpStartDate)
        ) + " ~ " + dateFormat.format(dateTimeFormat.parse(item.cpEndDate))
        binding.clickView.setOnClickListener { clickSubject.onNext(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BaseHolder(CouponHistoryItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
