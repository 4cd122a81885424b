/*
 * Receives SMS Retriever broadcasts. On success it pushes the broadcast's consent intent into the
 * subject for a subscriber to launch, and on timeout it only logs. Any other action or status,
 * including a missing or non-Status extra, is ignored.
 */
package gov.alvavo.card.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import io.reactivex.rxjava3.subjects.PublishSubject
import logging.LoggerHolder

class VerifyCodeBroadcastReceiver(val _consentSubject: PublishSubject<Intent>) : BroadcastReceiver() {

    /**
     * The no-argument constructor gives the receiver a new subject of its own.
     */
    constructor() : this(PublishSubject.create<Intent>())

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        if (SmsRetriever.SMS_RETRIEVED_ACTION == action) {
            val extras = intent?.extras
            // The safe cast yields null when the extra is missing or of another type, and then
            // neither branch below runs.
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
            val statusCode = status?.statusCode
            when (statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // Both !! operators throw if a successful broadcast carries no extras or no
                    // consent intent.
                    val consentIntent =
                        extras!!.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)!!
                    _consentSubject.onNext(consentIntent)
                }
                CommonStatusCodes.TIMEOUT -> {
                    LoggerHolder.logger.i()
                }
            }
        }
    }
}
