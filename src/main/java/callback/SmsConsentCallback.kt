package callback

import com.google.android.gms.tasks.OnSuccessListener

/** Success listener of startSmsUserConsent: the consent intent itself comes through the SMS broadcast. */
class SmsConsentCallback(val kind: Int) : OnSuccessListener<Void?> {
    override fun onSuccess(result: Void?) {}
}
