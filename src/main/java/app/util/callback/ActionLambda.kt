package app.util.callback

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.bill.ActivityLifecycleTask
import errors.ErrorHandlers
import gov.alvavo.card.R
import gov.alvavo.card.activity.AgreementActivity
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.activity.register.IdCardAuthSettingPwdActivity
import io.reactivex.rxjava3.functions.Consumer
import ui.BaseView

/**
 * One class for many small callbacks (success, error, click, observer); kind and the captured
 * target/extra pick what a call does. Error kinds (2, 12, 14) take a Throwable.
 */
class ActionLambda private constructor(val kind: Int, val target: Any?, val extra: Any?, val intFirst: Boolean) :
    (Any?) -> Unit, Consumer<Any?>, View.OnClickListener, DialogInterface.OnClickListener {
    @JvmOverloads constructor(target: Any?, kind: Int, extra: Any? = null) : this(kind, target, extra, false)
    constructor(kind: Int, target: Any?) : this(kind, target, null, true)

    override fun accept(t: Any?) { invoke(t) }
    override fun onClick(v: View?) { invoke(v) }
    override fun onClick(dialog: DialogInterface?, which: Int) { invoke(dialog) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        if (value is Throwable) return fail(value)
        when {
            intFirst && kind == 3 -> {
                // Agreement submitted: continue to the intent the agreement screen was holding.
                val task = target as ActivityLifecycleTask
                val activity = task.activity as AgreementActivity
                activity.hideLoading()
                (task.state as Intent?)?.let { activity.startActivity(it) }
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.dummy)
                activity.finishActivity2()
            }
            kind == 1 && target is Activity -> target.finish()
            kind == 1 && target is gov.alvavo.card.fragment.MessageFragment -> {
                // The message long-press dialog's rows (TaggedDispatcher 16): 0 marks the message read, 1 deletes it; the server
                // takes it, then its tab's unread count and row follow.
                val msg = extra as gov.alvavo.card.api.entity.message.MyMsgData
                val task = target.presenter
                val box = target.messageActivity
                val api = task.source as app.biometric.ApiService
                box.showLoading()
                val request = if (value == 0) api.markMessageAsRead(msg.messageId) else io.reactivex.rxjava3.core.Single.wrap(api.deleteMessage(msg.messageId))
                task.compositeDisposable.add(request.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe({ r ->
                    box.hideLoading()
                    (r as gov.alvavo.card.api.entity.CommonResponse).defaultResponseHandler(box, onSuccess = {
                        ActivityLifecycleTask.updateUnreadCount(task, arrayListOf(msg), msg.type ?: "1")
                        if (value == 0) target.markRead(msg) else target.removeItem(msg)
                    })
                }, app.toolbar.AbstractToolbarController.wrapInView(box)))
            }
            (kind == 0 || kind == 2) && target is gov.alvavo.card.fragment.bill.LedgerTotalFragment -> {
                // The records' month (0) or status (2) picker (which shows the pick in its field): the pick narrows the list.
                val pick = value as model.PickerChoice<Int>
                if (kind == 0) target.presenter.monthsBack = pick.value else target.presenter.statusFilter = pick.value
                target.showBills(target.presenter.getVisibleItems(), 0, false)
            }
            kind == 6 && target is app.bill.BillScreenBinder -> target.showBindings(value)
            kind == 8 && target is app.bill.ServiceAgreementBinder -> {
                // A payment record's details arrived (ResultHandler 4): the record's card is shown.
                val details = ((value as gov.alvavo.card.api.entity.ProxyApiData<*>).apiResult as gov.alvavo.card.api.entity.bill.paytaipei.BasicPayTaipeiResponse<*>).content as gov.alvavo.card.api.entity.bill.paytaipei.BillDetails
                val adapter = (target.activity as gov.alvavo.card.activity.bill.PayTaipeiPaymentDetailsActivity).binding.list.adapter as app.bill.list.BillDetailsAdapter
                adapter.details.clear()
                adapter.details.add(details)
                adapter.notifyDataSetChanged()
            }
            kind == 4 && target is app.bill.ActivityStateObserver -> {
                // The delete screen lists the saved bills, the one tapped on the list already ticked.
                val tapped = extra as gov.alvavo.card.api.entity.bill.paytaipei.BindingItem
                val saved = value as gov.alvavo.card.api.entity.bill.paytaipei.BindingBillData
                val adapter = (target.activity as gov.alvavo.card.activity.bill.DeleteBindingBillActivity).adapter
                adapter.items.clear()
                saved.bindingItem.forEach { it.isSelected = it.bindingId == tapped.bindingId; adapter.items.add(it) }
                adapter.notifyDataSetChanged()
            }
            kind == 11 -> {
                // OTP verified dialog: go on to set the password with the registration data.
                val activity = (target as ActivityLifecycleTask).activity as Activity
                activity.startActivityForResult(Intent(activity, IdCardAuthSettingPwdActivity::class.java).putExtras(extra as Bundle), 10) // its success answers 200: the route closes
                activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
            }
            // The home tab's subscription messages arrived (HomepagePagesConsumer): they fill its list, or its empty note.
            kind == 21 && extra is gov.alvavo.card.mvp.presenter.HomepagePresenter -> extra.fragment.showSubscriptions(value as List<Any>? ?: emptyList())
            kind == 27 && target is agreement.CardViewModel -> {
                // The services of the categories arrived (none when the CDN holds no such list): the last source the service settings wait for.
                (extra as kotlin.jvm.internal.Ref.ObjectRef<ArrayList<Any?>>).element = ArrayList((value as List<*>?).orEmpty())
                target.cardsLoaded = true
                target.updateReadyState(target.isFullyLoaded())
            }
            kind == 26 && target is app.myservice.MyServicePresenter -> if (value == true) {
                // Every source is in: the saved services, in their order, as the catalogue describes them; below them the catalogue to add from.
                target.activity.showServices(target.selectedServices.mapNotNull { target.servicesById[it.grantServiceId] })
                target.activity.showAvailableServices(target.servicesById.values.filterNotNull().sortedBy { it.seqInCategory })
            }
            else -> (extra as? Function0<*>)?.invoke()
        }
    }

    private fun fail(e: Throwable) {
        val t = target
        when {
            kind == 14 && t is BaseView -> defaultErrorHandle(t) { (extra as? Function0<*>)?.invoke() }(e)
            t is Function1<*, *> -> (t as (Throwable) -> Any?)(e)
            t is Consumer<*> -> (t as Consumer<Throwable>).accept(e)
            else -> ErrorHandlers.forView(t)(e)
        }
    }
}
