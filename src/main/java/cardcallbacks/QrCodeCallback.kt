package cardcallbacks

import gov.alvavo.card.mvp.presenter.card.PresentCardQrCodePresenter
import io.reactivex.rxjava3.functions.Consumer
import logging.Logger

/** Kind 0 shows the new QR code image, kind 1 logs that it is shown, kind 2 hides the QR code info when signing or encoding failed. */
class QrCodeCallback(private val presenter: PresentCardQrCodePresenter, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> presenter.qrCodeView.showQrCodeImage(value as ByteArray)
            1 -> Logger.log("qrcode shown")
            else -> {
                Logger.error(value as Throwable)
                presenter.qrCodeView.hideQrCodeInfo()
            }
        }
    }
}
