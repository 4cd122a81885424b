/*
 * Fills the promotion detail screen from the PromotionData and CouponType passed in the activity's
 * arguments, and hides or shows sections by coupon type. For most types it needs location
 * permission first; updateLocation then stores the coordinates and asks the API for the
 * promotion's stores. It keeps the last coordinates in fields so that retry and openWebView reuse
 * them. onViewReady must run before updateLocation or openWebView, because both read the lateinit
 * promoData.
 */
package coupon

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.agreement.BaseActivityPresenter
import app.biometric.ApiService
import app.formdata.PromotionData
import app.permission.PermissionHelper
import schedulers.SchedulerProvider
import app.strings.ConfigStrings
import app.widget.HtmlImageGetter
import app.mapper.ResponseMapper
import com.bumptech.glide.Glide
import gov.alvavo.card.R
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.activity.coupon.PromotionDetailsActivity
import gov.alvavo.card.data.CouponType
import io.reactivex.rxjava3.functions.Consumer
import java.util.Date
import android.content.pm.PackageManager

class PromotionDetailsPresenter(
    val activity: PromotionDetailsActivity,
    private val repository: ApiService
) : BaseActivityPresenter() {

    /**
     * Assigned in onViewReady; any earlier read throws UninitializedPropertyAccessException.
     */
    lateinit var promoData: PromotionData
    /**
     * Stays 0.0 until updateLocation runs, and 0.0 is later treated as "no coordinate".
     */
    var longitude = 0.0
    var latitude = 0.0

    override fun onViewReady(owner: LifecycleOwner) {
        // Both the arguments bundle and its "promotionData" and "type" entries are asserted
        // non-null, so a screen opened without them throws here.
        val bundle = activity.arguments!!
        promoData = bundle.getParcelable<PromotionData>("promotionData")!!
        // Branches on the enum's declaration position, not on a named constant, so reordering
        // CouponType changes which layout is chosen.
        when (bundle.getParcelable<CouponType>("type")!!.ordinal) {
            4 -> {
                with(activity.viewBinding) {
                    llLocation.visibility = View.GONE
                    rlStore.visibility = View.VISIBLE
                    tvAddressCaption.text = activity.getString(R.string.promotion_event)
                    tvWeek.visibility = View.GONE
                }
            }
            5 -> {
                with(activity.viewBinding) {
                    llLocation.visibility = View.GONE
                    rlStore.visibility = View.VISIBLE
                    rlAddress.visibility = View.VISIBLE
                    tvWeek.visibility = View.GONE
                    divide1.visibility = View.VISIBLE
                }
            }
            else -> {
                // A result of 0 is PERMISSION_GRANTED. Fine or coarse location is enough; with
                // neither, the dialog offers the app settings page or finishes the activity.
                if (PermissionHelper.checkPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                    || PermissionHelper.checkPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED
                ) {
                    // A location is requested only in this branch; ordinals 4 and 5 show their
                    // layout without one.
                    activity.requestCurrentLocation()
                } else {
                    activity.showInputDialog(
                        "",
                        activity.getString(R.string.require_location),
                        R.drawable.ic_location,
                        DialogInterface.OnClickListener { _, _ ->
                            activity.startActivity(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.packageName, null)
                                )
                            )
                        },
                        DialogInterface.OnClickListener { _, _ ->
                            activity.finish()
                        },
                        activity.getString(R.string.ok),
                        activity.getString(R.string.cancel)
                    )
                }
            }
        }

        promoData.also {
            activity.run {
                Glide.with(viewBinding.ivPromoBanner)
                    .load(it.bannerImage)
                    .into(viewBinding.ivPromoBanner)
                title = it.title
                viewBinding.pvDetails.tvTitle.text = it.title
                // The first $ is a literal character and the second starts the template, so an
                // amount of 50 shows as "$50".
                viewBinding.tvAmount.text = "$${it.amount}"
                viewBinding.tvPromoTitle.text = it.title
                // expiredTime is used as epoch milliseconds and formatted with the activity's
                // dateFormat.
                viewBinding.tvExpiredTime.text = dateFormat.format(Date(it.expiredTime))
                viewBinding.tvUsedStore.text = (getString(R.string.used_store) + it.usedStore)
                viewBinding.tvDescription.apply {
                    // The image getter receives the description TextView itself, so images
                    // embedded in the HTML description are loaded against that view.
                    text = Html.fromHtml(
                        it.description,
                        Html.FROM_HTML_MODE_COMPACT,
                        HtmlImageGetter(this),
                        null
                    )
                }
                // Shows the couponId from index 24 onward, so couponId must be at least 24
                // characters long or substring throws.
                viewBinding.tvId.text = it.couponId.substring(24)

                viewBinding.tvUpdateTime.text = (getString(R.string.update_time) + dateFormat.format(Date(it.lastUpdateTime)))

                // 優惠券標籤
                it.tag.let { tag ->
                    if (!TextUtils.isEmpty(tag)) {
                        viewBinding.tvCategory.text = "($tag)"
                    }
                }
            }
        }
    }

    /**
     * Saves the coordinates, then sends 0.0 as an empty string: lng 121.5 and lat 0.0 go out as
     * "121.5" and "".
     */
    fun updateLocation(lng: Double, lat: Double) {
        activity.hideLoading()
        longitude = lng
        latitude = lat
        // These locals shadow the Double fields, which is why the error handler below names
        // this.longitude and this.latitude explicitly.
        val longitude = if (longitude == 0.0) "" else "$longitude"
        val latitude = if (latitude == 0.0) "" else "$latitude"

        // The request is subscribed on ResponseMapper.scheduler and delivers results on
        // SchedulerProvider's scheduler. Its disposable goes into the base presenter's
        // disposables.
        repository.getPromotionStores(promoData.categoryId, longitude, latitude)
            .observeOn(SchedulerProvider.scheduler())
            .subscribeOn(ResponseMapper.scheduler)
            .subscribe(
                { result: Any? ->
                    activity.updateLocation(result)
                },
                Consumer<Throwable> { throwable ->
                    throwable.printStackTrace()
                    // Retry calls updateLocation again with the stored Double fields, which hides
                    // the loading view and repeats the request.
                    activity.showRetryMessage(throwable.toString()) { updateLocation(this.longitude, this.latitude) }
                }
            )
            .also { disposables.add(it) }
    }

    /**
     * Opens the web view for the promotion's category, for example "<configured base>?type=7" for
     * categoryId 7. It passes the last stored coordinates, which are 0.0 if no location has
     * arrived yet.
     */
    fun openWebView() {
        val dataMap = Bundle().apply {
            val url = String.format("%s?type=%s", ConfigStrings.get(1283494747697135917L), promoData.categoryId)

            putString("url", url)
            putDouble("longitude", longitude)
            putDouble("latitude", latitude)
            putBoolean("sendToken", false)
        }

        Intent(activity, TPSWebViewActivity::class.java).apply {
            putExtras(dataMap)
            activity.startActivity(this)
            // Called right after startActivity, so the slide-in and scale animations apply to this
            // transition.
            activity.overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_json_scale)
        }
    }

    val view: PromotionDetailsActivity get() = activity
    /**
     * Repeats the store request with whatever coordinates updateLocation last stored.
     */
    fun retry() = updateLocation(longitude, latitude)
}
