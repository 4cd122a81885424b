/*
 * Adds a second check on top of ProxyResponse's default handling. The inner result's retCode
 * decides whether the success callback runs or the result's message is shown. The static helper
 * makes the same decision for a given ProxyApiData, and @JvmStatic lets Java call it as a static
 * method.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

import gov.alvavo.card.R
import gov.alvavo.card.api.entity.ProxyApiData
import gov.alvavo.card.api.entity.ProxyResponse
import app.listeners.HostView

open class PayTaipeiResponse<T> : ProxyResponse<BasicPayTaipeiResponse<T>>() {
    override fun defaultResponseHandler(
        view: HostView,
        title: String,
        success: (ProxyApiData<BasicPayTaipeiResponse<T>>?) -> Unit,
        failed: () -> Unit
    ) {
        // This lambda is passed as the base handler's success argument, and failed is passed on
        // unchanged.
        super.defaultResponseHandler(view, title, {
            // A null apiResult is treated as a network error; only that branch calls hideLoading.
            if (data?.apiResult != null) {
                // "0000" marks a successful PayTaipei call
                if (data?.apiResult?.retCode == "0000") {
                    success(data)
                } else {
                    // On any code other than "0000", retMSG is shown under the payTaipei title and
                    // success is not called.
                    view.showMessage(
                        view.getString(R.string.payTaipei),
                        data?.apiResult?.retMSG
                    )
                }
            } else {
                view.hideLoading()
                view.showMessage(
                    view.getString(R.string.network_error),
                    view.getString(R.string.network_error_message)
                )
            }
        }, failed)
    }

    companion object {
        @JvmStatic fun handleDefaultResponse(response: PayTaipeiResponse<*>, success: kotlin.jvm.functions.Function1<Any?, Any>, view: HostView, data: ProxyApiData<*>?): Any {
            // If apiResult holds a non-null object of another type, this cast throws
            // ClassCastException.
            val result = data?.apiResult as BasicPayTaipeiResponse<*>?
            return if (result != null) {
                // The value returned is whatever the call that runs returns.
                if (result.retCode == "0000") success.invoke(data)
                else view.showMessage(view.getString(R.string.payTaipei), result.retMSG)
            } else {
                view.hideLoading()
                view.showMessage(view.getString(R.string.network_error), view.getString(R.string.network_error_message))
            }
        }
    }
}
