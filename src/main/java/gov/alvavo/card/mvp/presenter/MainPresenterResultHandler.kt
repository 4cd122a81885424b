/*
 * Handles the results of the main screen's login checks, chosen by action code. Action 2 is the
 * core: a device-info response either logs the user out, warns that the account is bound to
 * another device, or, when the device matches, starts the card-info load and the password-expiry
 * check side by side. Those results come back through PresenterCallback, through this class with
 * action 1 and through MainPresenterActionHandler action 1. Action 0 marks the user as logged in,
 * 3 refreshes biometric state, and any other code turns a stored notification into an intent on
 * presenter.intents.
 */
package gov.alvavo.card.mvp.presenter

import app.action.PresenterAction
import android.content.Intent
import android.provider.Settings
import bus.EventBus
import app.event.SessionExpiredEvent
import functional.ResultConsumer
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.DeviceInfo
import gov.alvavo.card.api.entity.NotificationMetaData
import gov.alvavo.card.database.dao.NotificationInfo
import logging.LogTree
import app.mapper.ResponseMapper
import schedulers.SchedulerProvider

class MainPresenterResultHandler(
    val presenter: PayPresenter,
    val action: Int
) : ResultConsumer {

    override fun accept(o: Any?) {
        when(action) {
            0 -> {
                presenter.activity.update()
                LogTree.i()
                // Setting loggedIn to true notifies any observers of that live data.
                presenter.liveDataManager.loggedIn.value = true
            }
            1 -> {
                // This is the error consumer for the card-info load. The error itself is not
                // passed on, and nothing happens when userViewModel is null.
                presenter.userViewModel?.handleFailure(null, PresenterAction(presenter, 5))
            }
            2 -> {
                val deviceInfoResponse = o as BasicResponse<*>
                val status = deviceInfoResponse.status
                // Status 0 goes on to check the device, 601 ends the session, and any other status
                // does nothing.
                if (status == 0) {
                    deviceInfoResponse.toString()
                    LogTree.i()
                    val data = deviceInfoResponse.data as DeviceInfo?
                    data.toString()
                    LogTree.i()

                    // A successful response with no device data logs out and clears the repository
                    // without showing a dialog.
                    if (data == null) {
                        presenter.logout()
                        presenter.repository.clear()
                    } else if (data.id != Settings.Secure.getString(presenter.appContext.contentResolver, Settings.Secure.ANDROID_ID)) {
                        // The account is bound to another device
                        val title = presenter.appContext.getString(R.string.universal_text_serverBusyTitle)
                        // The device is compared by Settings.Secure.ANDROID_ID. A mismatch shows
                        // this login-again dialog with DialogClickListener action 0.
                        val message = presenter.appContext.getString(R.string.common_error_loginAgain)
                        val listener = DialogClickListener(presenter, 0)
                        presenter.activity.showEnterTextDialog(title,
                            message,
                            R.drawable.ic_topic_error,
                            listener,
                            presenter.activity.getString(R.string.universal_btnTitle_ok))
                        // OneSignal.logout runs right after the dialog is shown, without waiting
                        // for the user.
                        com.onesignal.OneSignal.logout()
                    } else {
                        // Both requests start at once and neither waits for the other. A card-info
                        // success goes to PresenterCallback along with the device data, and a
                        // failure goes to action 1 of this class.
                        presenter.disposables.add(rxstub.SingleOp(presenter.repository.loadCardInfo(), 0, SchedulerProvider.ui())
                            .subscribeOn(ResponseMapper.scheduler)
                            .subscribe(
                                PresenterCallback(data, 0, presenter),
                                MainPresenterResultHandler(presenter, 1)
                            )
                        )

                        // biometricHelper!! throws if the helper is null at this point. The expiry
                        // result goes to MainPresenterActionHandler action 1 and errors go to
                        // RxJava's default error consumer.
                        presenter.disposables.add(rxstub.SingleOp(presenter
                            .biometricHelper!!
                            .checkPasswordExpired(), 0, SchedulerProvider.ui())
                            .subscribeOn(ResponseMapper.scheduler)
                            .subscribe(MainPresenterActionHandler(presenter, 1), io.reactivex.rxjava3.internal.functions.Functions.ERROR_CONSUMER)
                        )
                    }
                } else if (deviceInfoResponse.status == 601) {
                    // On session expiry the handler shows loading, logs out and posts
                    // SessionExpiredEvent on the event bus for other listeners.
                    presenter.activity.showLoading()
                    presenter.logout()
                    EventBus.instance.post(SessionExpiredEvent())
                }
            }
            3 -> {
                val biometricHelper = presenter.biometricHelper
                // A missing helper skips the refresh. Otherwise the result goes to the
                // ResultCallbacks refresh handlers and the subscription joins disposables.
                if (biometricHelper != null) {
                    presenter.disposables.add(biometricHelper
                        .refresh()
                        .subscribe(ResultCallbacks.onRefreshSuccess,
                            ResultCallbacks.onRefreshError
                        )
                    )
                }
            }
            else -> {
                val notificationInfo = o as NotificationInfo
                val router = presenter.nativeActionRouter
                var intent: Intent? = null

                try {
                    val metaData = NotificationMetaData()
                    val metadata = notificationInfo.metadata
                    // The metadata string is parsed into entries and copied into a map, so a
                    // repeated key keeps its last value.
                    val parsedMetaData = metaData.parsingFromString(metadata).data
                    val resultData = HashMap<String, Any>()

                    for (data in parsedMetaData) {
                        resultData[data.key] = data.value
                    }

                    if (resultData.containsKey("uri")) {
                        // A uri value that is not a String throws ClassCastException. The catch
                        // below absorbs it like any parse error, leaving intent null.
                        val uri = resultData["uri"]!! as String
                        // The whole map, uri included, goes to the router, which returns an intent
                        // or null.
                        intent = router.handleNativeUrl(uri, resultData)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Only a non-null intent is emitted to the presenter's intents stream; otherwise
                // the notification leads to nothing.
                if (intent != null) {
                    presenter.intents.onNext(intent)
                }
            }
        }
    }

}
