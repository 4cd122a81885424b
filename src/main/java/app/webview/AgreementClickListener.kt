/*
 * Handles clicks on the agreement screen and picks its action from the type fixed at construction.
 * Type 0 goes back, type 1 submits the current agreement's id through the presenter's service, and
 * any other value starts the intent kept in the presenter's state and then closes the screen.
 */
package app.webview

import android.content.Intent
import android.view.View
import app.bill.ActionConsumer
import app.biometric.ApiService
import app.listeners.BaseActivity
import app.util.callback.ActionLambda
import errors.ErrorHandlers
import gov.alvavo.card.R
import gov.alvavo.card.activity.AgreementActivity
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver

class AgreementClickListener(@JvmField val activity: AgreementActivity, @JvmField val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type)
        {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                val presenter = activity.presenter
                val agreementView: BaseActivity = presenter.view as AgreementActivity
                agreementView.showProgress()
                val id = presenter.serviceAgreementData.id
                val single = (presenter.service as ApiService).submitAgreement(id)
                val observer: ConsumerSingleObserver<*> =
                    rxstub.SingleOp(single, 0, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .d(ActionLambda(3, presenter), app.agreement.ErrorConsumer(ErrorHandlers.forView(agreementView), 6))
                // The resulting observer is added to the presenter's disposables, so the pending
                // request is tracked with the presenter's other subscriptions.
                presenter.disposables.add(observer)
            } else -> {
                val presenter = activity.presenter
                // The presenter's state must hold an Intent here. A null state throws
                // NullPointerException, and a state of another type throws ClassCastException.
                val intent = (presenter.state as Intent?)!!
                val agreementActivity = presenter.view as AgreementActivity
                agreementActivity.startActivity(intent)
                agreementActivity.overridePendingTransition(R.anim.hold, R.anim.slide_out_bottom)
                agreementActivity.exitActivity()
            }
        }
    }
}
