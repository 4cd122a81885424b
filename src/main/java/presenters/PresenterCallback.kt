package presenters

import app.galnovik.view.DispatchCallback
import io.reactivex.rxjava3.functions.Consumer

class PresenterCallback(val kind: Int, val target: Any?) : Consumer<Any?>, io.reactivex.rxjava3.functions.BiConsumer<Any?, Any?>, (Any?) -> Unit {
    constructor(presenter: Any, kind: Int) : this(kind, presenter)

    override fun invoke(value: Any?) = accept(value)

    /** As a request's end event: the result (or null on an error) is handled as above. */
    override fun accept(value: Any?, error: Any?) = accept(value)

    override fun accept(value: Any?) {
        when (kind) {
            9 -> DispatchCallback(11, target).accept(value)
            2 -> if (target is app.bill.ActivityTask) (value as? gov.alvavo.card.api.entity.CommonResponse)?.let { accountCreated(target, it) } else (target as? presenter.AgreementPresenter)?.applyPass()
            else -> Unit
        }
    }

    /** An ID-card or resident-certificate sign-up's password is set: the success dialog, whose OK ends the route (DialogClickListener 23, 24). */
    private fun accountCreated(task: app.bill.ActivityTask, response: gov.alvavo.card.api.entity.CommonResponse) {
        val view = task.view
        response.defaultResponseHandler(view) { _: Void? ->
            view.showSuccessDialog(view.getString(gov.alvavo.card.R.string.registerIDcrad_checkinformation_popuptitle), view.getString(gov.alvavo.card.R.string.register_success_member_check_tips),
                gov.alvavo.card.R.drawable.ic_check, dialog.DialogClickListener(if (view is gov.alvavo.card.activity.register.ImmigrationCardAuthSettingPwdActivity) 24 else 23, task))
        }
    }
}
