/*
 * Adds a second check on top of the inherited handling for ProxyApiData bodies. The success
 * callback runs only when the body's apiStatus equals HTTP 200; otherwise loading is hidden and a
 * failure message is shown. The static helper applies the same check from outside the lambda form.
 */
package gov.alvavo.card.api.entity

import gov.alvavo.card.R
import java.net.HttpURLConnection
import timber.log.Timber
import app.listeners.HostView

open class ProxyResponse<T> : BasicResponse<ProxyApiData<T>>() {

	override fun defaultResponseHandler(view: HostView, title: String, success: (ProxyApiData<T>?) -> Unit, failed: () -> Unit) {
		super.defaultResponseHandler(view, title, {
			Timber.i("ApiStatus: ${data?.apiStatus ?: ""}")
			// A null data or any other apiStatus takes the message branch, and failed is not
			// called in that case.
			if (data?.apiStatus == HttpURLConnection.HTTP_OK)
				success(data)
			else {
				view.hideLoading()
				view.showMessage(view.getString(R.string.ocr_identify_main_fail_title), view.getString(R.string.network_error_long))
			}
		}, failed)
	}

	override fun toString(): String = "ProxyResponse status=$status, data=$data)"

	companion object {
		@JvmStatic fun handleDefaultResponse(response: ProxyResponse<*>, success: kotlin.jvm.functions.Function1<Any?, Any>, view: HostView, data: ProxyApiData<*>?): Any =
			if (data?.apiStatus == HttpURLConnection.HTTP_OK) success.invoke(data)
			else {
				view.hideLoading()
				view.showMessage(view.getString(R.string.ocr_identify_main_fail_title), view.getString(R.string.network_error_long))
			}
	}
}
