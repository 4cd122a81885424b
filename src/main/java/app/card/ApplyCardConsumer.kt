/*
 * Extends the shared apply-card step so that kind 0 branches on the card status string passed in
 * by a successful response. Every other kind keeps the base "added" dialog. The add-card request
 * for an applied card is chained back through a new step of kind 6.
 */
package app.card

import agreement.AgreementDialogClickListener
import android.content.Intent
import app.biometric.ApiService
import app.bill.ActivityLifecycleTask
import app.dialog.handlers.ErrorHandler
import app.error.ErrorFactory
import app.listeners.BaseActivity
import gov.alvavo.card.R
import gov.alvavo.card.activity.card.CheckResidentAddressActivity
import gov.alvavo.card.api.entity.my.User
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class ApplyCardConsumer(presenter: ActivityLifecycleTask?, kind: Int) : ApplyCardStep(presenter, kind) {
    /**
     * Kind 0 reads the library card's status as AddCardServiceAgreementPresenter does: APPLIED syncs the card in ("Added"),
     * NOT_APPLIED opens the library form for a citizen and tells others, PROCESSING says the application is being handled.
     */
    override fun succeeded(activity: BaseActivity, data: Any?) {
        // Without a presenter nothing is shown.
        val task = presenter ?: return
        if (kind != 0) return super.succeeded(activity, data)
        // Any other status string, or null data, matches no branch and shows nothing.
        when (data) {
            "APPLIED" -> {
                // The loading indicator shown here is hidden again by ApplyCardStep.accept when
                // the add-card result arrives.
                activity.showLoading()
                // Kind 6 is not 0, so a successful add shows the base "added" dialog. task.extra
                // must be an ApiService and task.payload a User. The subscription is kept in
                // task.disposables.
                task.disposables.add((task.extra as ApiService).addLibraryCard().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ApplyCardStep(task, 6), ErrorHandler(ErrorFactory.create(activity), 2)))
            }
            "NOT_APPLIED" -> if ((task.payload as User).citizen) activity.startActivity(Intent(activity, CheckResidentAddressActivity::class.java))
                else activity.showMessageDialog(activity.getString(R.string.error_library_card_not_yet_applied_or_expired), "", 0, AgreementDialogClickListener(task, 1))
            "PROCESSING" -> activity.showMessageDialog(activity.getString(R.string.error_library_card_applying), "", R.drawable.ic_check, AgreementDialogClickListener(task, 2))
        }
    }
}
