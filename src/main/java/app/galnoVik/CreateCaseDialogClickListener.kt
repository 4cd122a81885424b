/*
 * Handles dialog buttons on the case creation screen, with type choosing the action. Type 0 opens
 * this app's system settings page through a "package:" URI, and type 1 closes the screen. Type 2
 * hides the loading view and posts a Dart request built from the member hash. Any other type
 * launches pickFileLauncher with the CAMERA permission string.
 */
package app.galnoVik

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.dispatch6.ErrorLogger
import app.action.PresenterAction
import app.dispatch6.ResponseConsumer
import gov.alvavo.card.activity.service.ht.CreateGalnoVikCaseActivity
import gov.alvavo.card.api.entity.galnovik.DartRequest

class CreateCaseDialogClickListener : DialogInterface.OnClickListener {

    private val activity: CreateGalnoVikCaseActivity
    private val type: Int

    constructor(activity: CreateGalnoVikCaseActivity, type: Int) {
        this.activity = activity
        this.type = type
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val type = type
        val activity = activity
        when (type) {
            0 -> {
                val uri = Uri.parse("package:" + activity.getPackageName())
                activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri))
            }
            1 -> activity.finish()
            2 -> {
                val p = activity.presenter
                p.activity.hideLoading()
                val hashMbrId = p.accountData.hashMbrId
                // The !! throws NullPointerException when the account has no hashMbrId, so the
                // request is never sent.
                val request = DartRequest(hashMbrId!!)
                // The postDart single is wrapped with PresenterAction(p, 1) and the main-thread
                // scheduler; success goes to ResponseConsumer(p, 1) and errors to
                // ErrorLogger.INSTANCE.
                val sub = rxstub.SingleOp(
                    rxstub.SingleOp(
                        p.caseApi.postDart(request),
                        3,
                        PresenterAction(p, 1)
                    ),
                    0,
                    io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
                ).d(
                    ResponseConsumer(p, 1),
                    ErrorLogger.INSTANCE
                )
                // The subscription is kept in the presenter's disposables so it can be disposed
                // together with the rest of them.
                p.disposables.add(sub)
            }
            else -> activity.pickFileLauncher.launch(Manifest.permission.CAMERA)
        }
    }
}
