/*
 * Completes a bill-binding request using only the stored response; the value passed to invoke
 * plays no part in the outcome. A retCode of 0000 inside response.data leads to observing the
 * notification store with an InvokeTask for item. Any other code, or missing data, shows a failure
 * message built from retMSG.
 */
package app.bill

import gov.alvavo.card.R
import app.click.InvokeTask
import app.toolbar.AbstractToolbarController.Companion.wrapInView
import app.core.AppDependencies
import gov.alvavo.card.activity.bill.AddBindingBillActivity
import gov.alvavo.card.api.entity.ProxyApiData
import gov.alvavo.card.api.entity.bill.paytaipei.BasicPayTaipeiResponse
import gov.alvavo.card.api.entity.bill.paytaipei.PayTaipeiResponse
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItem
import app.common.callback.ResultCallback

class BindingResultCallback(
    private val response: PayTaipeiResponse<*>,
    private val owner: ActivityStateObserver,
    private val item: PaymentItem,
    private val activity: AddBindingBillActivity
) : ResultCallback {

    override fun invoke(value: Any?) {
        val result = value as ProxyApiData<*>?
        val result2 = response.data as ProxyApiData<*>?
        if ((result2?.apiResult as BasicPayTaipeiResponse<*>?)?.retCode == "0000") {
            (owner.data as AppDependencies).notificationStore().observe(InvokeTask(owner, item, activity, 1), wrapInView(owner.host as AddBindingBillActivity))
        } else {
            (owner.host as AddBindingBillActivity).run {
                showLoading()
                // The title is a fixed resource, and only the message depends on the response.
                val title = getString(R.string.title_request_access_failed)
                // The safe casts yield an empty message if response.data is null or is not a
                // BasicPayTaipeiResponse.
                val result3 = response.data as? ProxyApiData<*>
                val msg = (result3?.apiResult as? BasicPayTaipeiResponse<*>)?.retMSG ?: ""
                showMessage(title, msg)
            }
        }
    }
}
