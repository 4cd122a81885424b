package callback

import app.log.Logger2
import com.google.android.gms.tasks.OnSuccessListener

/** Told that the SMS User Consent listener started; the code arrives through the broadcast. */
class SmsConsentCallback(val kind: Int) : OnSuccessListener<Void?> {
    override fun onSuccess(result: Void?) {
        Logger2.debug("sms consent started", kind)
    }
}
