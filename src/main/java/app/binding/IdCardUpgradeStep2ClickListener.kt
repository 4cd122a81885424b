/*
 * Handles clicks on the back-of-ID-card upgrade step: selector 0 asks the user to confirm
 * cancelling, and any other value submits. Submitting shows a loading state and reads
 * pic/front.jpg and pic/back.jpg under the presenter's payload directory as base64 JPEG data URIs.
 * It then calls agreeUpgradeIdCardContract with the presenter's extra string and hands both images
 * to ActionCallback with code 8. Errors go to UpgradeErrorForwarder, and the subscription is kept
 * in the presenter's disposables.
 */
package app.binding

import android.view.View
import app.bill.ActivityLifecycleTask
import app.api.TokenServiceClient
import app.common.ui.RegisterActivityDialogListener
import app.listeners.BaseActivity
import app.toolbar.AbstractToolbarController
import app.ui.ActionCallback
import gov.alvavo.card.R
import gov.alvavo.card.activity.register.upgrade.IdCardUpgradeStep2Activity
import java.io.File
import app.mapper.ResponseMapper

class IdCardUpgradeStep2ClickListener(val activity: IdCardUpgradeStep2Activity, val selector: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = activity
        when (selector) {
            0 -> {
                val title = activity.getString(R.string.cancel_process)
                activity.showErrorDialog(title, "", R.drawable.warning_icon, IdBackCancelListener(activity, 1), RegisterActivityDialogListener(11))
            }
            else -> {
                activity.logEvent("upgrade_OCRcheckPICBack_next", null)
                val presenter = activity.presenter
                val screen: BaseActivity = presenter.activity as IdCardUpgradeStep2Activity
                screen.showLoading()
                // Precondition: payload must be the File directory holding the pic folder, and
                // extra must be a String; any other type throws ClassCastException.
                val directory = presenter.payload as File
                // The prefix turns the raw base64 into a data URI, e.g.
                // "data:image/jpeg;base64,/9j..." for a JPEG.
                val frontImage = "data:image/jpeg;base64," + ActivityLifecycleTask.readFileAsBase64(File(directory, "pic/front.jpg"))
                val backImage = "data:image/jpeg;base64," + ActivityLifecycleTask.readFileAsBase64(File(directory, "pic/back.jpg"))
                // Nothing is sent until subscribe is called below.
                val request = ((presenter.source) as TokenServiceClient).service.agreeUpgradeIdCardContract(presenter.extra as String).map(ResponseMapper.DEFAULT)
                val disposable = request.subscribe(ActionCallback(presenter, frontImage, backImage, 8), UpgradeErrorForwarder(2, AbstractToolbarController.wrapInView(screen)))
                // Adding the subscription to the presenter's disposables lets it be disposed
                // together with the others there.
                presenter.disposables.add(disposable)
            }
        }
    }
}
