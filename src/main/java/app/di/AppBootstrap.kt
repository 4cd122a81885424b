/*
 * Sets up application-wide state at construction: the encrypted preference store and its key, the
 * shared OkHttp client, and handler singletons. Preferences are first bound to the private
 * "taipeiCard" file. The key then comes either from a secret read from ConfigStrings or, when that
 * secret is empty, from a value stored under a hashed name, which is created and saved on first
 * run. A GeneralSecurityException is rethrown as IllegalStateException, so construction fails when
 * no key can be had, and the client and handler steps run only after the key is set.
 */
package app.di

import android.accounts.AccountManager
import android.preference.PreferenceManager
import android.text.TextUtils
import androidx.leanback.transition.HandlerRegistry
import app.api.UserAgentInterceptor
import app.handler.DispatchHolder
import app.handler.HttpClientHolder
import app.handler.ImageCache
import crypto.CryptoUtil
import crypto.KeyPairHolder
import gov.alvavo.card.TaipeiCardApplication
import handlers.IndexedHandler
import java.io.File
import java.security.GeneralSecurityException
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.crypto.KeyGenerator
import javax.crypto.spec.SecretKeySpec
import okhttp3.Cache
import okhttp3.OkHttpClient
import secureprefs.EncryptedPrefs
import app.strings.ConfigStrings
import android.content.Context

class AppBootstrap(
    val application: TaipeiCardApplication,
    val accountManager: AccountManager
) {
    /**
     * Set once here in init, and its prefs and key are filled in below before the rest of init
     * runs.
     */
    val encryptedPrefs: EncryptedPrefs

    init {
        val secret = ConfigStrings.get(1283492518609109293L)
        encryptedPrefs = EncryptedPrefs()
        // Preferences are bound only when the store has none yet.
        if (encryptedPrefs.prefs == null) {
            val prefName = if (TextUtils.isEmpty("taipeiCard")) {
                PreferenceManager.getDefaultSharedPreferences(application)
            } else {
                application.getSharedPreferences("taipeiCard", Context.MODE_PRIVATE)
            }
            encryptedPrefs.prefs = prefName
        }

        if (TextUtils.isEmpty(secret)) {
            try {
                // The lookup name comes from encrypting the stored seed with the package name and
                // then hashing the result through EncryptedPrefs.hashName.
                val encryptedSeed = CryptoUtil.encrypt(application.packageName, encryptedPrefs.getSeed(application).toByteArray())
                val hashedName = EncryptedPrefs.hashName(encryptedSeed.toString())
                val key = encryptedPrefs.prefs!!.getString(hashedName, null)
                if (key == null) {
                    // no key yet, create one
                    CryptoUtil.initProvider()
                    // Creates a 128-bit AES key for encryption and a 32-byte random HMAC-SHA256
                    // key, then stores both together as a KeyPairHolder.
                    val keyGen = KeyGenerator.getInstance("AES")
                    keyGen.init(128)
                    val secretKey = keyGen.generateKey()
                    CryptoUtil.initProvider()
                    val random = SecureRandom()
                    val bytes = ByteArray(32)
                    random.nextBytes(bytes)
                    val macKey = SecretKeySpec(bytes, "HmacSHA256")
                    val keys = KeyPairHolder(secretKey, macKey)
                    encryptedPrefs.key = keys
                    // A failed commit is only logged. This session keeps the in-memory key, but
                    // the next launch finds no stored value and generates a new key.
                    if (!encryptedPrefs.prefs!!.edit().putString(hashedName, keys.toString()).commit()) {
                        android.util.Log.w("A8.b", "Key not committed to prefs")
                    }
                } else {
                    // A stored value is decoded instead of generating a new key.
                    encryptedPrefs.key = CryptoUtil.decodeKey(key)
                }
                // This check also catches decodeKey returning null.
                if (encryptedPrefs.key == null) {
                    throw GeneralSecurityException("Problem generating Key")
                }
            } catch (e: GeneralSecurityException) {
                throw IllegalStateException(e)
            }
        } else {
            // derive the key from the configured secret instead of generating one
            try {
                encryptedPrefs.key = CryptoUtil.encrypt(secret, encryptedPrefs.getSeed(application).toByteArray())
            } catch (e: GeneralSecurityException) {
                throw IllegalStateException(e)
            }
        }

        // Two-minute connect and read timeouts and retries on connection failure. Redirects are
        // not followed automatically, and UserAgentInterceptor receives this bootstrap instance.
        var httpClient = OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .addInterceptor(UserAgentInterceptor(1, this))
            .followRedirects(false)
            .build()
        // attach a 10 MB disk cache when the client has none
        if (httpClient.cache == null) {
            // An OkHttpClient cannot be changed after it is built, so newBuilder copies the
            // settings above and adds the cache in "cache_an" under the app cache directory.
            httpClient = httpClient.newBuilder()
                .cache(Cache(File(application.applicationContext.cacheDir, "cache_an"), 10485760L))
                .build()
        }
        // The client is published only after the cache is attached, so every reader of
        // HttpClientHolder gets the cached client.
        HttpClientHolder.client = httpClient

        // Called only to create these singletons now, during startup.
        DispatchHolder.getInstance()
        ImageCache.getInstance()

        // Each assignment replaces the one before it, so the handler built with 1 is the one left
        // registered.
        HandlerRegistry.handler = IndexedHandler(0)
        HandlerRegistry.handler = IndexedHandler(1)
    }

    /**
     * Returns the account manager passed to the constructor.
     */
    val service: AccountManager get() = accountManager
}
