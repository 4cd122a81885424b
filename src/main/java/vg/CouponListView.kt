package vg

import android.os.Bundle
import app.listeners.HostView

/** Screen side of a coupon list, as CouponListPresenter drives it. */
interface CouponListView : HostView {
    fun getSelectedIndex(): Int
    fun openDetail(bundle: Bundle)
}
