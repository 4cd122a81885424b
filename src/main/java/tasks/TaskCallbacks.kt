/*
 * Consumes request results by kind. Only kind 19 acts: it takes the verification-code response of
 * a ForgetPasswordActivity, reached through the ActivityStateObserver presenter, and passes it to
 * the default response handler. Other kinds do nothing.
 */
package tasks

import app.bill.ActivityStateObserver
import dialog.showMessageDialog
import gov.alvavo.card.activity.fp.ForgetPasswordActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.fp.GetVerifyCodeData
import gov.alvavo.pass.R
import io.reactivex.rxjava3.functions.Consumer

class TaskCallbacks(val presenter: Any?, val kind: Int, val extra: Any?) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            19 -> {
                val observer = presenter as ActivityStateObserver
                val activity = observer.activity as ForgetPasswordActivity
                @Suppress("UNCHECKED_CAST")
                val response = value as BasicResponse<GetVerifyCodeData>
                // On success the attest token is kept on the observer and the next button is
                // enabled. The data is expected to be non-null.
                response.defaultResponseHandler(activity, onSuccess = { data: GetVerifyCodeData? ->
                    observer.token = data!!.attestToken
                    activity.getViewBinding().nextButton.isEnabled = true
                    if ((extra as String).indexOf("@") != -1) {
                        // extra must be a String. A value containing "@" gets the email-sent
                        // dialog, and any other value gets the MMS dialog with an empty message.
                        activity.showMessageDialog(activity.getString(R.string.send_email_text), activity.getString(R.string.send_email_content), R.drawable.ic_check)
                    } else {
                        activity.showMessageDialog(activity.getString(R.string.send_mms_text), "", R.drawable.ic_check)
                    }
                })
            }
        }
    }
}
