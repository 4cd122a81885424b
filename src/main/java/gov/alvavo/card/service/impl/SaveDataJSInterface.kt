package gov.alvavo.card.service.impl

import android.content.SharedPreferences
import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.annotation.Keep
import app.formdata.EncryptedData
import app.log.Logger2
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import app.web.WebPages

@Keep
class SaveDataJSInterface(private val webView: WebView, private val sharedPreferences: SharedPreferences) {

    /**
     * Encrypts data and saves it.
     */
    @JavascriptInterface
    fun postMessage(data: String) {
        Logger2.i()
        try {
            // The message is key;iv;dataKey;data. The Base64 alphabet has no ';', so only a ';'
            // inside dataKey can change the part count.
            val array = data.split(";")
            // Any other part count is rejected without storing: "k;i;d" has 3 parts and
            // "k;i;a;b;d" has 5, both answering "false".
            if (array.size == 4) {
                val keyBase64String = array[0]
                val ivBase64String = array[1]
                val dataKey = array[2]
                val dataBase64String = array[3]
                // Encryption runs before the write, so a bad key, IV or Base64 part throws and
                // nothing is saved.
                val encryptData =
                    encryptedData(keyBase64String, ivBase64String, dataBase64String)
                val encryptDataString = EncryptedData(
                    "",
                    ivBase64String,
                    dataKey,
                    encryptData
                ).toString()
                Logger2.i()
                sharedPreferences
                    .edit()
                    .putString("web$dataKey", encryptDataString).apply()
                WebPages.callJs(webView, "saveData", "true")
            } else
                WebPages.callJs(webView, "saveData", "false")

        } catch (e: Exception) {
            e.printStackTrace()
            WebPages.callJs(webView, "saveData", "false")
        }
    }

    /**
     * Encrypts data with the given data parameters.
     *
     * @param keyBase64String Your key to encrypt data,
     * must be the same as [keyBase64String] in [EncryptedData].
     * @param ivBase64String Your initial vector to encrypt data,
     * must be the same as [ivBase64String] in [EncryptedData].
     * @param dataBase64String Your data needs to be encrypted.
     */
    private fun encryptedData(
        keyBase64String: String,
        ivBase64String: String,
        dataBase64String: String
    ): String {
        // The key must decode to 16, 24 or 32 bytes and the IV to 16 bytes, or init throws.
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val key: Key = SecretKeySpec(
            Base64.decode(keyBase64String, Base64.DEFAULT),
            "AES"
        )
        val iv = IvParameterSpec(Base64.decode(ivBase64String, Base64.DEFAULT))
        cipher.init(Cipher.ENCRYPT_MODE, key, iv)
        // 20 plaintext bytes pad to 32 cipher bytes and encode to 44 characters plus a trailing
        // newline.
        return Base64.encodeToString(
            cipher.doFinal(Base64.decode(dataBase64String, Base64.DEFAULT)),
            Base64.DEFAULT
        )
    }

}
