/*
 * Dispatches navigation and error results for the main screen, choosing its behaviour by the
 * action code given at construction. Action 0 starts a multi-step background task: its success
 * goes to PresenterCallback and its failure to MainPresenterActionHandler action 0. Action 1 opens
 * a coupon's detail page, 2 handles an error that may end the session, 3 follows a coupon-tab
 * event, and every other code shows a generic error. accept casts its argument for each action, so
 * each instance must only be wired to a stream of the matching type.
 */
package gov.alvavo.card.mvp.presenter

import android.content.Intent
import android.os.Bundle
import app.dispatch3.MultiTaskHandler
import app.event.ChangeCouponTabEvent as TabChangeEvent
import com.google.android.material.bottomnavigation.BottomNavigationView
import functional.ResultConsumer
import gov.alvavo.card.R
import gov.alvavo.card.activity.coupon.CouponInfoActivity
import logging.LogTree
import app.mapper.ResponseMapper
import schedulers.SchedulerProvider
import java.io.IOException

class MainPresenterNavHandler(
    val presenter: PayPresenter,
    val action: Int
) : ResultConsumer {

    override fun accept(o: Any?) {
        when(action) {
            0 -> {
                // biometricHelper!! throws NullPointerException if the helper is absent. The task
                // handler also receives the user view model, the card-info DAO and the app
                // context.
                val taskHandler = MultiTaskHandler(presenter.biometricHelper!!,
                    presenter.userViewModel,
                    presenter.database.getTaipeiCardInfoDao(),
                    presenter.appContext)
                LogTree.i()
                // The please-wait text is passed to start. The task subscribes on ResponseMapper's
                // scheduler, delivers on the UI scheduler and is held in subscriptions.
                val task = taskHandler.start(presenter.activity.getString(R.string.common_pleaseWait))
                presenter.subscriptions.add(rxstub.SingleOp(task, 0, SchedulerProvider.ui())
                    .subscribeOn(ResponseMapper.scheduler)
                    .subscribe(PresenterCallback(taskHandler, 7, presenter), MainPresenterActionHandler(presenter, 0)
                    )
                )
            }
            1 -> {
                // A null couponId is still put into the bundle, so the extra is simply null.
                val couponId = o as String?
                val bundle = Bundle()
                bundle.putString("couponId", couponId)

                presenter.activity.showLoading()

                val intent = Intent(presenter.activity, CouponInfoActivity::class.java)
                intent.putExtras(bundle)

                presenter.activity.startActivity(intent)
                presenter.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
            2 -> {
                val error = o as Throwable
                error.printStackTrace()

                // Only the wrapped cause is checked. An error whose cause is an IOException logs
                // the user out, clears isLogin and shows a connection-lost dialog with
                // DialogClickListener action 6. An IOException with no cause, or any other error,
                // is only printed.
                if (error.cause is IOException) {
                    presenter.logout()
                    // apply writes the flag asynchronously, so the steps that follow do not wait
                    // for the write.
                    presenter.prefs.edit().putBoolean("isLogin", false).apply()
                    presenter.activity.showDialog(
                        presenter.activity.getString(R.string.universal_text_serverBusyTitle),
                        presenter.activity.getString(R.string.common_error_connectionLost),
                        R.drawable.ic_topic_error,
                        DialogClickListener(presenter, 6)
                    )
                    presenter.activity.showLoading()
                }
            }
            3 -> {
                val event = o as TabChangeEvent
                event.toString()
                LogTree.i()
                // Only the "more" event moves the bottom navigation. Setting selectedItemId
                // selects that item as if it had been tapped.
                if (event.eventName == "more") {
                    LogTree.i()
                    val bottomNavigationView = presenter.activity.mainViewBinding.bottomNavigation as BottomNavigationView
                    bottomNavigationView.selectedItemId = R.id.navigation_view_more
                }
            }
            else -> {
                // The fallback for every other action prints the error and shows a generic
                // unknown-error message, without logging out.
                val error = o as Throwable
                error.printStackTrace()
                presenter.activity.showMessage(
                    presenter.activity.getString(R.string.universal_text_somethingError),
                    presenter.activity.getString(R.string.common_error_unKnownMessage)
                )
            }
        }
    }
}
