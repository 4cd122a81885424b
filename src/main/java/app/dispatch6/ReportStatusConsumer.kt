/*
 * Handles the report-status response. When the server answers with apiStatus 200 and a result of
 * true, it shows the action button on the case report fragment, wires the button to a
 * ReportClickListener and scrolls to the top. Any other response leaves the fragment as it is.
 */
package app.dispatch6

import android.view.View
import app.galnovik.view.ReportClickListener
import functional.PairConsumer
import functional.ResultConsumer
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.ProxyResponseData

/**
 * The two-argument accept ignores its arguments and only calls hideLoading.
 */
class ReportStatusConsumer(private val presenter: GalnoVikHomePresenter) : PairConsumer,
    ResultConsumer {

    override fun accept(p0: Any?, p1: Any?) {
        val result = p0 as BasicResponse<*>?
        val error = p1 as Throwable?
        presenter.activity.hideLoading()
    }

    override fun accept(p1: Any?) {
        val result = p1 as BasicResponse<*>
        // All four conditions are required: status 0, non-null data, apiStatus 200 and apiResult
        // equal to Boolean.TRUE. The check uses equals, so a boxed true matches.
        if (result.status == 0) {
            val data = result.data as ProxyResponseData<*>?
            if (data != null && data.apiStatus == 200 &&
                result.data.apiResult == java.lang.Boolean.TRUE
            ) {
                presenter.activity.galnoVikCaseReportFragment
                    .run {
                        binding.actionButton.visibility = View.VISIBLE
                        binding.actionButton.setOnClickListener(
                            ReportClickListener(
                                this,
                                1
                            )
                        )
                        // Scrolls the fragment back to the top once the button is shown.
                        binding.scrollView.fullScroll(View.FOCUS_UP)
                    }
            }
        }
    }
}
