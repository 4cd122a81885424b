package app.sms

import com.google.android.gms.tasks.OnSuccessListener

/** Hands the result of starting the SMS retriever or the SMS user consent to [onStarted]. */
class SmsTaskListener(private val kind: Int, private val onStarted: (Any?) -> Any?) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        onStarted(result)
    }
}
