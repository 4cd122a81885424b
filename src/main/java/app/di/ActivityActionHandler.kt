/*
 * Routes UI callbacks to one of four screens chosen by kind, casting target to the holder that
 * screen expects. Kind 0 reaches a CouponInfoActivity through a TaggedHandler, kind 1 an
 * ApplyLibraryCardActivity through a ScreenLifecycleObserver, kind 2 a PayPresenter and its
 * activity, and any other kind an EditAddressInfoPresenter. Every method repeats this four-way
 * branch, so kind and target must agree at construction or the first call throws
 * ClassCastException. No state is kept beyond the two constructor values.
 */
package app.di

import presenter.EditAddressInfoPresenter
import app.dispatch4.TaggedHandler
import gov.alvavo.card.R
import gov.alvavo.card.activity.card.ApplyLibraryCardActivity
import gov.alvavo.card.activity.coupon.CouponInfoActivity
import gov.alvavo.card.mvp.presenter.DialogClickListener
import gov.alvavo.card.mvp.presenter.PayPresenter
import app.log.Logger2
import agreement.ScreenLifecycleObserver

class ActivityActionHandler(
    val kind: Int,
    val target: Any
) {
    /**
     * For kinds 0 and 2 this shows a message dialog built from two string resources, and for kind
     * 1 and other kinds it only calls showLoading. Only kind 2 reads type.
     */
    fun showError(type: Int) {
        when (kind) {
            0 -> {
                val taggedHandler = target as TaggedHandler
                val activity = taggedHandler.target as CouponInfoActivity
                // The dialog is skipped while the activity's paused flag is set, so nothing is
                // shown on a paused screen.
                if (!activity.paused) {
                    val title = activity.getString(R.string.hello_taipei_repeat)
                    val message = activity.getString(R.string.hello_taipei_coupon_point_hint)
                    activity.showMessageDialog(title, message)
                }
            }
            1 -> {
                val lifecycleObserver = target as ScreenLifecycleObserver
                val activity = lifecycleObserver.view as ApplyLibraryCardActivity
                activity.showLoading()
            }
            2 -> {
                Logger2.i()
                val payPresenter = target as PayPresenter
                // Example: type 401 shows the token-expired dialog, whose DialogClickListener gets
                // the presenter and 5. Any other value, such as 500, falls back to the same
                // message dialog that kind 0 shows.
                if (type == 401) {
                    payPresenter.activity.showDialog(
                        payPresenter.context.getString(R.string.title_page_token_expired),
                        payPresenter.context.getString(R.string.page_token_expired),
                        R.drawable.ic_hello_taipei_dialog_warning,
                        DialogClickListener(payPresenter, 5)
                    )
                } else {
                    val activity = payPresenter.activity
                    if (!activity.paused) {
                        val title = activity.getString(R.string.hello_taipei_repeat)
                        val message = activity.getString(R.string.hello_taipei_coupon_point_hint)
                        activity.showMessageDialog(title, message)
                    }
                }
            }
            else -> {
                // Every kind other than 0, 1 and 2 lands here.
                val activity = target as EditAddressInfoPresenter
                activity.activity.showLoading()
            }
        }
    }

    /**
     * Every branch ends by showing the no-network dialog. Kind 1 and other kinds call showLoading
     * on their screen first.
     */
    fun dismissLoading() {
        when (kind) {
            0 -> {
                val taggedHandler = target as TaggedHandler
                val activity = taggedHandler.target as CouponInfoActivity
                activity.showNoNetworkDialog()
            }
            1 -> {
                Logger2.i()
                val lifecycleObserver = target as ScreenLifecycleObserver
                val activity = lifecycleObserver.view as ApplyLibraryCardActivity
                activity.showLoading()
                activity.showNoNetworkDialog()
            }
            2 -> {
                Logger2.i()
                val payPresenter = target as PayPresenter
                payPresenter.activity.showNoNetworkDialog()
            }
            else -> {
                Logger2.i()
                val activity = target as EditAddressInfoPresenter
                activity.activity.showLoading()
                activity.activity.showNoNetworkDialog()
            }
        }
    }

    /**
     * For each kind this runs the same steps as dismissLoading, so both calls have the same
     * effect.
     */
    fun dismissAll() {
        when (kind) {
            0 -> {
                val taggedHandler = target as TaggedHandler
                val activity = taggedHandler.target as CouponInfoActivity
                activity.showNoNetworkDialog()
            }
            1 -> {
                Logger2.i()
                val lifecycleObserver = target as ScreenLifecycleObserver
                val activity = lifecycleObserver.view as ApplyLibraryCardActivity
                activity.showLoading()
                activity.showNoNetworkDialog()
            }
            2 -> {
                Logger2.i()
                val payPresenter = target as PayPresenter
                payPresenter.activity.showNoNetworkDialog()
            }
            else -> {
                Logger2.i()
                val activity = target as EditAddressInfoPresenter
                activity.activity.showLoading()
                activity.activity.showNoNetworkDialog()
            }
        }
    }

    /**
     * Clears focus on the target screen. Kind 1 and other kinds call showLoading before clearing
     * it.
     */
    fun resetView() {
        when (kind) {
            0 -> {
                val taggedHandler = target as TaggedHandler
                val activity = taggedHandler.target as CouponInfoActivity
                activity.clearFocus()
            }
            1 -> {
                Logger2.i()
                val lifecycleObserver = target as ScreenLifecycleObserver
                val activity = lifecycleObserver.view as ApplyLibraryCardActivity
                activity.showLoading()
                activity.clearFocus()
            }
            2 -> {
                Logger2.i()
                val payPresenter = target as PayPresenter
                payPresenter.activity.clearFocus()
            }
            else -> {
                Logger2.i()
                val activity = target as EditAddressInfoPresenter
                activity.activity.showLoading()
                activity.activity.clearFocus()
            }
        }
    }
}
