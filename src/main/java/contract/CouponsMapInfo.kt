/*
 * Maps each CouponsMapInfoView call onto the fragment-named method through default bodies, so an
 * implementer writes only the six abstract methods. Arguments pass through unchanged, with
 * detailIndex arriving as storePosition.
 */
package contract

import android.os.Bundle
import gov.alvavo.card.api.entity.store.StoreDataItem
import vg.CouponsMapInfoView

/** The store map card as its fragment names the steps; the presenter's names lead to them. */
interface CouponsMapInfo : CouponsMapInfoView {
    fun showStoreInfo(storeTitle: String, storeBundle: StoreDataItem, storePosition: Int)
    fun showStoreImage(imageUrl: String)
    fun showPromotionButton()
    fun showCouponButton()
    fun openCouponList(bundle: Bundle)
    fun openStorePass(bundle: Bundle)

    /**
     * The title and store pass straight through, and the presenter's detail index becomes the
     * fragment's store position.
     */
    override fun showStore(title: String, store: StoreDataItem, detailIndex: Int) = showStoreInfo(title, store, detailIndex)
    override fun showImage(imageUrl: String) = showStoreImage(imageUrl)
    override fun showCoupons() = showCouponButton()
    override fun showPromotions() = showPromotionButton()
    override fun showCouponList(bundle: Bundle) = openCouponList(bundle)
    /**
     * A store-detail request opens the store pass screen with the same Bundle.
     */
    override fun showStoreDetail(bundle: Bundle) = openStorePass(bundle)
}
