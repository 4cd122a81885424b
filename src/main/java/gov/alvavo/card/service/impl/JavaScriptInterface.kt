package gov.alvavo.card.service.impl

import android.content.SharedPreferences
import android.util.Base64
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import app.formdata.EncryptedData
import app.log.Logger2
import java.nio.charset.Charset
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * A main JS interface for encrypting WebView objects
 * and saving (loading) object to preference.
 */
@Keep
class JavaScriptInterface(
    private val sharedPreferences: SharedPreferences
) {
    companion object

    /**
     * Decrypts data with the given data parameters.
     *
     * @param keyBase64String Your key to encrypt data,
     * must be the same as [keyBase64String] in [EncryptedData].
     * @param ivBase64String Your initial vector to encrypt data,
     * must be the same as [ivBase64String] in [EncryptedData].
     * @param dataBase64String Your data needs to decrypted.
     */
    private fun decryptedData(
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
        cipher.init(Cipher.DECRYPT_MODE, key, iv)
        // The plaintext bytes become text in the platform default charset, so they must have been
        // encoded in that charset.
        return String(
            cipher.doFinal(Base64.decode(dataBase64String, Base64.DEFAULT)),
            Charset.defaultCharset()
        )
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
        // The data is Base64 plaintext bytes; the key must decode to 16, 24 or 32 bytes and the IV
        // to 16.
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val key: Key = SecretKeySpec(
            Base64.decode(keyBase64String, Base64.DEFAULT),
            "AES"
        )
        val iv = IvParameterSpec(Base64.decode(ivBase64String, Base64.DEFAULT))
        cipher.init(Cipher.ENCRYPT_MODE, key, iv)
        // PKCS5 pads to whole 16-byte blocks: 20 input bytes give 32 cipher bytes, 44 Base64
        // characters, and Base64.DEFAULT then adds a trailing newline.
        return Base64.encodeToString(
            cipher.doFinal(Base64.decode(dataBase64String, Base64.DEFAULT)),
            Base64.DEFAULT
        )
    }

    /**
     * Deletes a slot. The slot data will no longer be available upon deletion.
     *
     * @param dataKey Key is the unique identifier of a slot.
     */
    @JavascriptInterface
    fun deleteData(dataKey: String): Boolean {
        Logger2.i()
        return try {
            // true means the removal was queued; apply() finishes the write later.
            sharedPreferences.edit().remove("web$dataKey").apply()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Loads your saved encrypted data from the device.
     */
    @JavascriptInterface
    fun loadData(dataKey: String): String {
        Logger2.i()
        // A missing slot yields the "" default and returns "" below, as does an unreadable record.
        val encryptedDataString: String? = sharedPreferences.getString("web$dataKey", "")
            ?: return ""

        if (encryptedDataString?.isEmpty() == true) return ""

        return try {
            // loadData parses with EncryptedData.gson what saveData wrote with toString, so the
            // two formats must stay compatible.
            val encryptedData = EncryptedData.gson.fromJson(
                encryptedDataString,
                EncryptedData::class.java
            )
            Logger2.i()
            // This returns the stored Base64 ciphertext; nothing is decrypted here.
            encryptedData.encryptData
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Encrypts data and saves it.
     */
    @JavascriptInterface
    fun saveData(
        keyBase64String: String,
        ivBase64String: String,
        dataKey: String,
        dataBase64String: String
    ): Boolean {
        Logger2.i()
        return try {
            // Encrypting first means a bad key, IV or Base64 input throws before anything is
            // stored.
            val encryptData =
                encryptedData(keyBase64String, ivBase64String, dataBase64String)
            val encryptDataString = EncryptedData(
                "",
                ivBase64String,
                dataKey,
                encryptData
            ).toString()
            Logger2.i()

            // Saving to an existing dataKey replaces the previous slot.
            sharedPreferences
                .edit()
                .putString("web$dataKey", encryptDataString).apply()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
