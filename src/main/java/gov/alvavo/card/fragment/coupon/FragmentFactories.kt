package gov.alvavo.card.fragment.coupon

import android.os.Bundle
import gov.alvavo.card.data.CouponType
import gov.alvavo.card.mvp.presenter.coupon.MyCouponWalletPresenter

/** A coupon list of one [type]; [bundle]'s entries (such as "reorder") join its arguments. */
fun CouponsListFragment.Companion.newInstance(type: CouponType, bundle: Bundle? = null): CouponsListFragment =
    CouponsListFragment().apply {
        arguments = Bundle().apply {
            putParcelable("type", type)
            bundle?.let { putAll(it) }
        }
    }

fun PromotionFragment.Companion.newInstance(type: CouponType): PromotionFragment =
    PromotionFragment().apply { arguments = Bundle().apply { putParcelable("type", type) } }

/** One page of the coupon wallet: [type] picks coupons (1) or the other pages, [extras] is handed on as "extraBundle". */
fun CouponsTypeFragment.Companion.newInstance(presenter: MyCouponWalletPresenter, type: Int, extras: Bundle?): CouponsTypeFragment =
    CouponsTypeFragment().apply {
        couponsPresenter = presenter
        arguments = Bundle().apply {
            putInt("type", type)
            putBundle("extraBundle", extras)
        }
    }
