/*
 * Routes Rx callbacks to handling chosen by kind, with target and extra carrying whatever objects
 * that kind needs. accept runs countdown buttons, form submissions that start API calls, error
 * callbacks for view models, and button enabling from input state. loadBackendFactory treats
 * target as a Context and extra as a lazily filled cache that maps transport names to factory
 * class names read from manifest metadata. configure and getHolder treat target as a
 * FrameInfoFields that each call overwrites, and return extra as the held value.
 */
package app.dispatch11

import app.cachekey.TaipeiCardServiceApi as GalnoVikApi
import app.binding.CustomInputFormBinding
import app.binding.DualInputBinding
import app.binding.PhoneAuthSignUpBinding as PhoneInputBinding
import app.binding.RecyclerPanelBinding
import app.binding.RegisterFormBinding
import app.core.AllaTiaViewHolder
import app.core.DetailViewModel
import app.core.ItemsViewModel
import app.core.RecordsViewModel
import app.core.ServiceCategoriesViewModel
import app.core.TagListViewModel
import dialog.DialogUtils
import ig.ApiRepository as RegistrationRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import com.airbnb.lottie.value.FrameInfoFields
import com.airbnb.lottie.value.ScaleXY
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.material.textfield.TextInputEditText
import gov.alvavo.card.account.authenticator.ContactType
import gov.alvavo.card.activity.register.IdCardAuthStep3Activity
import gov.alvavo.card.activity.register.ImmigrationCardAuthStep3Activity
import gov.alvavo.card.activity.service.ht.GalnoVikOtherCaseInquiryActivity
import gov.alvavo.card.activity.user.AddressSettingActivity
import gov.alvavo.card.activity.user.EditMyContactInfoActivity
import gov.alvavo.card.activity.user.EditUserInfoActivity
import gov.alvavo.card.api.entity.CommonResponse
import gov.alvavo.card.api.entity.galnovik.OtherCaseRequest
import gov.alvavo.card.api.entity.my.User
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import rxstub.SingleOp
import java.lang.reflect.InvocationTargetException
import java.util.Collections

class ActionDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField var extra: Any?
) : io.reactivex.rxjava3.functions.Consumer<Any> {

    /**
     * The no-argument and ScaleXY constructors create a fresh FrameInfoFields as target for
     * configure; the ScaleXY value is what getHolder later returns.
     */
    constructor() : this(FrameInfoFields(0), 0, null)

    constructor(value: ScaleXY?) : this(FrameInfoFields(0), 0, value)

    /**
     * extra starts null, so the first loadBackendFactory call builds the backend map from this
     * context.
     */
    constructor(context: Context) : this(context, 3, null)

    override fun accept(t: Any) {
        when (kind) {
            1 -> {
                // t is the remaining time in milliseconds. At zero the input and button are
                // re-enabled with the resource label; otherwise both stay disabled and the button
                // shows whole seconds, so 4500 displays 4.
                val timeLeft = t as Long
                val comp = target as CustomInputFormBinding
                if (timeLeft == 0L) {
                    comp.inputField.isEnabled = true
                    comp.cancelButton.isEnabled = true
                    comp.cancelButton.text = (extra as IdCardAuthStep3Activity).getString(2131953240)
                } else {
                    comp.inputField.isEnabled = false
                    comp.cancelButton.isEnabled = false
                    comp.cancelButton.text = "${timeLeft / 1000}"
                }
            }
            4 -> {
                // Sends both inputs of the binding in extra as one request. The result arrives on
                // the main thread at OtherCaseResultConsumer, and errors go to ErrorIgnorer.
                val presenter = (target as GalnoVikOtherCaseInquiryActivity).presenter
                val inflater = extra as DualInputBinding
                val firstName = inflater.firstInput.text.toString()
                val mobile = inflater.secondInput.text.toString()
                (presenter.activity as GalnoVikOtherCaseInquiryActivity).hideLoading()
                // 建立其他案件查詢請求
                val obj = OtherCaseRequest(firstName, mobile)
                val single = (presenter.repository as GalnoVikApi).queryOtherCase(obj)
                val scheduler: Scheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
                val observer: ConsumerSingleObserver<*> = SingleOp(single, 0, scheduler)
                    .d(OtherCaseResultConsumer(presenter), app.core.ErrorIgnorer.instance)
                // Adding the observer to the presenter's disposables lets the presenter cancel the
                // request when it clears them.
                presenter.disposables.add(observer)
            }
            5 -> {
                // Kinds 5 to 10 share one shape: reset the view's data (null here, an empty list
                // for kind 9), then pass the throwable to the optional lambda in extra, which is
                // skipped when extra is null.
                val throwable = t as Throwable
                val callback = target as ItemsViewModel
                callback.k(null)
                val lambda = extra as ((Throwable) -> Unit)?
                lambda?.invoke(throwable)
            }
            6 -> {
                val throwable = t as Throwable
                val callback = target as RecordsViewModel
                callback.k(null)
                val lambda = extra as ((Throwable) -> Unit)?
                lambda?.invoke(throwable)
            }
            7 -> {
                val throwable = t as Throwable
                val callback = target as AllaTiaViewHolder
                callback.i(null)
                val lambda = extra as ((Throwable) -> Unit)?
                lambda?.invoke(throwable)
            }
            8 -> {
                val throwable = t as Throwable
                val callback = target as DetailViewModel
                callback.k(null)
                val lambda = extra as ((Throwable) -> Unit)?
                lambda?.invoke(throwable)
            }
            9 -> {
                val throwable = t as Throwable
                val callback = target as TagListViewModel
                callback.i(ArrayList<Any?>())
                val lambda = extra as ((Throwable) -> Unit)?
                lambda?.invoke(throwable)
            }
            10 -> {
                val throwable = t as Throwable
                val callback = target as ServiceCategoriesViewModel
                callback.i(null)
                val lambda = extra as ((Throwable) -> Unit)?
                lambda?.invoke(throwable)
            }
            11 -> {
                val callback = target as RecyclerPanelBinding
                // The secondary button stays enabled only while the adapter of the activity in
                // extra reports at least one checked address.
                callback.secondaryButton.isEnabled = !(extra as AddressSettingActivity).addressAdapter.getCheckedItems().isEmpty()
            }
            12 -> {
                // Opens the contact editor in email mode with the current email of the user in
                // extra. The analytics event is logged before the start, and the transition
                // resources are applied right after startActivity.
                val activity = target as EditUserInfoActivity
                val intent = Intent(activity, EditMyContactInfoActivity::class.java)
                activity.getAnalytics().logEvent("personal_profile_email", null)
                val bundle = Bundle().apply {
                    putSerializable("type", ContactType.EMAIL)
                    putString("data", (extra as User).email)
                }
                intent.putExtras(bundle)
                activity.startActivity(intent)
                activity.overridePendingTransition(2130772031, 2130772032)
            }
            2 -> {
                val inflater = target as RegisterFormBinding
                val nameInput = inflater.nameInput
                val activity = extra as ImmigrationCardAuthStep3Activity
                // An empty code shows an alert and sends nothing; otherwise the code, account and
                // contract token go to the OTP verification call.
                if (TextUtils.isEmpty(nameInput.text)) {
                    DialogUtils.showAlert(
                        activity,
                        activity.getString(2131953563),
                        activity.getString(2131953024),
                        2131231115,
                        null
                    )
                } else {
                    activity.getAnalytics().logEvent("signup_ARCcontactOTP_next", null)
                    val presenter = activity.presenter
                    // 驗證OTP
                    val code = nameInput.text.toString()
                    (presenter.activity as ImmigrationCardAuthStep3Activity).hideLoading()
                    val api = (presenter.repository as RegistrationRepository).api
                    val account = presenter.account
                    // The cast throws if contractToken is null, before any request is built.
                    val token = presenter.contractToken as String
                    val response: Single<CommonResponse> = api.verifyContactOtp(account, code, token)
                    // The call is subscribed on the io scheduler and observed on the main thread.
                    // Success goes to CallbackDispatcher kind 9, and errors are wrapped with the
                    // activity's error handler.
                    val observed = app.util.ObserveOnStep.d(response, response, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    val onSubscribe = app.webview.ActionHandler(6, presenter)
                    val observer: ConsumerSingleObserver<*> = SingleOp(observed, 3, onSubscribe)
                        .d(app.dispatch6.CallbackDispatcher(9, presenter), app.agreement.ErrorConsumer(errors.ErrorHandlers.forView(activity), 4))
                    presenter.disposables.add(observer)
                }
            }
            else -> {
                val submitButton = (target as PhoneInputBinding).submitButton
                val binding = extra as TextInputEditText
                // The elvis binds tighter than >=, so a null text counts as length 0; the button
                // is enabled at 10 characters and stays disabled at 9.
                submitButton.isEnabled = binding.text?.length ?: 0 >= 10
            }
        }
    }

    /**
     * Builds the transport map only while extra is null. Later calls reuse it, even when it is the
     * empty map stored after a failed metadata read, so that failure is not retried.
     */
    fun loadBackendFactory(name: String): CctBackendFactory? {
        if (extra == null) {
            val context = target as Context
            val metadata: Bundle? = try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    null
                } else {
                    val serviceInfo = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java),
                        PackageManager.GET_META_DATA
                    )
                    if (serviceInfo != null) {
                        serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        null
                    }
                }
            } catch (ex: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                null
            }
            // Any failure above leaves metadata null, and the cached empty map then makes every
            // lookup return null.
            this.extra = if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                Collections.emptyMap<String, String>()
            } else {
                HashMap<String, String>().apply {
                    for (key: String in metadata.keySet()) {
                        val value: Any? = metadata.get(key)
                        // Only string values under keys that start with backend: count, and
                        // substring(8) strips that eight-character prefix. A key backend:Foo with
                        // value a, b maps both a and b to Foo, and a later key naming the same
                        // transport overwrites the earlier mapping.
                        if (value is String && key.startsWith("backend:")) {
                            for (entry in value.split(",")) {
                                // Trimming drops spaces and control characters, and empty pieces
                                // from doubled or trailing commas are skipped.
                                val transport = entry.trim { it <= ' ' }
                                if (transport.isNotEmpty()) {
                                    put(transport, key.substring(8))
                                }
                            }
                        }
                    }
                }
            }
        }
        // An unknown transport name returns null before any reflection.
        val className = (extra as Map<*, *>)[name] as String? ?: return null
        try {
            // The class needs an accessible no-argument constructor. Lookup and construction
            // failures are logged and end in null, while a class that is not a CctBackendFactory
            // makes asSubclass throw ClassCastException, which is not caught here.
            val cls = Class.forName(className).asSubclass(CctBackendFactory::class.java)
            return cls.getDeclaredConstructor().newInstance()
        } catch (ex: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $className is not found.", ex)
        } catch (ex: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", ex)
        } catch (ex: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", ex)
        } catch (ex: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $className", ex)
        } catch (ex: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $className", ex)
        }
        return null
    }

    /**
     * Ignores its argument and returns extra: the ScaleXY given at construction, or null.
     */
    fun getHolder(frameInfo: FrameInfoFields): Any? = extra

    fun configure(
        from: Float,
        to: Float,
        fromValue: Any?,
        toValue: Any?,
        progress: Float,
        easedProgress: Float,
        totalProgress: Float
    ): Any? {
        // Writes all seven values into the one target object, replacing the previous call's
        // values, so only one frame's data is held at a time.
        val frameInfo = target as FrameInfoFields
        frameInfo.a = from
        frameInfo.b = to
        frameInfo.f = fromValue
        frameInfo.g = toValue
        frameInfo.c = progress
        frameInfo.d = easedProgress
        frameInfo.e = totalProgress
        return getHolder(frameInfo)
    }
}
