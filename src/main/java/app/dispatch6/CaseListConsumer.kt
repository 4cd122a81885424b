/*
 * Serves as three steps of the case list flow, picked by kind. As a mapper, apply turns account
 * data into a first-page getMyCase request. With kind 1, accept reacts to a refresh event by
 * fetching Dart data again. With any other kind, accept takes the case list response and fills the
 * disaster report list fragment of the presenter's activity. The presenter supplies the account
 * data, page size, repository and activity.
 */
package app.dispatch6

import android.view.View
import app.event.RefreshDartEvent
import functional.Mapper
import functional.ResultConsumer
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.ProxyResponseData
import gov.alvavo.card.api.entity.galnovik.GetMyCaseRequest
import gov.alvavo.card.api.entity.galnovik.GalnoVikAccountData
import gov.alvavo.card.api.entity.galnovik.PaggingArg

/**
 * kind only changes what accept does; apply behaves the same for every kind.
 */
class CaseListConsumer(
    private val presenter: GalnoVikHomePresenter,
    private val kind: Int,
) : ResultConsumer, Mapper, io.reactivex.rxjava3.functions.Function<Any?, Any> {

    override fun accept(p1: Any?) {
        when (kind) {
            1 -> {
                // The event itself is only cast. The refresh uses the hashed member id, so login
                // must already have stored it in accountData, or the !! throws.
                val event = p1 as RefreshDartEvent?
                val hashMbrId = presenter.accountData!!.hashMbrId!!
                GalnoVikHomePresenter.fetchDartData(presenter, hashMbrId)
            }
            else -> {
                val result = p1 as BasicResponse<*>
                // Only status 0 with apiStatus 200 updates the list. Any other status does nothing
                // here.
                if (result.status == 0) {
                    val data = result.data!!
                    if ((data as ProxyResponseData<*>).apiStatus == 200) {
                        val responseCases = result.data.apiResult!! as List<Nothing>
                        presenter.activity
                            .galnoVikCaseInquireFragment
                            .disasterReportListFragment
                            .run {
                                // The count text is filled from a format resource with the number
                                // of returned cases; for example, 3 cases put 3 into the format.
                                binding.countText.text =
                                    String.format(getString(2131953361), responseCases.size)

                                // An empty list shows the empty view and hides the list. A
                                // non-empty list is shown and the empty view is hidden.
                                if (responseCases.isEmpty()) {
                                    binding.emptyView.visibility = View.VISIBLE
                                    binding.caseList.visibility = View.GONE
                                } else {
                                    binding.caseList.visibility = View.VISIBLE
                                    binding.emptyView.visibility = View.GONE
                                    disasterReportCaseAdapter.run {
                                        // Clearing before adding leaves the adapter holding
                                        // exactly this response, so earlier results are not kept.
                                        items.clear()
                                        items.addAll(responseCases)
                                        notifyDataSetChanged()
                                    }
                                }
                            }
                    } else {
                        // An apiStatus other than 200 shows a message built from two string
                        // resources.
                        val activity = presenter.activity
                        activity.showLoading()
                        activity
                            .showMessage(
                                activity.getString(2131952124),
                                activity.getString(2131952220),
                            )
                    }
                }
            }
        }
    }

    /**
     * Only the hashed member id is set. Keyword and both dates are null, and paging asks for page
     * 0 with the presenter's pageSize of 100.
     */
    override fun apply(p0: Any?): Any {
        val args = p0 as GalnoVikAccountData
        return presenter.repository8
            .getMyCase(
                GetMyCaseRequest(
                    args.hashMbrId,
                    null,
                    null,
                    null,
                    PaggingArg(
                        0,
                        presenter.pageSize
                    )
                )
            )
    }
}
