package vg

import android.os.Bundle
import gov.alvavo.card.api.entity.store.StoreDataItem

/** Screen side of a store's map card, as CouponsMapInfoPresenter drives it. */
interface CouponsMapInfoView {
    fun showStore(title: String, store: StoreDataItem, detailIndex: Int)
    fun showImage(imageUrl: String)
    fun showCoupons()
    fun showPromotions()
    fun showCouponList(bundle: Bundle)
    fun showStoreDetail(bundle: Bundle)
}
