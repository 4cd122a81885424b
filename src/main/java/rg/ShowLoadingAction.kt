/*
 * Tells its two roles apart by the value's type: a Disposable, which is what doOnSubscribe passes,
 * starts loading, while any other value is a result handled according to the target's class.
 */
package rg

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import app.action.Hosts
import gov.alvavo.card.R
import gov.alvavo.card.activity.service.ht.GalnoVikOtherCaseInquiryResultActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.galnovik.GalnoVikResponse
import gov.alvavo.card.api.entity.message.MyMsgData
import gov.alvavo.card.mvp.presenter.card.ApplyBikeCardPresenter
import gov.alvavo.card.mvp.presenter.galnovik.GalnoVikOtherCaseInquiryPresenter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * As doOnSubscribe it shows the screen's loading; as a request's success consumer it ends that
 * loading and hands the result on (bike card added, other cases found, message read).
 */
class ShowLoadingAction(val target: Any?) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        val t = target
        // The view comes from Hosts.of(target), tried first as BaseView and then as HostView; if
        // it is neither, nothing is shown. The early return keeps the Disposable out of the when.
        if (value is Disposable) { (Hosts.of(t) as? ui.BaseView)?.showLoading() ?: (Hosts.of(t) as? app.listeners.HostView)?.showLoading(); return }
        // A MyMsgData target is only marked read; a bike-card presenter receives the data as a
        // list of ExternalAction, or null if the data is not one.
        when (t) {
            is MyMsgData -> t.hasRead = 1
            is ApplyBikeCardPresenter -> t.EnterResultCallback().invoke((value as? BasicResponse<*>)?.data as? List<gov.alvavo.card.api.entity.card.ExternalAction>)
            is GalnoVikOtherCaseInquiryPresenter -> {
                Hosts.hideLoading(t)
                val r = value as BasicResponse<*>
                // Unwraps one level: BasicResponse(data = GalnoVikResponse(data = X)) gives X;
                // otherwise the outer data is used.
                val result = (r.data as? GalnoVikResponse<*>)?.data ?: r.data
                val a = Hosts.of(t) as Activity
                // The result must be Parcelable or null, or the cast throws.
                a.startActivity(Intent(a, GalnoVikOtherCaseInquiryResultActivity::class.java).putExtra("searchResultData", result as Parcelable?))
                a.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
            }
            else -> Hosts.hideLoading(t)
        }
    }
}
