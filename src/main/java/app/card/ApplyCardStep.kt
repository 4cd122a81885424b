package app.card

import agreement.AgreementDialogClickListener
import app.bill.ActivityLifecycleTask
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.Response
import io.reactivex.rxjava3.functions.BiConsumer
import io.reactivex.rxjava3.functions.Consumer

open class ApplyCardStep(val presenter: ActivityLifecycleTask?, val kind: Int) : Consumer<Any?>, BiConsumer<Any?, Any?> {
    /** An accepted application: the service is added; the dialog's button closes the terms and refreshes the cards. */
    override fun accept(value: Any?) {
        val activity = presenter?.activity ?: return
        activity.hideLoading()
        (value as? Response<*, *>)?.defaultResponseHandler(activity, "", { _: Any? ->
            if (addsCard) activity.showMessageDialog(activity.getString(R.string.added_success), "", R.drawable.ic_check, AgreementDialogClickListener(presenter, 3))
        })
    }

    /** False for the library card's status check, whose reply is a status, not an added card. */
    open val addsCard get() = true

    override fun accept(result: Any?, error: Any?) {
        presenter?.activity?.hideLoading()
    }
}
