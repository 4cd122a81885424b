/*
 * Backs a promotion detail screen. onCreate reads the promotion and its coupon type from the
 * view's arguments, picks the expired, used or active display, and shows the promotion. The open
 * methods build Bundles for the web or redeem screens, and the web bundles carry the last known
 * coordinates. onGetLocationSuccess stores those coordinates and searches stores for the
 * promotion, passing results and errors to StoreSearchConsumer.
 */
package gov.alvavo.card.mvp.presenter.coupon

import ah.StoreSearchConsumer
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import gov.alvavo.card.api.entity.coupon.SearchPromoStoreData
import gov.alvavo.card.data.CouponType
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import config.ApiUrls
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.cachekey.TaipeiCardServiceApi
import app.formdata.PromotionData
import vg.PromotionDetailsContract
import vg.PromotionDetailsView

class PromotionDetailsPresenter(val view: PromotionDetailsView,
                                private val api: TaipeiCardServiceApi) : BasePresenter(), PromotionDetailsContract {
    private lateinit var promoData: PromotionData
    /**
     * Both stay 0.0 until onGetLocationSuccess runs, so links opened earlier carry zero
     * coordinates.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0

    override fun onCreate(owner: LifecycleOwner) {
        view.arguments!!.apply {
            promoData = getParcelable<PromotionData>("promotionData")!!
            when (getParcelable<CouponType>("type")!!) {
                CouponType.RETURNED -> view.showExpired()
                CouponType.USED -> view.showUsed()
                else -> view.showActive()
            }
        }
        view.showPromo(promoData)
    }

    override fun openPromoWeb() {
        view.openWeb(Bundle().apply {
            // Builds "<promo url>?type=<id>"; with id 12 the query part is "?type=12".
            putString("url", String.format("%s?type=%s", ApiUrls.current.getPromoUrl(), promoData.id))
            putDouble("longitude", longitude)
            putDouble("latitude", latitude)
            putBoolean("sendToken", false)
        })
    }

    override fun openPromoRedeem() {
        view.openRedeem(Bundle().apply {
            putParcelable("promotionData", promoData)
        })
    }

    override fun openStoreWeb(data: SearchPromoStoreData) {
        view.openWeb(Bundle().apply {
            // Unlike openPromoWeb, the store id is appended with no separator or query key, giving
            // "<promo url><store id>".
            putString("url", String.format("%s%s", ApiUrls.current.getPromoUrl(), data.id))
            putDouble("longitude", longitude)
            putDouble("latitude", latitude)
            putBoolean("sendToken", false)
        })
    }

    override fun onGetLocationSuccess(longitude: Double, latitude: Double) {
        view.showLoading()
        this.longitude = longitude
        this.latitude = latitude
        // A coordinate of exactly 0.0 is sent as an empty string, so longitude 121.5 with latitude
        // 0.0 sends "121.5" and "".
        disposables.add(api
                .searchPromoStores(promoData.id,
                        if (longitude == 0.0) "" else longitude.toString(),
                        if (latitude == 0.0) "" else latitude.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(StoreSearchConsumer(this, 0), StoreSearchConsumer(this, 1)))
    }
}
