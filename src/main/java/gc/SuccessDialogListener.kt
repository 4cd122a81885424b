/*
 * Chooses the button's effect by the target's type. Both edit presenters send their ticked binding
 * ids to unbindBindings, and the agreement presenter only dismisses. Any other target finishes its
 * host BaseView or Activity, and falls back to dismissing when it has neither.
 */
package gc

import android.app.Activity
import android.content.DialogInterface
import app.action.Hosts
import gov.alvavo.card.api.entity.bill.BindingIdData
import gov.alvavo.card.api.entity.bill.PaymentItems
import gov.alvavo.card.mvp.presenter.AgreementPresenter
import gov.alvavo.card.mvp.presenter.EditParkingPaymentPresenter
import gov.alvavo.card.mvp.presenter.EditWaterFeePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import ui.BaseView

/** Positive button of a screen's closing dialog: closes the screen, or (edit lists) unbinds the ticked items first. */
class SuccessDialogListener(val target: Any) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (val t = target) {
            is EditParkingPaymentPresenter -> unbind(t.view, t.cardService.unbindBindings(ids(t.checkMap)), t.disposables)
            is EditWaterFeePresenter -> unbind(t.view, t.cardService.unbindBindings(ids(t.checkMap)), t.disposables)
            is AgreementPresenter -> dialog?.dismiss()
            else -> (Hosts.of(t) as? BaseView)?.finish() ?: (Hosts.of(t) as? Activity)?.finish() ?: dialog?.dismiss()
        }
    }

    /**
     * Keeps only entries marked true; for example, {A: true, B: false} yields A's bindingId alone.
     */
    private fun ids(checks: Map<PaymentItems, Boolean>) = BindingIdData(checks.filter { it.value }.keys.map { it.bindingId })

    @Suppress("UNCHECKED_CAST")
    private fun unbind(view: Any?, source: Any?, disposables: CompositeDisposable) {
        val v = view as BaseView
        // Loading shows before the request; both success and error hide it, but only success
        // finishes the view.
        v.showLoading()
        // Results come on the main thread because the callbacks touch the view, and the
        // subscription joins the presenter's disposables so clearing them cancels it.
        disposables.add(Single.wrap(source as SingleSource<Any>).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ v.hideLoading(); v.finish() }, { v.hideLoading() }))
    }
}
