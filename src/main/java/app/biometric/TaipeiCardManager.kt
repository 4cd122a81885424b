/*
 * Manages the single stored card record and the Android keystore material behind it. On
 * construction it starts a background load of the stored card into cardInfo, which stays null
 * until that load finishes. getMCrypto lazily creates one keystore-backed crypto instance;
 * signData uses it to build a CMS signature, and submitQrCode posts such a signature of an OTP to
 * a reply URL. applyCertificate replaces the stored record from a certificate, while clearAll
 * wipes the rows and the keystore entries. Many trailing members are aliases of these methods.
 */
package app.biometric

import android.content.Context
import logging.AppLog
import scheduling.AppSchedulers
import com.melvevel.mpki.MCrypto
import com.melvevel.mpki.impl.MCryptoAndroidKeyStoreImpl
import gov.alvavo.card.R
import gov.alvavo.card.database.dao.ExtraTaipeiCardInfo
import gov.alvavo.card.database.dao.TaipeiCardInfoDao
import rxstub.SingleOp
import java.security.KeyStore
import org.spongycastle.cert.jcajce.JcaCertStore
import org.spongycastle.cert.jcajce.JcaX509CertificateHolder
import org.spongycastle.cms.CMSProcessableByteArray
import org.spongycastle.cms.CMSSignedDataGenerator
import org.spongycastle.cms.DefaultCMSSignatureEncryptionAlgorithmFinder
import org.spongycastle.cms.SignerInfoGeneratorBuilder
import org.spongycastle.operator.ContentSigner
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder
import org.spongycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder

class TaipeiCardManager(val dao: TaipeiCardInfoDao, val context: Context) {

    fun createCardInfoSingle(): SingleOp {
        return SingleOp(
            0,
            StoredCardCallable(17, this)
        )
    }

    /**
     * Declared before the init block, so its null initializer runs before the load starts and
     * cannot overwrite a result. applyCertificate also sets it and clearAll clears it.
     */
    var cardInfo: ExtraTaipeiCardInfo? = null

    init {
        // Load errors go to RxJava's global error handler, and cardInfo stays null.
        createCardInfoSingle().subscribeOn(AppSchedulers.background)
            .subscribe({ cardInfo = it as ExtraTaipeiCardInfo? }, io.reactivex.rxjava3.internal.functions.Functions.ERROR_CONSUMER)
    }

    /**
     * Synchronized, so concurrent first calls create only one instance. init runs with the alias
     * from resources before the instance is returned.
     */
    @Synchronized
    fun getMCrypto(): MCrypto {
        if (this.cryptoImpl == null) {
            val impl = MCryptoAndroidKeyStoreImpl(context)
            this.cryptoImpl = impl
            impl.init(context.getString(R.string.card_key_store_alias))
        }
        return this.cryptoImpl!!
    }

    fun clearAll() {
        try {
            dao.deleteAll()
            cardInfo = null
            // The Android keystore must be loaded with null before its aliases can be listed.
            // Every alias it exposes to this app is deleted, not only the card key.
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            val aliases = keyStore.aliases()
            while (aliases.hasMoreElements()) {
                keyStore.deleteEntry(aliases.nextElement())
            }
        }catch (e:Exception){
            AppLog.logger.error()
        }
    }

    /** Wipes the card data and keys, as [clearAll] does (another account signed in). */
    fun clear() = clearAll()

    var cryptoImpl: MCryptoAndroidKeyStoreImpl? = null

    companion object {
        @JvmStatic
        fun signData(
            signingInput: ByteArray,
            cryptoImpl: MCryptoAndroidKeyStoreImpl
        ): ByteArray {
            // Log in before reading the certificate and private key
            cryptoImpl.login(null)
            val certificates =
                ArrayList<Any>()

            // sign certificate
            val certificate =
                cryptoImpl.getX509Certificate("taipeiCard")
            val content =
                CMSProcessableByteArray(signingInput)

            certificates.add(certificate)
            val cstore = JcaCertStore(certificates)
            val cmsgenerator =
                CMSSignedDataGenerator()
            // sign data
            val privateKey =
                cryptoImpl.getPrivateKey("taipeiCard")
            val contentSigner: ContentSigner
            // Picks the signature by key type: an "EC" key gets SHA256withECDSA, and any other
            // algorithm gets SHA256withRSA.
            contentSigner = if (privateKey.algorithm == "EC") {
                JcaContentSignerBuilder("SHA256withECDSA").build(privateKey)
            } else {
                JcaContentSignerBuilder("SHA256withRSA").build(privateKey)
            }
            val digestCalculatorProvider =
                JcaDigestCalculatorProviderBuilder().build()
            val cmSsignatureEncryptionAlgorithmFinder =
                DefaultCMSSignatureEncryptionAlgorithmFinder()
            val sigGenerator =
                SignerInfoGeneratorBuilder(digestCalculatorProvider, cmSsignatureEncryptionAlgorithmFinder)
                    .build(
                        contentSigner,
                        JcaX509CertificateHolder(certificate)
                    )
            cmsgenerator.addSignerInfoGenerator(sigGenerator)
            cmsgenerator.addCertificates(cstore)
            // Generating from the content alone makes a detached signature: the output holds the
            // signer info and the certificate but not the signed bytes, so whoever verifies it
            // needs the original input.
            val signedData =
                cmsgenerator.generate(content)

            // Returns the ASN.1-encoded CMS structure as bytes.
            return signedData.encoded
        }

        @JvmStatic
        fun sign(signingInput: ByteArray, cryptoImpl: MCryptoAndroidKeyStoreImpl): ByteArray = signData(signingInput, cryptoImpl)
    }

    val crypto: MCrypto get() = getMCrypto()
    fun resetCard() = clearAll()
    @JvmName("getCryptoValue") fun getCrypto(): MCrypto = getMCrypto()
    val pinSeed: Context get() = context
    fun loadCardInfo(): SingleOp = createCardInfoSingle()
    fun fetchCard(): SingleOp = createCardInfoSingle()
    fun updateTaipeiCardInfo(cardInfo: ExtraTaipeiCardInfo) = dao.update(cardInfo.taipeiCardInfo)
    val cardInfoDao: TaipeiCardInfoDao get() = dao
    fun fetchCardList(): SingleOp = createCardInfoSingle()

    fun submitQrCode(otp: String?, responseUrl: String?, otpUserId: String?, sessionId: String?): io.reactivex.rxjava3.core.Single<String> =
        io.reactivex.rxjava3.core.Single.fromCallable {
            // A null OTP signs empty bytes. The cast holds because getMCrypto only ever creates
            // MCryptoAndroidKeyStoreImpl.
            val signed = signData((otp ?: "").toByteArray(), getMCrypto() as MCryptoAndroidKeyStoreImpl)
            // Sends the signature as single-line Base64 in field p7; null ids are sent as empty
            // strings.
            val body = okhttp3.FormBody.Builder()
                .add("p7", android.util.Base64.encodeToString(signed, android.util.Base64.NO_WRAP))
                .add("otpUserId", otpUserId ?: "").add("sessionId", sessionId ?: "").build()
            // A null responseUrl throws and the Single errors. A reply with any HTTP status
            // returns its body text, since execute throws only on I/O failure.
            okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(responseUrl!!).post(body).build()).execute().use { it.body.string() }
        }

    fun requestCard(cardId: String): SingleOp = createCardInfoSingle()

    fun applyCertificate(certificate: java.security.cert.X509Certificate, certBase64: String, name: String, certId: String?) {
        // The pattern ends with a numeric zone offset (Z), such as +0800.
        val format = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", java.util.Locale.TAIWAN)
        val info = gov.alvavo.card.database.dao.TaipeiCardInfo()
        info.setName(name)
        // The serial is stored as uppercase hex, so 255 becomes "FF".
        info.setSerialNo(certificate.serialNumber.toString(16).uppercase())
        info.setNotBefore(format.format(certificate.notBefore))
        info.setNotAfter(format.format(certificate.notAfter))
        info.setCertCard(certId)
        info.setEncodeType(certificate.sigAlgName)
        info.setType("taipeiCard")
        info.setCardFace("") // no face of its own yet, as a card record built without one (the pager loads its face)
        info.setLastUpdate(System.currentTimeMillis())
        info.setIsInit(true)
        // Deleting before inserting keeps exactly one record, and the cache is updated to match
        // it.
        dao.deleteAll()
        dao.insert(info)
        cardInfo = ExtraTaipeiCardInfo(info)
    }

    fun fetchUser(): SingleOp = createCardInfoSingle()
    /**
     * Throws if the application's component is null. The application context must be a
     * TaipeiCardApplication or the cast fails.
     */
    val api: app.cachekey.TaipeiCardServiceApi get() = (context.applicationContext as gov.alvavo.card.TaipeiCardApplication).component!!.taipeiCardServiceApi()
}
