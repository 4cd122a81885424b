package gc

import android.app.Activity
import android.content.DialogInterface
import gov.alvavo.card.api.entity.bill.BindingIdData
import gov.alvavo.card.api.entity.bill.PaymentItems
import gov.alvavo.card.mvp.presenter.AgreementPresenter
import gov.alvavo.card.mvp.presenter.EditParkingPaymentPresenter
import gov.alvavo.card.mvp.presenter.EditWaterFeePresenter
import gov.alvavo.card.mvp.presenter.FeedbackPresenter
import gov.alvavo.card.mvp.presenter.GraphicUnlockPresenter
import gov.alvavo.card.mvp.presenter.BindEasyCardPresenter
import gov.alvavo.card.mvp.presenter.ChangePasswordPresenter
import gov.alvavo.card.mvp.presenter.bill.PayTaipeiPaymentResultPresenter
import gov.alvavo.card.mvp.presenter.card.ApplyBikeCardPresenter
import gov.alvavo.card.mvp.presenter.galnovik.CreateGalnoVikCasePresenter
import gov.alvavo.card.mvp.presenter.galnovik.GalnoVikUserDataPresenter
import gov.alvavo.card.mvp.presenter.register.IdCardAuthSettingPwdPresenter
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
            is Activity -> t.finish()
            is FeedbackPresenter -> close(t.view)
            is GraphicUnlockPresenter -> close(t.view)
            is ChangePasswordPresenter -> close(t.view)
            is BindEasyCardPresenter -> close(t.view)
            is PayTaipeiPaymentResultPresenter -> close(t.view)
            is ApplyBikeCardPresenter -> close(t.view)
            is CreateGalnoVikCasePresenter -> close(t.view)
            is GalnoVikUserDataPresenter -> close(t.view)
            is IdCardAuthSettingPwdPresenter -> close(t.view)
            else -> dialog?.dismiss()
        }
    }

    private fun close(view: Any?) {
        (view as? BaseView)?.finish() ?: (view as? Activity)?.finish()
    }

    private fun ids(checks: Map<PaymentItems, Boolean>) = BindingIdData(checks.filter { it.value }.keys.map { it.bindingId })

    @Suppress("UNCHECKED_CAST")
    private fun unbind(view: Any?, source: Any?, disposables: CompositeDisposable) {
        val v = view as BaseView
        v.showLoading()
        disposables.add(Single.wrap(source as SingleSource<Any>).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ v.hideLoading(); v.finish() }, { v.hideLoading() }))
    }
}
