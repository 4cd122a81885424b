/*
 * Drives the ledger inquiry screen. On its first start it stores the account UUID and a language
 * code in the shared TaipeiCardParams instance, then requests ledger accounts on the io scheduler.
 * When an inquiry item is picked, water and parking items fetch their payment items and pass them
 * to the view as a parcelled PaymentItemData under "data". Any other type opens the screen at once
 * with an empty list. Each subscription is added to disposables.
 */
package gov.alvavo.card.mvp.presenter.bill

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import d6.LogErrorConsumer
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.bill.PaymentItems
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import ii.Schedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import kg.InquiryItem
import kh.TaipeiCardParams
import app.cachekey.TaipeiCardServiceApi
import kotlinx.parcelize.Parcelize
import ri.SingleOnSuccess
import vg.LedgerInquiryContract
import vg.LedgerInquiryView
import app.agreement.ErrorConsumer
import yg.LedgerFunction

class LedgerInquiryPresenter(
    val view: LedgerInquiryView,
    val repository: TaipeiCardServiceApi,
    val preferences: SharedPreferences,
    val langString: String
) : BasePresenter(), LedgerInquiryContract {

    /**
     * Guards onStart so the setup and request run only once per presenter, even though the
     * lifecycle calls onStart each time the owner starts again.
     */
    var started = false

    lateinit var uuid: String

    override fun onStart(owner: LifecycleOwner) {
        if (!started) {
            // The "" default is returned when the key is absent.
            uuid = preferences.getString("accountUUID", "")!!
            // Language code sent to the service: "1" for Chinese, "2" otherwise
            val lang = if (langString.startsWith("zh", true)) "1" else "2"
            // ParkingPaymentPresenter reads this same instance when it builds its payment URL.
            TaipeiCardParams.instance.apply {
                accountUuid = this@LedgerInquiryPresenter.uuid
                type = lang
            }
            val single = repository.ledgerAccounts()
                .subscribeOn(Schedulers.io())
            // The observer is kept in disposables so it is disposed together with the presenter's
            // other subscriptions.
            val observer = ConsumerSingleObserver(LedgerFunction(this, 0), LogErrorConsumer.DEFAULT)
            single.subscribe(observer)
            disposables.add(observer)
            started = true
        }
    }

    override fun onInquiryItemSelected(inquiryItem: InquiryItem) {
        view.showLoading()
        // Examples: "water" gives "1", "parking" gives "2", and any other type, such as "gas",
        // gives "100", which skips the request.
        val transType = when (inquiryItem.type) {
            "water" -> "1"
            "parking" -> "2"
            else -> "100"
        }

        if (transType != "100") {
            val single = SingleOnSuccess(
                repository.fetchPaymentItems(transType)
                    .subscribeOn(Schedulers.io()),
                LedgerFunction(this, 1)
            )
            // A null or empty list shows the empty state; otherwise the list goes to the view. A
            // request error hides loading and also shows the empty state.
            val observer = ConsumerSingleObserver(ErrorConsumer({ response: BasicResponse<List<PaymentItems>> ->
                response.defaultResponseHandler(view, onSuccess = { list ->
                    if (list.isNullOrEmpty()) {
                        view.showEmptyState(inquiryItem.type)
                    } else {
                        // ParkingPaymentPresenter.onCreate reads this "data" key back with
                        // getParcelable.
                        val extra = Bundle().apply { putParcelable("data", PaymentItemData(list)) }
                        view.openPaymentItems(inquiryItem.type, extra)
                    }
                })
            }, 1), Consumer<Throwable> {
                view.hideLoading()
                view.showEmptyState(inquiryItem.type)
            })
            single.subscribe(observer)
            disposables.add(observer)
        } else {
            view.hideLoading()
            val extra = Bundle().apply { putParcelable("data", PaymentItemData(arrayListOf())) }
            view.openPaymentItems(inquiryItem.type, extra)
        }
    }

    @Parcelize
    data class PaymentItemData(val paymentItems: List<PaymentItems>) : Parcelable
}
