/*
 * Shows one coupon's details: the remaining count, the validity period and an HTML description.
 * Data may arrive before or after the view exists. bindCouponData always stores it, but it only
 * fills the views once viewCreated is set; onViewCreated then replays the stored coupon and title.
 * Which rows are shown depends on the coupon type's ordinal. For HISTORY and USE coupons that have
 * a record, the period text is then replaced from the record.
 */
package gov.alvavo.card.fragment.coupon

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dispatch5.AppUtils
import gov.alvavo.card.R
import gov.alvavo.card.data.CouponType
import coupondata.CouponData as CouponDetails
import app.home.ui.BaseActivityFragment
import app.widget.HtmlImageGetter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CouponInfoDetailsFragment : BaseActivityFragment() {
	private var couponData: CouponDetails? = null

	var title: String? = null
	/**
	 * Set in onViewCreated; it decides whether bindCouponData may write to the binding.
	 */
	var viewCreated = false
	val viewBinding by AppUtils.createBinderWrapper(CouponInfoDetailsBinder)
	/**
	 * Uses the yyyy/MM/dd pattern with the Taiwan locale and is applied to millisecond timestamps.
	 */
	private val dateFormat = SimpleDateFormat(
		"yyyy/MM/dd",
		Locale.TAIWAN
	)

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.fragment_coupon_info_details, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		viewCreated = true
		couponData?.let {
			bindCouponData(it)
		}
		// A title set before the view existed is written to tvTitle here.
		title?.let {
			title = it
			if (viewCreated) {
				viewBinding.tvTitle.text = it
			}
		}
	}

	fun bindCouponData(couponData: CouponDetails) {
		this.couponData = couponData
		// Before the view exists only the data is kept; onViewCreated binds it later.
		if (!viewCreated) return
		with(viewBinding) {
			// Branches follow the declaration order of CouponType
			when (couponData.couponType.ordinal) {
				0, 2, 3 -> {
					val couponInfo = couponData.couponInfo
					// A piece of -1 hides the remaining row and shows the unlimited text.
					if (couponInfo.piece != -1) {
						layoutRemaining.setVisibility(View.VISIBLE)
						// For example, piece 10 with usageAmount 3 shows 7 through the
						// coupon_remaining_amount format.
						val remaining = couponInfo.piece - couponInfo.usageAmount
						val format = getString(R.string.coupon_remaining_amount)
						tvRemaining.text = String.format(format, remaining)
					} else {
						layoutRemaining.setVisibility(View.GONE)
						tvRemaining.text = getString(R.string.unlimited)
					}
					// The period joins the formatted start and end times with "~".
					tvPeriod.text =
						(dateFormat.format(Date(couponData.couponInfo.convertStartTime)) +
							"~"
							+
							dateFormat.format(Date(couponData.couponInfo.convertEndTime)))
				}

				// Ordinals 1, 4 and 5 hide both the limit and remaining rows, and they leave
				// tvPeriod untouched in this block.
				1 -> {
					layoutLimit.setVisibility(View.GONE)
					layoutRemaining.setVisibility(View.GONE)
				}

				4 -> {
					layoutLimit.setVisibility(View.GONE)
					layoutRemaining.setVisibility(View.GONE)
				}

				5 -> {
					layoutLimit.setVisibility(View.GONE)
					layoutRemaining.setVisibility(View.GONE)
				}
			}
			// The description HTML is rendered with images loaded through HtmlImageGetter, and the
			// movement method below makes its links clickable.
			tvDescription.text = Html.fromHtml(
				couponData.couponInfo.description,
				Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_MODE_LEGACY,
				HtmlImageGetter(tvDescription),
				null
			)
			tvDescription.setMovementMethod(LinkMovementMethod.getInstance())

			val couponType = couponData.couponType
			val record = couponData.record
			// This runs after the ordinal branch, so for these types with a record it overrides
			// the period text set there; HISTORY shows the grant label with the record's
			// lastUpdateTime.
			if (couponType === CouponType.HISTORY && record !== null) {
				tvPeriod.text = getString(R.string.grant_time) + "：" +
					dateFormat.format(java.lang.Long.valueOf(record.lastUpdateTime))
			} else if (couponType === CouponType.USE && record !== null) {
				// A non-positive end time clears the period instead of showing a range.
				if (record.convertEndTime <= 0) tvPeriod.text = ""
				else tvPeriod.text =
					(dateFormat.format(Date(record.convertStartTime)) +
						"~"
						+
						dateFormat.format(Date(record.convertEndTime)))
			}
		}
	}

}
