package cardcallbacks

import app.task.CallbackHandler
import gov.alvavo.card.mvp.presenter.card.PresentCardQrCodePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import logging.Logger
import util.CountdownTimer

/**
 * Kind 0 shows the new QR code image and counts its minute down on the view (CallbackHandler 10 signs a new one at 0)
 * in place of the earlier code's countdown,
 * kind 1 logs that it is shown, kind 2 hides the QR code info when signing or encoding failed.
 * Kinds 0 and 2 answer generateQrCode's signing, so they take down the "Please wait" it shows.
 */
class QrCodeCallback(private val presenter: PresentCardQrCodePresenter, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                presenter.qrCodeView.hideLoading()
                presenter.qrCodeView.showQrCodeImage(value as ByteArray)
                presenter.countdown.set(CountdownTimer.start(60000L)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { presenter.qrCodeView.updateTimeCount(it); CallbackHandler(10, presenter).accept(it) })
            }
            1 -> Logger.log("qrcode shown")
            else -> {
                Logger.error(value as Throwable)
                presenter.qrCodeView.hideLoading()
                presenter.qrCodeView.hideQrCodeInfo()
            }
        }
    }
}
