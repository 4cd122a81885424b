/*
 * Shows or hides the homepage proxy section based on a response in mode 0. In any other mode it
 * logs and sets the presenter's bannerPending flag.
 */
package gov.alvavo.card.mvp.presenter

import android.view.View
import functional.ResultConsumer
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.ProxyResponseData
import logging.AppLog
import widget.util.ViewUtils

class HomepageProxyConsumer(val presenter: HomepagePresenter, val mode: Int) : ResultConsumer {
    override fun accept(any: Any) {
        when (mode) {
            0 -> {
                val response = any as BasicResponse<*>
                val data = response.data as ProxyResponseData<*>?
                val showProxy = null != data && java.lang.Boolean.TRUE == data.apiResult
                if (showProxy) {
                    val fragment = presenter.fragment
                    val binding = fragment.binding2
                    binding.proxyLayout.visibility = View.VISIBLE
                    val resources = fragment.resources
                    // The proxy text is restyled each time the section is shown.
                    ViewUtils.styleText(binding.proxyText, ViewUtils.color(resources, R.color.app_mvp_forestGreen), false, 16)
                } else {
                    presenter.fragment.binding2.proxyLayout.visibility = View.GONE
                }
            }
            else -> {
                AppLog.tree.info()
                presenter.bannerPending = true
            }
        }

    }
}
