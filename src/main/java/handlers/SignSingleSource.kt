package handlers

import android.util.Base64
import app.biometric.TaipeiCardManager
import com.melvevel.mpki.impl.MCryptoAndroidKeyStoreImpl
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import org.json.JSONObject

/** Signs the timestamp, phone and ID numbers with the card key when subscribed; emits them with the Base64 p7 as JSON. */
class SignSingleSource(private val signer: TaipeiCardManager, private val timestamp: String, private val phoneNo: String,
                       private val idNo: String) : SingleOnSubscribe<String> {
    override fun subscribe(emitter: SingleEmitter<String>) {
        val data = JSONObject()
        data.put("timestamp", timestamp)
        data.put("phoneNo", phoneNo)
        data.put("idNo", idNo)
        val signed = TaipeiCardManager.signData(data.toString().toByteArray(), signer.getMCrypto() as MCryptoAndroidKeyStoreImpl)
        data.put("p7", Base64.encodeToString(signed, Base64.NO_WRAP))
        emitter.onSuccess(data.toString())
    }
}
