/*
 * Handles two flows, and the constructor that runs decides which: an identity check for
 * VerifyUserIdActivity, and redeeming or using a scanned coupon in ScanCouponQRCodeActivity. The
 * constructor sets mode and stores its collaborators in context, target and source, whose concrete
 * types differ by mode and are recovered by casts in bind and the later methods. In the scan flow,
 * bind loads the cached CouponData, submitCoupon sends an exchange or use request for it, and
 * onUseCouponResponse turns the result status into a dialog or a move to amount entry. In the
 * verify flow, bind starts biometric authentication or the graphic unlock screen, and
 * onIdentityVerified starts the stored service intent and finishes the activity.
 */
package coupon

import account.UnlockEventConsumer
import dh.UserDataConsumer
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.LifecycleOwner
import auth.AuthCallbacks
import bus.DataHolder
import bus.RxBus
import com.google.gson.Gson
import config.CouponUseEvents
import app.biometric.BiometricLoginManager
import app.biometric.ErrorMessageStore as ErrorMessages
import app.biometric.ApiService
import coupondata.CouponData
import event.CouponExchangedEvent
import app.event.GraphicUnlockEvent
import exchange.ExchangeFinallyAction
import function.PresenterFunctions
import gov.alvavo.card.R
import gov.alvavo.card.activity.GraphicUnlockActivity
import gov.alvavo.card.activity.coupon.EnterCouponAmountActivity
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.activity.coupon.ScanCouponQRCodeActivity
import gov.alvavo.card.activity.user.VerifyUserIdActivity
import gov.alvavo.card.api.entity.UseCouponResponse
import gov.alvavo.card.data.CouponType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.agreement.BaseActivityPresenter
import result.ExchangeResultConsumer
import result.UseResultConsumer
import sdk.Synaptics
import timber.log.Timber
import usage.UseFinallyAction
import app.core.AppDependencies
import app.core.UserViewModel
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern

class CouponUsePresenter : BaseActivityPresenter {
    /**
     * Assigned only in the scan branch of bind. Reading it before that, or at all in the verify
     * flow, throws UninitializedPropertyAccessException.
     */
    lateinit var couponData: CouponData
    /**
     * 1 from the verify constructor and 0 from the scan constructor. bind sends any value other
     * than 0 to the verify branch.
     */
    val mode: Int
    val context: Context
    /**
     * Holds the SharedPreferences in the verify flow and the scan activity in the scan flow.
     */
    val target: Any
    val repository: ApiService
    /**
     * Holds AppDependencies in the verify flow and UserViewModel in the scan flow. user casts to
     * the former, so it only works in the verify flow.
     */
    val source: Any
    var config: Any? = null
    /**
     * Read from the activity extras in bind. onIdentityVerified starts it only when it is
     * non-null.
     */
    var serviceIntent: Intent? = null
    var uuidPattern: Pattern? = null
    /**
     * Assigned only in the verify branch of bind.
     */
    lateinit var biometricLoginManager: BiometricLoginManager
    /**
     * A fresh Bundle exists only in the scan flow. bind adds coupon_id to it, and every logEvent
     * call in this class passes it.
     */
    val eventBundle: Bundle?
    val promptInfo: BiometricPrompt.PromptInfo?

    constructor(activity: VerifyUserIdActivity, c: ApiService, sp: SharedPreferences, dependencies: AppDependencies) : super() {
        mode = 1
        context = activity
        repository = c
        target = sp
        source = dependencies
        eventBundle = null
        // Only the verify flow builds a prompt, and its texts are resolved from resources against
        // the activity.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(2131951892))
            .setSubtitle(activity.getString(2131951891))
            .setNegativeButtonText(activity.getString(2131951835))
            .build()
    }

    constructor(context: Context, sp: SharedPreferences, scanQRCodeActivity: ScanCouponQRCodeActivity, c: ApiService, m: UserViewModel) : super() {
        mode = 0
        this.context = context
        this.target = scanQRCodeActivity
        this.repository = c
        this.source = m
        config = CouponUseEvents.Companion
        // The pattern matches lowercase hex in 8-4-4-4-12 groups and is anchored only at the end
        // with $. With matches() the whole input must fit it, while find() also accepts text
        // before the id.
        uuidPattern = Pattern.compile("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}$")
        eventBundle = Bundle()
        promptInfo = null
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.TAIWAN)
        Gson()
        MessageDigest.getInstance("SHA256")
    }

    override fun bind(component: LifecycleOwner) {
        when (mode) {
            0 -> {
                val activity = target as ScanCouponQRCodeActivity
                (source as UserViewModel).observe(activity, PresenterFunctions(21, this))

                // Expects a CouponData cached under couponData before this screen binds. A missing
                // entry throws at the !!.
                val data = DataHolder.cache.get("couponData")!! as CouponData

                couponData = data
                val couponId = data.coupon.id
                // Later events reuse this bundle, so each of them carries the coupon id.
                eventBundle!!.putString("coupon_id", couponId)
                activity.logEvent("QR_code_3_13", eventBundle)
                Synaptics.prepare(context)
            }
            else -> {
                val activity = context as VerifyUserIdActivity
                val extra = activity.extrasBundle()
                this.serviceIntent = extra?.getParcelable<Intent>("serviceIntent")
                val sharedPreferences = target as SharedPreferences
                biometricLoginManager = BiometricLoginManager(activity, sharedPreferences)
                val m = (source as AppDependencies).userLiveData()
                m.observe(component, UserDataConsumer(this, 0))
                // Authentication starts only when extras exist and useBio is absent or true. If
                // biometrics cannot be used, the graphic unlock screen opens only when
                // graphicLoginOpen is true. Otherwise no check starts at all.
                if (extra != null && extra.getBoolean("useBio", true)) {
                    if (biometricLoginManager.canAuthenticate()) {
                        biometricLoginManager.authenticate(promptInfo!!, AuthCallbacks(13, this))
                    } else if (sharedPreferences.getBoolean("graphicLoginOpen", false)) {
                        val intent = Intent(activity, GraphicUnlockActivity::class.java)
                        intent.putExtra("setting", false)
                        activity.startActivity(intent)
                        // Listens on the bus for the unlock result event after launching the
                        // unlock screen, and handles it on the main thread. The subscription is
                        // kept in compositeDisposable.
                        val event1 = RxBus.bus
                            .ofType(GraphicUnlockEvent::class.java)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(UnlockEventConsumer(this, 1))

                        compositeDisposable.add(event1)
                    }
                }
            }
        }
    }

    /**
     * Picks the request by coupon type: USE and HOMEPAGE consume the existing record, and every
     * other type exchanges by coupon id. Both calls pass the store code and hash with a null third
     * argument and share one error handler.
     */
    fun submitCoupon(storeDetailCode: String, hashMsg: String?) {
        val scanView = target as ScanCouponQRCodeActivity
        scanView.showLoading()
        // A failed request shows the error; its button starts the scanner again.
        val requestError = defaultErrorHandle(scanView) { scanView.startScanning() }

        val data = couponData
        val type = data.type
        if (type != CouponType.USE && type != CouponType.HOMEPAGE) {
            compositeDisposable.add(repository.exchangeCoupon(data.coupon.id, storeDetailCode, null, hashMsg)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(ExchangeFinallyAction(23, this))
                .subscribe(ExchangeResultConsumer(this, 14, storeDetailCode), requestError))
        } else {
            // For these two types a record is required. If it is null, the !! throws before any
            // request is sent.
            val couponRecordsItem = data.record!!
            compositeDisposable.add(repository.useCouponRecord(couponRecordsItem.id, storeDetailCode, null, hashMsg)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(UseFinallyAction(22, this))
                .subscribe(UseResultConsumer(this, 15, storeDetailCode), requestError))
        }
    }

    companion object {
        /**
         * Status 0 means success. A type 0 coupon posts CouponExchangedEvent and shows a success
         * dialog whose actions depend on whether the screen came from USE. Any other coupon type
         * goes to amount entry. A non-zero status looks up a message by status, falls back to
         * reasonPhrase, and shows it with the status in parentheses. Example: status 1041100 on a
         * type 1 coupon is routed to amount entry as on success, not to an error dialog.
         */
        @JvmStatic
        fun onUseCouponResponse(l: CouponUsePresenter, result: UseCouponResponse, storeDetailCode: String?) {
            Timber.i("$result")
            val mView = l.target as ScanCouponQRCodeActivity

            when (result.status) {
                0 -> {
                    val mData = l.couponData
                    if (mData.coupon.type == 0) {
                        RxBus.post(CouponExchangedEvent())
                        if (mData.type == CouponType.USE) {
                            mView.logEvent("兌換成功_3_9票夾", l.eventBundle)
                            mView.showSuccessDialog(mView.getString(R.string.coupon_exchange_success), "", R.drawable.success_icon,
                                CouponDialogActions(l, 7),
                                CouponDialogActions(l, 8),
                                mView.getString(R.string.ok), mView.getString(R.string.return_previous_page))
                        } else {
                            mView.logEvent("兌換成功_3_11立即使用", l.eventBundle)
                            mView.showSuccessDialog(mView.getString(R.string.coupon_exchange_success), "", R.drawable.success_icon,
                                CouponDialogActions(l, 9),
                                CouponDialogActions(l, 0),
                                mView.getString(R.string.ok), mView.getString(R.string.coupon_use_page))
                        }
                    } else {
                        // Re-caches the coupon under couponData so the amount screen can read it.
                        // The store code travels in the extras, and the result comes back under
                        // request code 1.
                        val extras = Bundle()
                        DataHolder.cache.put(mData, "couponData")
                        extras.putString("storeDetailCode", storeDetailCode)
                        val intent = Intent(mView, EnterCouponAmountActivity::class.java)
                        intent.putExtras(extras)
                        mView.startActivityForResult(intent, 1)
                    }
                }
                else -> {
                    // Example: if no message is stored for 1041010, reasonPhrase is used, and the
                    // dialog body becomes that phrase followed by （1041010）.
                    var message = ErrorMessages.getMessage(result.status.toString())
                    if (message == null) message = result.reasonPhrase
                    when (result.status) {
                        1041100 -> {
                            val data = l.couponData
                            if (data.coupon.type == 1) {
                                val extras = Bundle()
                                DataHolder.cache.put(data, "couponData")
                                extras.putString("storeDetailCode", storeDetailCode)
                                val intent = Intent(mView, EnterCouponAmountActivity::class.java)
                                intent.putExtras(extras)
                                mView.startActivityForResult(intent, 1)
                            } else {
                                mView.showErrorDialog(mView.getString(R.string.coupon_exchange_unknow), "$message（${result.status}）",
                                    R.drawable.error_icon, CouponDialogActions(l, 5))
                            }
                        }
                        // This case and the default case differ only in the action id given to the
                        // dialog.
                        1041010 -> {
                            mView.showErrorDialog(mView.getString(R.string.coupon_exchange_unknow), "$message（${result.status}）",
                                R.drawable.error_icon, CouponDialogActions(l, 4))
                        }
                        else -> {
                            mView.showErrorDialog(mView.getString(R.string.coupon_exchange_unknow), "$message（${result.status}）",
                                R.drawable.error_icon, CouponDialogActions(l, 6))
                        }
                    }
                }
            }
        }
    }
    val activity get() = target
    val scanView get() = target
    val codePattern get() = uuidPattern
    val view get() = context
    val screen get() = target

    /**
     * Starts the forwarded service intent if one was passed, then sets RESULT_OK and finishes. The
     * result is set whether or not an intent existed.
     */
    fun onIdentityVerified() {
        val activity = context as VerifyUserIdActivity
        serviceIntent?.let { activity.startActivity(it) }
        activity.setResult(android.app.Activity.RESULT_OK)
        activity.finish()
    }

    fun queryCoupon(storeDetailCode: String, hashMsg: String?) = submitCoupon(storeDetailCode, hashMsg)

    val host get() = context
    val api get() = repository
    /**
     * Reads the current LiveData value, which can be null before a user is posted. It casts
     * source, so it only works in the verify flow.
     */
    val user get() = (source as AppDependencies).userLiveData().value
}
