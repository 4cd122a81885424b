/*
 * Builds presenters, signs payloads, handles identity-verification results, applies certificates
 * and cancels view animations, all from one class whose five constructor slots each method casts
 * to its own types. Each method reads and casts only the slots it needs, so an instance works only
 * with the interface method that matches how it was built. Only convert reads kind, and it uses it
 * to choose between the sign-up and upgrade flows. No state is kept between calls; all mutable
 * state lives in the presenters, activities and managers reached through the slots.
 */
package app.auth

import app.api.AuthorizedApiClient
import functional.ResultConsumer
import app.binding.PhoneAuthUpgradeDialogListener
import app.biometric.CryptoConstants
import app.biometric.TaipeiCardManager
import app.biometric.TextFormatter
import android.os.CancellationSignal.OnCancelListener
import app.codec.HexEncoder
import app.components.ExecutorKey
import app.components.Factory
import config.AppConfig
import dialog.DialogUtils
import app.dispatch3.DependencyContainer
import app.dispatch3.MultiTaskHandler
import app.formdata.CouponCode
import effects.AnimationInfo
import effects.EffectOperation
import effects.EffectsController
import app.heartbeat.ClockProvider
import app.log.Converter
import logging.LoggerHolder
import app.mapper.ResponseMapper
import app.presenters.PresenterImpl
import app.reactive.CompletionCallback
import app.reactive.CompletionTask
import app.reactive.SignerFactory
import io.reactivex.rxjava3.core.Single
import app.reactive.ValueEmitter
import app.core.MultiRoleHolder
import app.rx.ResultDispatcher
import rxutil.RxHelper
import schedulers.SchedulerProvider
import app.signup.ErrorLogConsumer
import app.signup.PhoneAuthSignUpPresenter
import encoding.TextCharsets
import app.toolbar.AbstractToolbarController
import app.log.Logger2
import app.ui.dialog.DialogClickDispatcher
import coupon.CouponPromotionPresenter
import gov.alvavo.card.R
import gov.alvavo.card.activity.register.upgrade.PhoneAuthUpgradeMemberActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.CommonResponse
import gov.alvavo.card.api.entity.card.ApplyVCardData
import gov.alvavo.card.api.entity.twid.TWIDData
import gov.alvavo.card.database.dao.ExtraTaipeiCardInfo
import gov.alvavo.card.mvp.presenter.OAuthLoginPresenter
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import com.melvevel.mpki.MCrypto
import com.melvevel.mpki.impl.MCryptoAndroidKeyStoreImpl
import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.cert.X509Certificate
import java.util.Arrays
import java.util.Locale
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService

/**
 * Holds five untyped slots whose meaning depends on the method called; in signPayload, for
 * example, target is the card manager and payload the text to sign, while in onCancel target is
 * the animated view.
 */
class MidAuthHandler(
    private val target: Any,
    private val payload: Any,
    private val first: Any,
    private val second: Any,
    private val kind: Int
) : Factory, SignerFactory, OnCancelListener, CompletionTask, Converter {

    /**
     * Uses the four slots as ExecutorKey qualifiers to resolve executors, then passes them with
     * the config and clock provider to PresenterImpl in that order; the last key must resolve to a
     * ScheduledExecutorService or the cast throws ClassCastException.
     */
    override fun createPresenter(container: DependencyContainer): Any {
        return PresenterImpl(
            container.get(AppConfig::class.java),
            container.getProvider(ClockProvider::class.java),
            container.getQualified(target as ExecutorKey) as Executor,
            container.getQualified(payload as ExecutorKey) as Executor,
            container.getQualified(first as ExecutorKey) as Executor,
            container.getQualified(second as ExecutorKey) as ScheduledExecutorService
        )
    }

    /**
     * Logs in with the PIN for the manager's context, chooses a certificate key, signs the payload
     * bytes, encodes the signature in base 85 and emits the CouponCode's string form to sink; the
     * calling thread blocks whenever card info must be loaded.
     */
    override fun signPayload(sink: ValueEmitter) {
        val taipeiCardManager = target as TaipeiCardManager
        val crypto: MCrypto = taipeiCardManager.getMCrypto()
        val context: Context = taipeiCardManager.context
        crypto.login(TextFormatter.pinFor(context))
        // Card info is cached on the manager; when it is absent it is loaded synchronously with
        // blockingGet and stored, so later calls skip the load.
        var cardInfo: ExtraTaipeiCardInfo? = taipeiCardManager.cardInfo
        if (cardInfo == null) {
            cardInfo = taipeiCardManager.createCardInfoSingle().blockingGet() as ExtraTaipeiCardInfo?
            taipeiCardManager.cardInfo = cardInfo
        }
        val existingCert: String? = cardInfo?.certCard
        val certKey: String
        // A non-empty stored card certificate string is used first; otherwise the signing
        // certificate's serial number is hex-encoded, and either way the key is upper-cased with
        // the default locale.
        if (existingCert != null && existingCert.length != 0) {
            val certCard1 = cardInfo!!.certCard
            certKey = certCard1.uppercase(Locale.getDefault())
        } else {
            val serialHex = HexEncoder.encode(crypto.getSignCertificate().getSerialNumber().toByteArray())
            certKey = serialHex.uppercase(Locale.getDefault())
        }
        // The payload must be a String; the bytes it yields under TextCharsets.primary are the
        // exact bytes that get signed.
        val charset = TextCharsets.primary
        val payloadText = payload as String
        val bytes = payloadText.toByteArray(charset)
        // The same crypto object is cast to the keystore implementation so that its key type and
        // logout can be used; the logout after signing ends this second login.
        val impl = taipeiCardManager.getMCrypto() as MCryptoAndroidKeyStoreImpl
        impl.login(TextFormatter.pinFor(context))
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(bytes)
        // An EC key is given the raw payload bytes with the SHA256 option, while any other key
        // type is given the SHA-256 digest computed just above.
        val bs: ByteArray = if (impl.getkeyType() == "ec") {
            impl.sign(bytes, "SHA256")
        } else {
            impl.sign(digest.digest(), "SHA256")
        }
        impl.logout()
        // The encoder is created lazily on first use and shared through this static field.
        if (TextFormatter.encoder == null) {
            TextFormatter.encoder = CryptoConstants()
        }
        TextFormatter.encoder!!.javaClass
        // Encode the signature with the 85-character alphabet, four bytes to five characters
        val length = bs.size
        if (length < 0) {
            throw IllegalArgumentException("Offset and length must not be negative")
        }
        // The buffer is sized to ceil(length * 1.25); for 70 bytes, 17 full groups give 85
        // characters and the 2-byte tail gives 3, matching ceil(87.5) = 88.
        val size1 = Math.ceil(length * 1.25).toInt()
        val out = ByteArray(size1)
        // The 4-byte buffer backs chunk and is big-endian by default, so copying four bytes into
        // chunk and reading getInt(0) turns each group into one 32-bit number.
        val buffer = ByteBuffer.allocate(4)
        val chunk = buffer.array()
        val alphabet = CryptoConstants.alphabet
        var groups = length / 4
        var inPos = 0
        var outPos = 0
        while (groups > 0) {
            System.arraycopy(bs, inPos, chunk, 0, 4)
            // The value is masked to unsigned 0..4294967295 and split into five base-85 digits,
            // most significant first, by dividing by 85^4 = 52200625, 85^3, 85^2 and 85; for
            // example, bytes 00 00 00 55 give 85, which becomes the digits 0,0,0,1,0.
            val l1 = buffer.getInt(0).toLong() and 0xffffffffL
            out[outPos] = alphabet[(l1 / 52200625L).toInt()]
            val l2 = l1 % 52200625L
            out[outPos + 1] = alphabet[(l2 / 614125L).toInt()]
            val l3 = l2 % 614125L
            out[outPos + 2] = alphabet[(l3 / 7225L).toInt()]
            val l4 = l3 % 7225L
            out[outPos + 3] = alphabet[(l4 / 85L).toInt()]
            out[outPos + 4] = alphabet[(l4 % 85L).toInt()]
            outPos += 5
            groups--
            inPos += 4
        }
        // For a 1- to 3-byte tail, the buffer is zeroed first so the missing low bytes count as
        // zero, and only rem + 1 digits are written, so a 2-byte tail writes three characters.
        var rem = length % 4
        if (rem != 0) {
            buffer.putInt(0, 0)
            System.arraycopy(bs, inPos, chunk, 0, rem)
            val l1 = buffer.getInt(0).toLong() and 0xffffffffL
            out[outPos] = alphabet[(l1 / 52200625L).toInt()]
            val l2 = l1 % 52200625L
            out[outPos + 1] = alphabet[(l2 / 614125L).toInt()]
            val l3 = l2 % 614125L
            if (2 <= rem) {
                out[outPos + 2] = alphabet[(l3 / 7225L).toInt()]
                val l4 = l3 % 7225L
                if (3 <= rem) {
                    out[outPos + 3] = alphabet[(l4 / 85L).toInt()]
                }
            }
            // The tail wrote rem + 1 characters, so outPos advances by exactly that much.
            rem++
            outPos += rem
        }
        // The array is trimmed only if fewer characters were written than allocated; the alphabet
        // entries are stored as bytes and read back as US-ASCII.
        val result = if (size1 != outPos) Arrays.copyOf(out, outPos) else out
        val encoded = String(result, StandardCharsets.US_ASCII)
        // The record pairs the certificate key, the original text and the encoded signature with
        // first and second, both of which must be Strings.
        val couponCode = CouponCode(certKey, payloadText, encoded, first as String, second as String)
        val logger = LoggerHolder.logger
        couponCode.toString()
        val args = arrayOf<Any>()
        logger.javaClass
        Logger2.logArgs(args)
        // Exactly one value is emitted, and only when signing and every cast above have succeeded.
        sink.emit(couponCode.toString())
    }

    /**
     * Reads the result's code, message and data, with code S0000 meaning success; kind 1 drives
     * the sign-up presenter and any other value drives the upgrade presenter, and every path
     * returns null.
     */
    override fun convert(serializable: Serializable): Any? {
        val result = serializable as com.twca.mid.core.MidRequestResult
        val code = result.a
        val message = result.b
        // The data is used only for logging, but a value that is not a Map throws
        // ClassCastException here before either branch runs.
        val data = result.c as Map<*, *>
        when (kind) {
            1 -> {
                val success = "S0000" == code
                val presenter = target as PhoneAuthSignUpPresenter
                if (success) {
                    val logger = LoggerHolder.logger
                    Objects.toString(data)
                    val args = arrayOf<Any>()
                    logger.javaClass
                    Logger2.logArgs(args)
                    Logger2.logBlank()
                    // Sends the TWIDData token and verification number, together with the
                    // presenter's session token, for server verification; the subscription is
                    // added to the presenter's disposables, and MultiRoleHolder receives first,
                    // the TWIDData and second.
                    val disposables = presenter.disposables
                    val session = presenter.apiService.api
                    val token0 = presenter.sessionToken
                    val twid = payload as TWIDData
                    val token = twid.getOutputParams().getToken()
                    val verifyNo = twid.getVerifyNo()
                    val call: Single<CommonResponse> = session.verifyTwcaTwidToken(token0, token, verifyNo)
                    val mapped = RxHelper.observe(call, call, SchedulerProvider.get()).subscribeOn(ResponseMapper.instance)
                    val dispatcher = ResultDispatcher(6, presenter)
                    disposables.add(
                        rxstub.SingleOp(mapped, 3, dispatcher)
                            .subscribe(MultiRoleHolder(first as String, twid, second as String, presenter, 5), ErrorLogConsumer.ERROR_LOG_0)
                    )
                    return null
                }
                // The counter is decremented before it is read, so k is the number of attempts
                // left after this failure; at zero an alert wired to DialogClickDispatcher is
                // shown, otherwise a plain message.
                presenter.remainingAttempts--
                val errorCode = code
                val errorMessage = message
                val k = presenter.remainingAttempts
                val activity = presenter.activity
                if (k == 0) {
                    DialogUtils.showAlert(
                        activity, activity.getString(R.string.dialog_title_system_default),
                        MidErrorText.h(activity, errorCode, errorMessage), 0,
                        DialogClickDispatcher(26, presenter), 4
                    )
                } else {
                    activity.showMessage(activity.getString(R.string.dialog_title_system_default),
                        MidErrorText.h(activity, errorCode, errorMessage))
                }
                val logger = LoggerHolder.logger
                val args = arrayOf<Any>(errorMessage)
                logger.javaClass
                Logger2.logArgs(args)
                activity.hideLoading()
                // The button text and the remaining-count hint are refreshed from the decremented
                // counter, so three attempts before this failure shows 2, and defaultDay is set to
                // the same number.
                val binding = activity.binding
                binding.actionButton.setText(activity.getString(R.string.hint_register_day))
                binding.remainingLayout.setVisibility(View.VISIBLE)
                val string = activity.getString(R.string.hint_dynamic_day)
                val s = String.format(string, presenter.remainingAttempts)
                binding.remainingText.setText(s)
                activity.defaultDay = presenter.remainingAttempts
                // The error event records message and code as "message（code）" with full-width
                // parentheses.
                activity.getAnalytics().logEvent("signup_MIDcheckPD_view", null)
                val bundle = Bundle()
                bundle.putString("error_msg", errorMessage + "（" + errorCode + "）")
                activity.getAnalytics().logEvent("signup_MIDerror_view", bundle)
            }
            else -> {
                val success = "S0000" == code
                val presenter = target as CouponPromotionPresenter
                if (success) {
                    val logger = LoggerHolder.logger
                    Objects.toString(data)
                    val args = arrayOf<Any>()
                    logger.javaClass
                    Logger2.logArgs(args)
                    Logger2.logBlank()
                    // Follows the same verification flow as kind 1, but against the upgrade
                    // endpoint with the pending token; errors go to a handler built from
                    // presenter.view, which must be a PhoneAuthUpgradeMemberActivity.
                    val disposables = presenter.disposables
                    val api = (presenter.apiClient as AuthorizedApiClient).api
                    val pending = presenter.pendingToken
                    val twid = payload as TWIDData
                    val token = twid.getOutputParams().getToken()
                    val verifyNo = twid.getVerifyNo()
                    val call: Single<CommonResponse> = api.verifyUpgradeTwcaTwidToken(pending, token, verifyNo)
                    val mapped = RxHelper.observe(call, call, SchedulerProvider.get()).subscribeOn(ResponseMapper.instance)
                    val task = MultiTaskHandler(first as String, twid, second as String, presenter, 8)
                    val actionLambda = AbstractToolbarController.createErrorHandler(presenter.view as PhoneAuthUpgradeMemberActivity)
                    disposables.add(mapped.subscribe(task, ResultConsumer(actionLambda, 5)))
                    return null
                }
                // step is read before the decrement, so the check event fires only when the
                // counter stood at 2 at the time of this failure.
                val step = presenter.remainingAttempts
                val activity = presenter.view as PhoneAuthUpgradeMemberActivity
                if (step == 2) {
                    activity.getAnalytics().logEvent("upgrade_MIDcheckPD_view", null)
                }
                presenter.remainingAttempts--
                val bundle = Bundle()
                bundle.putString("error_msg", message + "（" + code + "）")
                activity.getAnalytics().logEvent("upgrade_MIDerror_view", bundle)
                activity.showMessage(activity.getString(R.string.dialog_title_system_default),
                    MidErrorText.h(activity, code, message))
                val logger = LoggerHolder.logger
                val args = arrayOf<Any>(message)
                logger.javaClass
                Logger2.logArgs(args)
                activity.hideLoading()
                // remaining is the post-decrement count and feeds both the hint text and
                // activity.resultCode; starting from 2, for example, the screen shows 1 and the
                // button stays enabled.
                val remaining = presenter.remainingAttempts
                val binding = activity.binding
                binding.actionButton.setText(activity.getString(R.string.hint_register_day))
                binding.remainingLayout.setVisibility(View.VISIBLE)
                val string = activity.getString(R.string.hint_dynamic_day)
                val s = String.format(string, remaining)
                binding.remainingText.setText(s)
                activity.resultCode = remaining
                binding.errorLayout.setVisibility(View.VISIBLE)
                // When no attempts remain, the action button is disabled and a confirm dialog with
                // PhoneAuthUpgradeDialogListener follows; both checks test the same value.
                if (remaining == 0) {
                    binding.actionButton.setEnabled(false)
                }
                if (remaining == 0) {
                    val string1 = activity.getString(R.string.dialog_title_login_yet)
                    val listener = PhoneAuthUpgradeDialogListener(activity, 1)
                    val string2 = activity.getString(R.string.dialog_content_system_default)
                    activity.showConfirmDialog(string1, "", 2131231115, listener, enterText = string2)
                }
            }
        }
        return null
    }

    /**
     * Applies payload as the certificate through the presenter's card manager, along with first as
     * a String, a string resource from the presenter's context and the certId from second's
     * ApplyVCardData body; onComplete runs only after applyCertificate returns, so an exception
     * there skips it.
     */
    override fun uploadCertificate(completion: CompletionCallback) {
        val handler = target as OAuthLoginPresenter
        val manager = handler.applyTaipeiCardManager
        val cert = payload as X509Certificate
        val string = handler.context.getString(2131953320)
        val certId = ((second as BasicResponse<*>).data as ApplyVCardData).certId
        manager.applyCertificate(cert, first as String, string, certId)
        completion.onComplete()
    }

    /**
     * Clears the view's animation, ends the container's transition for the view and then marks the
     * animation info complete, in that order; the cancellation line is logged only when the
     * FragmentManager tag is loggable at VERBOSE.
     */
    override fun onCancel() {
        val controller = payload as EffectsController
        val animationInfo = first as AnimationInfo
        val operation = second as EffectOperation
        val view = target as View
        view.clearAnimation()
        controller.container.endViewTransition(view)
        animationInfo.complete()
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Animation from operation $operation has been cancelled.")
        }
    }
}
