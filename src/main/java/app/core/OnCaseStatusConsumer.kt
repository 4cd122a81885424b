package app.core

import app.kinds.Kind

/** Kind callback for case, search and map steps; [fragment] is the captured owner (the map callback reads it). */
class OnCaseStatusConsumer(target: Any?, kind: Int, extra: Any?) : Kind(kind, target, extra, null) {
    constructor(target: Any?, model: Any?, owner: Any?) : this(target, -1, owner) { this.model = model }
    var model: Any? = null
    val fragment: Any? get() = target
    val marker: Any? get() = extra
    override fun call(value: Any?): Any? = when {
        // A new case is filed as a new case: the member's draft (the query's answer) stays until it is sent or replaced.
        kind == 20 && target is app.dispatch6.CreateCasePresenter -> target.submitCreateCase(extra as gov.alvavo.card.api.entity.galnovik.CreateCaseRequest)
        // A case row's survey link opens the satisfaction survey for that case, as the details' link does.
        kind == 12 && value is gov.alvavo.card.api.entity.galnovik.MyCaseItem -> (extra as android.app.Activity).startActivity(
            android.content.Intent(extra, gov.alvavo.card.activity.service.ht.SatisfactionSurveyActivity::class.java).putExtra("caseNo", value.hashCaseNo))
        // The session's grant-token live data (the one the session start fills), as the in-app browser reads it.
        kind == 8 && extra is javax.inject.Provider<*> -> (extra.get() as gov.alvavo.card.service.livedata.LiveDataManager).grantTokenLiveData
        // The forgotten-password screen's Next: the typed code is checked under the attest token the sent code came with (loading ends on either answer).
        kind == 29 && extra is gov.alvavo.card.activity.fp.ForgetPasswordActivity -> {
            val observer = extra.presenter
            extra.showLoading()
            val request = observer.apiRepository.api.verifyResetCode(observer.token as String?, (target as android.widget.TextView).text.toString())
            val observed = rxstub.SingleOp(request.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()), 0, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            observer.disposables.add(rxstub.SingleOp(observed, 3, app.bill.CallbackHandler(kind, observer))
                .subscribe(callbacks.ResultHandler(kind, observer), presenter.ErrorCallbacks(errors.ErrorHandlers.forView(extra), 7)))
        }
        // The ID-card upgrade was applied: the success dialog (as the mobile-ID upgrade shows it); its button closes the upgrade screens.
        kind == 26 && extra is app.bill.ActivityStateObserver -> (extra.host as gov.alvavo.card.activity.register.upgrade.IdCardUpgradeDataEditActivity).let { view ->
            (value as gov.alvavo.card.api.entity.Response<*, *>).defaultResponseHandler(view) { _: Any? -> view.showDialog(view.getString(gov.alvavo.card.R.string.check_upgrade_success_title),
                view.getString(gov.alvavo.card.R.string.check_upgrade_success_content), gov.alvavo.card.R.drawable.ic_checked, app.idcard.upgrade.IdCardUpgradeDialogListener(extra, 1)) }
        }
        else -> forward(value)
    }
    /** The search box's button (SearchActivity): the query is submitted as the keyboard's search key and SearchSubmitListener do. */
    override fun accept(t: Any?) {
        val presenter = model
        if (presenter is app.agreement.SearchHistoryPresenter) app.listeners.SearchSubmitListener(presenter, target as gov.alvavo.card.view.text.DataRightBtnInputLayout, extra as app.listeners.SearchActivity, 4).onViewSelected(target as android.view.View)
        else call(t)
    }
    /** Kind 8 is the session component's grant-token provider: the token live data of the live data manager it holds. */
    override fun get(): Any? = if (kind == 8) ((extra as javax.inject.Provider<*>).get() as gov.alvavo.card.service.livedata.LiveDataManager).grantTokenLiveData else call(null)
}
