package factory

import app.log.Logger2
import com.google.android.gms.tasks.OnSuccessListener

/** Receives a value handed out once it is ready (kind 3: the device's Firebase messaging token, which is logged). */
class ValueFactory(val kind: Int) : OnSuccessListener<String> {
    override fun onSuccess(value: String) {
        Logger2.debug("fcm token: $value")
    }
}
