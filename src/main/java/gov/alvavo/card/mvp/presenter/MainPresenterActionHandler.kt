/*
 * Handles one step of the main screen's start-up and menu flow, chosen by the action code fixed at
 * construction, and accept casts its argument to whatever that action expects. Action 0 is an
 * error path, 1 reads a password-expiry response, 2 starts the card and device-info loads, 3 opens
 * a web page, and any other code only shows loading. Action 2 passes its device-info result to
 * MainPresenterResultHandler action 2, which may in turn subscribe this class with action 1. The
 * two classes therefore form one flow that shares the presenter's disposables and subscriptions.
 */
package gov.alvavo.card.mvp.presenter

import android.content.Intent
import android.os.Bundle
import app.biometric.ErrorMessageStore
import app.dialog.handlers.DismissListener
import app.listeners.DialogConfig
import strings.StringDecoder
import app.agreement.ErrorConsumer as ErrorHandlerConsumer
import functional.ResultConsumer
import gov.alvavo.card.R
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.PwdIsExpired
import logging.LogTree
import rxutil.RxHelper
import app.mapper.ResponseMapper
import schedulers.SchedulerProvider
import app.toolbar.AbstractToolbarController as ViewWrappers

class MainPresenterActionHandler(
    val presenter: PayPresenter,
    val action: Int
) : ResultConsumer {

    override fun accept(o: Any?) {
        when(action) {
            0 -> {
                // Used as an error consumer, so any argument that is not a Throwable throws
                // ClassCastException here. The error goes to the presenter's shared handler before
                // loading is hidden.
                val e = o as Throwable
                PayPresenter.handleError(presenter, e)
                presenter.activity.hideLoading()
            }
            1 -> {
                val expiredData = o as BasicResponse<*>
                // Null data, or an isExpired that is null or false, skips the dialog. Only an
                // explicit true shows it, with DialogClickListener action 4 on its buttons.
                val data = expiredData.data as PwdIsExpired?
                if (data?.isExpired == true) {
                    presenter.activity.setPresenter(DialogConfig(presenter.activity.getString(R.string.register_checkPin_dialog_title),
                        presenter.dialogHeader,
                        R.drawable.ic_topic_error,
                        presenter.activity.getString(R.string.register_checkPin_dialog_ok),
                        presenter.activity.getString(R.string.register_checkPin_dialog_cancel),
                        DialogClickListener(presenter, 4),
                        DismissListener(17)))
                }
            }
            2 -> {
                // Cards are fetched only when ErrorMessageStore holds no error data, while the
                // device-info request below runs either way. The card fetch is kept in disposables
                // and the device-info call in subscriptions.
                if (!ErrorMessageStore.hasErrorData) {
                    val cards = presenter.cardService.api.fetchCards()
                    presenter.disposables.add(RxHelper.observeOn(cards, cards, SchedulerProvider.ui())
                        .subscribeOn(ResponseMapper.scheduler)
                        .subscribe(ResultCallbacks.onCardListLoaded, io.reactivex.rxjava3.internal.functions.Functions.ERROR_CONSUMER))
                }

                // biometricHelper!! throws if the helper is null, before anything is subscribed. A
                // device-info response goes to MainPresenterResultHandler action 2, and a failure
                // goes to ErrorHandlerConsumer action 8 with the activity wrapped.
                presenter.subscriptions.add(rxstub.SingleOp(presenter.biometricHelper!!
                    .getDeviceInfo(), 0, SchedulerProvider.ui())
                    .subscribe(MainPresenterResultHandler(presenter, 2),
                        ErrorHandlerConsumer(ViewWrappers.wrapInView(presenter
                            .activity),
                            8)))
            }
            3 -> {
                presenter.activity.getAnalytics().logEvent("frontpage_subscribesheet_setB", null)

                LogTree.i()

                val bundle = Bundle()
                // The url extra is produced by StringDecoder at the moment the sheet is opened,
                // and isSubscribe is set to false alongside it.
                bundle.putString("url", StringDecoder.decode(1283492140651987245L))
                bundle.putBoolean("isSubscribe", false)

                val intent = Intent(presenter.activity, TPSWebViewActivity::class.java)
                intent.putExtras(bundle)

                presenter.activity.startActivity(intent)
                // The transition override comes right after startActivity so that it applies to
                // this launch.
                presenter.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
            else -> {
                presenter.activity.showLoading()
            }
        }
    }

}
