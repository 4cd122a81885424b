/*
 * Handles clicks on the second registration step. Mode 0 opens a cancel-registration dialog. Any
 * other mode encodes the front and back pictures from the presenter's directory, calls the
 * contract-agreement service and passes both images to the result callback.
 */
package app.common.ui

import android.view.View
import app.presenter.ImmigrationAuthPresenter
import app.common.MultiTypeHolder
import coupon.ClickAction
import errors.ErrorHandlers
import gov.alvavo.card.R
import gov.alvavo.card.activity.register.ImmigrationCardAuthStep2Activity
import scheduling.AppSchedulers
import java.io.File

class Step2ClickListener(
    val activity: ImmigrationCardAuthStep2Activity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> activity.showErrorDialog(
                activity.getString(R.string.msg_cancel_register_tips), "",
                R.drawable.ic_err_face,
                ImmigrationCardAuthStep2DialogListener(activity, 1),
                RegisterActivityDialogListener(3)
            )

            else -> {
                val presenter = activity.authPresenter()
                val host = presenter.host as ImmigrationCardAuthStep2Activity
                // The loading indicator is shown before the request, and nothing in this method
                // hides it.
                host.showLoading()
                // presenter.data must be a File, used as the directory holding pic/front.jpg and
                // pic/back.jpg.
                val file = presenter.data as File
                val frontFile = ImmigrationAuthPresenter.encodeToBase64(File(file, "pic/front.jpg"))
                // The prefix makes each Base64 string a JPEG data URI.
                val base64String1 = "data:image/jpeg;base64," + frontFile
                val back = ImmigrationAuthPresenter.encodeToBase64(File(file, "pic/back.jpg"))
                val base64String2 = "data:image/jpeg;base64," + back

                // The call runs on the io scheduler and answers on the main thread. ActionCallback
                // kind 4 receives the result along with both encoded images.
                val observer = presenter.client.service.agreeOcrImmigrationContract()
                    .subscribeOn(AppSchedulers.io)
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        app.ui.ActionCallback(presenter, base64String1, base64String2, 4),
                        ClickAction(1, ErrorHandlers.forView(host))
                    )
                // The subscription joins the presenter's disposables so it can be disposed
                // together with the presenter's other work.
                presenter.disposables.add(observer)
                // The event is logged once the request is sent, before any result arrives.
                activity.analytics.logEvent("signup_ARCcheckPICBack_next", null)
            }

        }

    }

}
