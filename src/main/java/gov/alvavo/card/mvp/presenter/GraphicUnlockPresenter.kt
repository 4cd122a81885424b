/*
 * Handles a pattern-unlock screen in one of two modes, chosen by the "setting" intent extra that
 * onCreate reads. onCreate must therefore run before onPatternEntered. In setting mode, the first
 * pattern is held and a second matching entry encrypts the first account's "name:password" with
 * AES/CBC. The key is built from the pattern and the IV is random, and ciphertext, IV and an
 * enabled flag are stored in preferences. In login mode, the entered pattern decrypts that stored
 * text and posts it on the RxBus as a PatternLoginEvent. Both successes are announced on the bus
 * only when it has observers.
 */
package gov.alvavo.card.mvp.presenter

import android.accounts.AccountManager
import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.lifecycle.LifecycleOwner
import logging.Logger
import gc.SuccessDialogListener
import gov.alvavo.pass.R
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Arrays
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import mh.PatternLoginEvent
import mh.PatternSettingEvent
import bus.RxBus
import vg.GraphicUnlockContract
import vg.GraphicUnlockView

class GraphicUnlockPresenter constructor(
    val view: GraphicUnlockView,
    private val prefs: SharedPreferences,
    private val accountManager: AccountManager,
    pattern: String?,
    private val context: Context
) : GraphicUnlockContract {

    /**
     * Holds the first pattern entered in setting mode. A mismatch does not clear it, so the next
     * entry is again compared with that first pattern.
     */
    private var pattern: String? = null
    private var settingMode: Boolean = false

    override fun onCreate(owner: LifecycleOwner) {
        // An intent must be present, or !! throws.
        val intent = view.getIntent()!!
        settingMode = intent.getBooleanExtra("setting", false)
        if (!settingMode) {
            view.showHint(context.getString(R.string.please_input_login_pattern))
        }
    }

    override fun onPatternEntered(pattern: String) {
        if (settingMode) {
            if (this.pattern == null) {
                this.pattern = pattern
                view.showConfirmPattern()
            } else if (this.pattern == pattern) {
                try {
                    view.showLoading()
                    saveEncryptedCredentials()
                    view.hideLoading()
                    val bus = RxBus.Holder.instance
                    val settingEvent = PatternSettingEvent(true)
                    // When the subject has no observers the event is dropped, not queued.
                    if (bus.subject.hasObservers()) {
                        bus.subject.onNext(settingEvent)
                    }
                    view.showMessageDialog(
                        context.getString(R.string.pattern_login_setting_completed), "",
                        R.drawable.ic_check, SuccessDialogListener(this)
                    )
                } catch (t: Throwable) {
                    // Any failure while saving, such as having no account of the type, hides the
                    // loading view and shows a pattern error instead of the success dialog.
                    Logger.error(t)
                    view.hideLoading()
                    view.showPatternError()
                }
            } else {
                view.showPatternError()
            }
        } else {
            // Both stored values come from saveEncryptedCredentials. With a wrong pattern the key
            // differs, and any exception from decoding or decryption leads to a pattern error
            // without finishing the view.
            val encrypted = Base64.decode(prefs.getString("graphicLogin", ""), Base64.DEFAULT)
            try {
                val c = Cipher.getInstance("AES/CBC/PKCS7Padding")
                val key = deriveKey(pattern)
                val ivBytes = Base64.decode(prefs.getString("graphicIV", ""), Base64.DEFAULT)
                val ivSpec = IvParameterSpec(ivBytes)
                c.init(Cipher.DECRYPT_MODE, key, ivSpec)
                val decoded = c.doFinal(encrypted)
                val bus = RxBus.Holder.instance
                // The decrypted text is the "name:password" string stored at setting time.
                val loginEvent = PatternLoginEvent(String(decoded))
                if (bus.subject.hasObservers()) {
                    bus.subject.onNext(loginEvent)
                }
                view.finish()
            } catch (t: Throwable) {
                Logger.error(t)
                view.showPatternError()
            }
        }
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Needs a held pattern and at least one account of the app's type; otherwise !! or the [0]
     * index throws.
     */
    fun saveEncryptedCredentials() {
        val key = deriveKey(pattern!!)
        val rnd = SecureRandom()
        val c = Cipher.getInstance("AES/CBC/PKCS7Padding")
        // The IV has the cipher's block size, which is 16 bytes for AES, and it is filled with
        // fresh random bytes on each save.
        val iv = ByteArray(c.getBlockSize())
        rnd.nextBytes(iv)
        c.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
        val account = accountManager.getAccountsByType(view.getString(R.string.account_type))[0]
        val userAndToken = (account.name + ":"
                + accountManager.getPassword(account))
        val encrypted = c.doFinal(
            userAndToken.toByteArray(
                Charset.defaultCharset()
            )
        )
        // The cipher's IV is the same random IV it was initialised with, and it is stored so that
        // login can decrypt.
        val encodedIV: String = Base64.encodeToString(c.getIV(), Base64.DEFAULT)
        prefs
            .edit()
            .putString("graphicLogin", Base64.encodeToString(encrypted, Base64.DEFAULT))
            .putString("graphicIV", encodedIV)
            .putBoolean("graphicLoginOpen", true)
            .apply()
    }

    // The pattern bytes, zero-padded or cut to 16 bytes, form the AES key
    fun deriveKey(pattern: String): SecretKey {
        val b = ByteArray(16)
        Arrays.fill(b, 0.toByte())
        val keyB = pattern.toByteArray()
        // For example, a 4-byte pattern copies 4 bytes and leaves bytes 4–15 zero, while a 20-byte
        // pattern copies only its first 16 bytes.
        val len = if (keyB.size > b.size) b.size else keyB.size
        System.arraycopy(keyB, 0, b, 0, len)
        val keySpec = SecretKeySpec(b, "AES")
        return keySpec
    }
}
