/*
 * Handles the two-stage reply to a bill reference lookup for the bill list screen. A kind 0
 * instance takes the raw PayTaipeiResponse and passes it to defaultResponseHandler, with a kind 1
 * copy of itself (same presenter, owner and page counter) as the success step. When no response
 * arrives, it shows an error dialog instead. Any other kind unpacks the reference data, stores it
 * on the presenter and indexes its payment items in the presenter's cache. If the presenter is not
 * yet initialized, it then hides loading and starts observing binding live data.
 */
package app.bill

import app.util.callback.ActionLambda
import android.util.SparseArray
import androidx.lifecycle.LifecycleOwner
import app.ui.dialog.DialogClickDispatcher
import gov.alvavo.card.api.entity.ProxyApiData
import gov.alvavo.card.api.entity.bill.paytaipei.BasicPayTaipeiResponse
import gov.alvavo.card.api.entity.bill.paytaipei.BillReferenceData
import gov.alvavo.card.api.entity.bill.paytaipei.PayTaipeiResponse
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItem
import gov.alvavo.card.fragment.bill.MyBindingBillListFragment
import kotlin.jvm.internal.Ref
import mvp.ObserverAdapter
import app.core.AppDependencies

class BillReferenceCallback(@JvmField val presenter: BillScreenBinder,
                            @JvmField val owner: LifecycleOwner,
                            @JvmField val pageCounter: Ref.IntRef,
                            @JvmField val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val response = value as PayTaipeiResponse<*>?
                val presenter = this.presenter
                if (response != null) {
                    response.defaultResponseHandler(
                        presenter.host as MyBindingBillListFragment,
                        onSuccess = BillReferenceCallback(presenter, owner, pageCounter, 1)
                    )
                } else {
                    // The dialog's button clicks go to DialogClickDispatcher kind 7 with the same
                    // presenter.
                    val fragment = presenter.host as MyBindingBillListFragment
                    fragment.showDialog(
                        fragment.getString(2131952124),
                        (presenter.host as MyBindingBillListFragment).getString(2131952220),
                        2131231115,
                        DialogClickDispatcher(7, presenter)
                    )
                }
            }
            else -> {
                // A null value, apiResult or content throws a NullPointerException at these !!
                // steps. Nothing is stored on the presenter in that case.
                val data = value as ProxyApiData<*>?
                val apiResult = data!!.apiResult
                val content = (apiResult!! as BasicPayTaipeiResponse<*>).content
                val referenceData = content!! as BillReferenceData
                val presenter = this.presenter
                // The loop below reads this stored object back, so it must be assigned before the
                // loop runs.
                presenter.operatorId = referenceData
                val size = referenceData.paymentItems.size
                // Each item is appended to the SparseArray under its itemId. For a key that is not
                // larger than every existing key, append acts like put, so a duplicate itemId
                // keeps the later item.
                for (i in 0 until size) {
                    val current = presenter.operatorId as BillReferenceData?
                    val item = current!!.paymentItems[i]
                    (presenter.cache as SparseArray<PaymentItem>).append(item.itemId, item)
                }
                // The binding observer is only registered while the presenter is not initialized.
                // It is scoped to owner's lifecycle and forwards to ActionLambda kind 6 with the
                // shared page counter.
                if (!presenter.initialized) {
                    (presenter.host as MyBindingBillListFragment).hideLoading()
                    val bindingData = (presenter.service as AppDependencies).getBindingLiveData()
                    val action = ActionLambda(presenter, 6, pageCounter)
                    val observer = ObserverAdapter(4, action)
                    bindingData.e(owner, observer)
                }
            }
        }
    }
}
