/*
 * Handles a result delivered to a presenter, with kind choosing how the result is cast and which
 * screen it fills. Kind 0 binds a payment account, 1 fills the case list, and any other value
 * fills an agreement detail screen. The flag means something different for each kind: opening the
 * agreement page, appending a page of cases instead of replacing the list, or showing a confirm
 * dialog once the details are shown. The target is cast to the presenter type each kind expects,
 * so a mismatched kind and target throws ClassCastException.
 */
package app.agreement


import app.bill.ActivityTask as AgreementDetailPresenter
import android.view.View
import android.widget.TextView
import gov.alvavo.card.activity.user.AuthProjectDetailsActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.bill.PaymentAccountData
import gov.alvavo.card.api.entity.galnovik.GetMyCaseData
import gov.alvavo.card.api.entity.galnovik.GalnoVikResponse
import gov.alvavo.card.api.entity.service.MyAgreementData
import gov.alvavo.card.api.entity.service.ServiceAgreementDetailsData
import app.dispatch6.GalnoVikHomePresenter

class ServiceResponseHandler(
        val target: BaseActivityPresenter,
        val flag: Boolean,
        val kind: Int) : (Any?) -> Unit {

    /**
     * Builds a kind-1 handler for the case list.
     */
    constructor(flag: Boolean, presenter: GalnoVikHomePresenter) : this(presenter, flag, 1)

    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val data = result as PaymentAccountData?
                if (data != null) {
                    PaymentInstrumentPresenter.bindAccount(target as PaymentInstrumentPresenter, data)
                    if (flag) target.openAgreementPage()
                }
            }
            1 -> {
                val response = result as BasicResponse<GalnoVikResponse<*>>
                val galnoVik = target as GalnoVikHomePresenter
                // A non-zero status shows a generic message. With status 0 the data must be
                // non-null, since it is read with !!.
                if (response.status == 0) {
                    val responseData = response.data

                    with(responseData!!.apiStatus) {
                        // apiStatus 1 is the only success value; anything else, null included,
                        // shows the message with the status appended in parentheses, for example
                        // "（3）".
                        if (this == null || this != 1) {
                            galnoVik.activity.hideLoading()
                            galnoVik.activity.showMessage(
                                galnoVik.activity.getString(2131952124),
                                responseData.message + "（${responseData.apiStatus}）")
                        } else {
                            val myCaseData = responseData.data as GetMyCaseData
                            // With flag set, the page's cases are appended: with 10 items and 5
                            // new ones, notifyItemRangeInserted(10, 5) runs, and an empty page
                            // changes nothing.
                            if (flag) {
                                with(galnoVik.activity.galnoVikCaseInquireFragment.galnoVikCaseListFragment) {
                                    with(binding) {
                                        if (myCaseData.data.isNotEmpty()) {
                                            val oldPosition = caseListAdapter.items.size
                                            caseListAdapter.items.addAll(myCaseData.data)
                                            caseListAdapter.notifyItemRangeInserted(oldPosition, myCaseData.data.size)
                                        }
                                    }
                                }
                            } else {
                                // With flag unset, the count text shows the total, and either the
                                // list is replaced or the empty layout is shown.
                                with(galnoVik.activity.galnoVikCaseInquireFragment.galnoVikCaseListFragment) {
                                    with(binding) {
                                        binding.caseCountText.text =String.format(getString(2131953361), myCaseData.total)
                                        if (myCaseData.data.isEmpty()) {
                                            binding.emptyLayout.visibility = View.VISIBLE
                                            binding.caseListLayout.visibility = View.GONE
                                        } else {
                                            binding.caseListLayout.visibility = View.VISIBLE
                                            binding.emptyLayout.visibility = View.GONE
                                            caseListAdapter.items.clear()
                                            caseListAdapter.items.addAll(myCaseData.data)
                                            caseListAdapter.notifyDataSetChanged()
                                        }
                                    }
                                }
                            }
                            // Both branches update the presenter's paging fields, but only after a
                            // result with apiStatus 1.
                            galnoVik.pageIndex = myCaseData.totalPage
                            galnoVik.pageCount++
                        }
                    }
                } else {
                    galnoVik.activity.showMessage(
                        galnoVik.activity.getString(2131952124),
                        galnoVik.activity.getString(2131952220))
                }
            }
            else -> {
                // Any kind other than 0 or 1 lands here.
                with(target as AgreementDetailPresenter) {
                    val data = result as ServiceAgreementDetailsData
                    val detailActivity = target.host as AuthProjectDetailsActivity
                    // createTime comes from the presenter's agreementData rather than from the
                    // result, and is formatted with the activity's dateFormat.
                    val creatTime = (target.agreementData as MyAgreementData).createTime
                    // The details have come: "Please wait" (shown as they arrived) closes.
                    detailActivity.hideLoading()
                    with(detailActivity.binding.value) {
                        agreementTitleText.text = data.agreementTitle
                        detailActivity.setTitle(data.agreementTitle)
                        (toolbarLayout.titleView as TextView).text = data.agreementTitle
                        agreementVersionText.text = data.agreementVersion
                        detailActivity.listAdapter.run {
                            items.clear()
                            items.addAll(data.agreementScopes)
                            notifyDataSetChanged()
                        }

                        createTimeText.text = detailActivity.dateFormat.format(creatTime)
                        with(data.additional) {
                            // The remove button shows only when userRemovableEnabled is 1.
                            if (userRemovableEnabled == 1) removeAgreementButton.visibility = View.VISIBLE else removeAgreementButton.visibility = View.GONE
                        }

                        // Only the two named service names show the wallet info layout; the second
                        // one also sets its description text.
                        when (data.serviceName) {
                            "androidNFC" -> {
                                walletInfoLayout.visibility = View.VISIBLE
                            }
                            "appleWallet" -> {
                                walletDescriptionText.text = detailActivity.getString(2131951726)
                                walletInfoLayout.visibility = View.VISIBLE
                            }
                            else -> {
                                walletInfoLayout.visibility = View.GONE
                            }
                        }

                        // The confirm dialog opens only after every field has been filled.
                        if (flag) showConfirmDialog()
                    }
                }
            }
        }
    }
}

/**
 * Gives this handler a `binding` on the case list fragment, which resolves to requireBinding().
 */
private val gov.alvavo.card.fragment.service.ht.GalnoVikCaseListFragment.binding get() = requireBinding()
