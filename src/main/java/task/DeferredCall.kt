package task

import android.util.Base64
import app.biometric.TaipeiCardManager
import app.dispatch3.CallbackDispatcher
import com.melvevel.mpki.impl.MCryptoAndroidKeyStoreImpl
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.Callable

/**
 * Steps of the third-party authorisation run off the main thread. Kind 21: the authorisation code
 * is exchanged for the third party's tokens. Kind 29: the OTP is signed with the device key
 * (CMS/PKCS#7, Base64), the p7 that connect/otp/verify checks.
 */
class DeferredCall(private val target: Any?, private val kind: Int, private val arg: Any?) : Callable<Any> {
    override fun call(): Any = when (kind) {
        21 -> Single.create(CallbackDispatcher(target, 21, arg)).blockingGet()
        else -> {
            val manager = target as TaipeiCardManager
            val signed = TaipeiCardManager.signData((arg as String).toByteArray(), manager.getMCrypto() as MCryptoAndroidKeyStoreImpl)
            Base64.encodeToString(signed, Base64.NO_WRAP)
        }
    }
}
