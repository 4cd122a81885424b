/*
 * Handles a click on the ID-card back-side step: mode 0 shows the server-error dialog, and any
 * other mode sends the captured images on. For the images, it reads the presenter's directory,
 * reads pic/front.jpg and pic/back.jpg under it, and turns each into a Base64 JPEG data URI. It
 * then calls the OCR contract-agreement endpoint on the IO scheduler. On the main thread,
 * ActionCallback receives the presenter and both images.
 */
package app.common.ui

import android.view.View
import app.api.TokenServiceClient
import app.dialog.handlers.DismissListener
import app.presenter.IdCardAuthStep2Presenter
import app.signup.CallbackConsumer
import app.toolbar.AbstractToolbarController
import gov.alvavo.card.R
import gov.alvavo.card.activity.register.IdCardAuthStep2Activity
import java.io.File

class IdCardStep2ClickListener(
    val activity: IdCardAuthStep2Activity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val x = IdCardAuthStep2Activity.INITIAL_CODE
                activity.showErrorDialog(
                    activity.getString(R.string.txt_server_error_message),
                    "",
                    R.drawable.ic_dialog_oops,
                    IdCardAuthStep2DialogListener(
                        activity,
                        1
                    ),
                    DismissListener(
                        28
                    )
                )
            }
            else -> {
                val x = IdCardAuthStep2Activity.INITIAL_CODE
                val presenter = activity.presenter
                val caller = presenter.activity as IdCardAuthStep2Activity
                // The loading indicator appears before the file encoding, which runs synchronously
                // inside this click handler.
                caller.showLoading()

                // presenter.data must hold a File for the image directory; the cast throws if it
                // holds anything else.
                var file = presenter.data as File

                var front =
                    "data:image/jpeg;base64," + IdCardAuthStep2Presenter.encodeFileToBase64(File(file, "pic/front.jpg"))
                var back =
                    "data:image/jpeg;base64," + IdCardAuthStep2Presenter.encodeFileToBase64(File(file, "pic/back.jpg"))

                val call = (presenter.dependency as TokenServiceClient).service
                    .agreeOcrIdCardContract()
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        app.ui.ActionCallback(
                            presenter,
                            front,
                            back,
                            3
                        ),
                        app.agreement.ErrorConsumer(AbstractToolbarController.wrapInView(caller))
                    )

                // Adding the subscription to the presenter's disposables lets the presenter
                // dispose of it along with its other subscriptions.
                presenter.disposables.add(call)

                // The event is logged as soon as the request starts, before any response arrives.
                activity.analytics.logEvent("signup_OCRcheckPICBack_next", null)
            }
        }
    }
}
