package gov.alvavo.card.mvp.presenter

import app.register.user.DisplayNameBuilder
import functional.ResultConsumer
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.connect.ThirdPartyData
import gov.alvavo.card.service.exception.ApplyCertificateException
import gov.alvavo.card.service.exception.GenerateKeyException
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64
import android.view.View
import app.log.Logger2
import java.io.ByteArrayInputStream
import java.net.SocketTimeoutException

/**
 * type 0 handles a failure while loading the certificate. Any other type handles the third-party
 * profile response.
 */
class ThirdPartyInfoConsumer(
    val presenter: OAuthLoginPresenter,
    val type: Int
) : ResultConsumer {
    override fun accept(p0: Any?) {

        when(type) {

            0 -> {
                val b = presenter
                p0 as Throwable

                val process = p0 is GenerateKeyException

                val warning = p0 is ApplyCertificateException

                val timeout = p0 is SocketTimeoutException

                // The checks run in order, so the first matching exception type picks the message.
                // Any other Throwable falls back to LOAD_CERTIFICATE_ERROR.
                val messageResId = when {
                    process -> R.string.GENERATE_KEY_ERROR
                    warning -> R.string.APPLY_CERTIFICATE_ERROR
                    timeout -> R.string.TIMEOUT_ERROR
                    else -> R.string.LOAD_CERTIFICATE_ERROR
                }
                val message = b.context.getString(messageResId)

                Logger2.trace()
                // The button text offers a new download. Dismissal goes to DialogDismissListener
                // with code 0.
                b.activity.showEnterTextDialog("下載失敗", message, R.drawable.ic_logo_token, DialogDismissListener(b, 0), "重新下載")
                Logger2.trace()

                // The answer has come: "Please wait" closes beside the failure dialog.
                b.activity.hideLoading()

            }


            else -> {
                val b = presenter

                p0 as BasicResponse<*>

                // Only status 0 updates the header, name and image. Any other status (a client the
                // server does not know) is shown as a failed load, whose dialog closes the screen.
                if (p0.status == 0) {
                    val nameBuilder = DisplayNameBuilder(0)

                    val data = p0.data as ThirdPartyData
                    // A non-empty displayName wins over name. If displayName is empty, name is
                    // used even when it is empty too.
                    if (!TextUtils.isEmpty(data.displayName))
                        nameBuilder.set(data.displayName)
                    else nameBuilder.set(data.name)

                    if (!TextUtils.isEmpty(data.displayImage)) {
                        // the image is sent as a data URI; only the part after "base64," is decoded
                        val bitmapBytes = Base64.decode(data.displayImage.split("base64,").toTypedArray()[1], Base64.DEFAULT)
                        // The part after "base64," must exist or the index lookup throws.
                        // BitmapFactory.decodeStream returns null when the bytes are not a
                        // decodable image.
                        val bitmap: Bitmap? = BitmapFactory.decodeStream(ByteArrayInputStream(bitmapBytes))
                        if (bitmap != null) {
                            b.activity.binding.imageView.setImageBitmap(bitmap)
                            b.activity.binding.imageView.setVisibility(View.VISIBLE)
                        }
                    }
                    b.activity.binding.headerView.setVisibility(View.VISIBLE)
                    b.activity.binding.nameView.setVisibility(View.VISIBLE)

                    Logger2.log()
                    b.activity.binding.nameView.setText(nameBuilder.build())
                    // The answer has filled the screen: "Please wait" closes over it once the card is in too (ThirdPartyTokenHandler 0).
                    if (b.applyTaipeiCardManager.cardInfo != null) b.activity.hideLoading()
                } else ThirdPartyTokenHandler(b, 1).accept(java.io.IOException(p0.reasonPhrase))
            }
        }
    }
}
