/*
 * Builds the coupon screens' fragments with their argument Bundles, and also serves as an Rx error
 * consumer and mapper. Each create method makes a new fragment, fills a new Bundle and sets it as
 * the arguments before returning it. createTypeFragment also assigns the presenter straight to a
 * field, so the presenter is not part of the arguments. accept rethrows whatever it receives, and
 * apply expands one store into (store, detail) pairs.
 */
package app.coupon

import android.os.Bundle
import app.dispatch12.TaggedDispatcher
import gov.alvavo.card.mvp.presenter.coupon.MyCouponWalletPresenter
import functional.Mapper
import functional.ResultConsumer
import gov.alvavo.card.api.entity.store.StoreDataItem
import gov.alvavo.card.data.CouponType
import gov.alvavo.card.fragment.coupon.CouponsListFragment
import gov.alvavo.card.fragment.coupon.CouponsTypeFragment
import gov.alvavo.card.fragment.coupon.PromotionFragment
import io.reactivex.rxkotlin.toObservable

object CouponFragmentFactory : ResultConsumer, Mapper {

    fun createTypeFragment(couponsPresenter: MyCouponWalletPresenter?, type: Int, bundle: Bundle?): CouponsTypeFragment {
        val couponsTypeFragment = CouponsTypeFragment()
        val args = Bundle()
        bundle?.let {
            // The caller's bundle is nested whole under "extraBundle"; createListFragment instead
            // merges the caller's entries.
            args.putBundle("extraBundle", it)
        }
        args.putInt("type", type)
        couponsTypeFragment.setArguments(args)
        couponsTypeFragment.couponsPresenter = couponsPresenter
        return couponsTypeFragment
    }

    fun createPromotionFragment(type: CouponType): PromotionFragment {
        val promotionFragment = PromotionFragment()
        val args = Bundle()
        args.putParcelable("type", type)
        promotionFragment.setArguments(args)
        return promotionFragment
    }

    fun createListFragment(type: CouponType, bundle: Bundle? = null): CouponsListFragment {
        val couponsListFragment = CouponsListFragment()
        val args = Bundle()
        if (bundle != null) {
            // Caller entries are copied first, so "type" and "haveTypeSelector" written below
            // overwrite any keys of the same name.
            args.putAll(bundle)
        }
        args.putParcelable("type", type)
        args.putBoolean("haveTypeSelector", false)
        couponsListFragment.setArguments(args)
        return couponsListFragment
    }

    override fun accept(t: Any?) {
        // Rethrows the received error on the calling thread; a null or non-Throwable argument
        // makes the cast itself throw.
        throw t as Throwable
    }

    /**
     * Turns one store into an Observable over its storeDetails, each item mapped through
     * a Pair together with the store.
     */
    override fun apply(data: Any): Any {
        val storeDataItem = data as StoreDataItem
        // Example: a store with three details gives an Observable that emits three Pairs sharing
        // the same store; an empty details list gives one that completes with no items.
        return storeDataItem.storeDetails.toObservable().map { detail -> Pair(storeDataItem, detail) }
    }
}
