/*
 * Base RxJava consumer for apply-card requests. On a result it hides the loading indicator and
 * passes a Response's data to succeeded through defaultResponseHandler. Subclasses override
 * succeeded to act by kind.
 */
package app.card

import agreement.AgreementDialogClickListener
import app.bill.ActivityLifecycleTask
import app.listeners.BaseActivity
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.Response
import io.reactivex.rxjava3.functions.BiConsumer
import io.reactivex.rxjava3.functions.Consumer

open class ApplyCardStep(val presenter: ActivityLifecycleTask?, val kind: Int) : Consumer<Any?>, BiConsumer<Any?, Any?> {
    override fun accept(value: Any?) {
        // With no presenter or activity, nothing happens and the loading indicator stays.
        val activity = presenter?.activity ?: return
        activity.hideLoading()
        (value as? Response<*, *>)?.defaultResponseHandler(activity, "", { data: Any? -> succeeded(activity, data) })
    }

    /** An accepted application: the service is added; the dialog's button closes the terms and refreshes the cards. */
    open fun succeeded(activity: BaseActivity, data: Any?) =
        activity.showMessageDialog(activity.getString(R.string.added_success), "", R.drawable.ic_check, AgreementDialogClickListener(presenter, 3))

    /**
     * The two-argument form only hides loading and ignores both the result and the error.
     */
    override fun accept(result: Any?, error: Any?) {
        presenter?.activity?.hideLoading()
    }
}
