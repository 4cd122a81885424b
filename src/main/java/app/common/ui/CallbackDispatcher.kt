/*
 * Routes many unrelated callbacks through one class and picks the behavior by the integer mode
 * given at construction. As an RxJava Consumer, accept casts target, argument and the incoming
 * value to the types its mode expects. It then validates input, starts a request, or stores a
 * response on a view model, and may run a follow-up callback. As a Provider, get builds
 * datatransport backend-registry or event-store objects. The loader constructor fixes mode 14,
 * which toString relies on, while dump reads the loader view model kept in argument. A mode paired
 * with the wrong target or argument types fails with a ClassCastException when called.
 */
package app.common.ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import dialog.DialogUtils
import app.binding.AppBarBinding
import app.binding.CheckBoxRowBinding
import app.binding.CustomInputFormBinding
import app.binding.FeedbackBinding
import app.binding.FormBinding
import app.binding.TextInputFormBinding
import app.action.PresenterConsumer
import livedata.MobileBarcodeLiveData
import livedata.EasyCardInfoLiveData as EasyCardInfoData
import app.core.PaymentViewModel
import app.core.ServiceListViewModel
import app.core.SessionState
import app.core.WebServicesViewModel
import errors.ErrorHandlers
import app.action.PresenterAction
import app.agreement.ErrorConsumer
import app.shared.DataViewModel
import app.api.InputValidator
import com.google.android.material.textfield.TextInputEditText
import gov.alvavo.card.R
import gov.alvavo.card.activity.register.BasicAccountSettingPwdActivity
import gov.alvavo.card.activity.register.IdCardAuthStep3Activity
import gov.alvavo.card.activity.register.PhoneAuthSettingPwdActivity
import gov.alvavo.card.activity.service.ht.GalnoVikUserDataActivity
import gov.alvavo.card.activity.user.FeedbackActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.ProxyApiData
import gov.alvavo.card.api.entity.bill.paytaipei.BasicPayTaipeiResponse
import gov.alvavo.card.api.entity.bill.paytaipei.PayTaipeiResponse
import gov.alvavo.card.api.entity.card.EasyCardInfo
import gov.alvavo.card.api.entity.feedback.FeedbackCategory
import gov.alvavo.card.api.entity.service.TPServiceInfo
import java.io.PrintWriter
import java.util.Date

/**
 * mode, target and argument are vals set once, so an instance always runs the same branch of
 * accept, get and toString.
 */
class CallbackDispatcher : io.reactivex.rxjava3.functions.Consumer<Any?>, javax.inject.Provider<Any?> {
    val mode: Int
    val target: Any?
    val argument: Any?

    constructor(target: Any?, mode: Int, argument: Any?) {
        this.mode = mode
        this.target = target
        this.argument = argument
    }

    // Loader manager mode: keeps the lifecycle owner and the loader view model of the given store
    constructor(lifecycleOwner: LifecycleOwner, store: ViewModelStore) {
        mode = 14
        target = lifecycleOwner
        // LoaderViewModelState.d is passed as the provider's factory and EmptyExtras.b as its
        // extras. ViewModelProvider asks the factory only when the store has no model under the
        // key; otherwise it returns the cached one.
        val factory = androidx.loader.app.LoaderViewModelState.d
        val extras = androidx.lifecycle.viewmodel.EmptyExtras.b
        val provider = androidx.lifecycle.ViewModelProvider(store, factory, extras)
        val modelClass = androidx.loader.app.LoaderViewModelState::class
        // qualifiedName is null for local and anonymous classes, which leaves no name to build the
        // key from, so construction throws instead.
        val canonicalName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key matches the default key that ViewModelProvider.get(Class) would use. Any other
        // code asking the same store for LoaderViewModelState therefore receives this same
        // instance.
        argument = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, modelClass.java)
    }

    /**
     * Each branch casts t, target and argument to its own types. Mode numbers with no branch of
     * their own fall to the final DataViewModel branch.
     */
    override fun accept(t: Any?) {
        when (mode) {
         // Runs on each text change event, but the password rules are rechecked against the
         // current text of the binding's footer field, read through TextInputEditText.
         0 ->   with(target as BasicAccountSettingPwdActivity) {
                        val changeEvent = t as com.jakewharton.rxbinding4.widget.TextViewTextChangeEvent
                        changeEvent.text.toString()
                        this.pwdRulesViewHolder.updatePasswordRules(((argument as AppBarBinding).footerView as TextInputEditText).text.toString())
                    }
         // The checks run in order. An empty field shows a warning and stops. A value rejected by
         // InputValidator.isValidAccount gets focus, a warning and a new text color. Only a valid
         // value reaches the request.
         1 ->   {
                        val input = (argument as CustomInputFormBinding).inputField
                        val activity = target as IdCardAuthStep3Activity
                        if (TextUtils.isEmpty(input.text)) {
                            val title = activity.getString(2131953563)
                            val content = activity.getString(2131953047)
                            DialogUtils.showMessageDialog(activity, title, content, R.drawable.im_dialog_warning)
                        } else if (!InputValidator.isValidAccount(input.text.toString())) {
                            input.requestFocus()
                            val title = activity.getString(2131953563)
                            val content = activity.getString(2131952193)
                            DialogUtils.showMessageDialog(activity, title, content, R.drawable.im_dialog_warning)
                            input.setTextColor(activity.resources.getColor(2131100562))
                        } else {
                            // The account goes into the analytics bundle under the key account
                            // before the OTP request starts.
                            val bundle = Bundle()
                            bundle.putString("account", input.text.toString())
                            activity.analytics.logEvent("signup_OCRcontactOTP_send", bundle)
                            val presenter = activity.presenter
                            val account = input.text.toString()
                            val view = presenter.view
                            // Loading is shown before the request is built and subscribed.
                            view.showLoading()
                            val api = presenter.client.api
                            val request = api.requestContactOtp(account, presenter.contractToken, presenter.ocrIdCardToken)
                            // The request is subscribed on the io scheduler, and ObserveOnStep.d
                            // is handed the request and the main-thread scheduler.
                            val scheduled = app.util.ObserveOnStep.d(request, request, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            val mapped = rxstub.SingleOp(scheduled, 3, PresenterAction(6, presenter))
                            val onSuccess = PresenterConsumer(presenter, 22, account)
                            val errorHandler = ErrorHandlers.forView(view)
                            // Success goes to PresenterConsumer mode 22 with the account, and
                            // failures go to ErrorConsumer mode 4 wrapping the view's error
                            // handler. The returned disposable is added to presenter.disposables,
                            // so the presenter holds the subscription.
                            val observer = mapped.d(onSuccess, ErrorConsumer(errorHandler, 4))
                            presenter.disposables.add(observer)
                        }
                    }
         // Works like mode 0 but for the phone flow: on every change the rules are rechecked
         // against the confirm input of TextInputFormBinding.
         2 ->   with(target as PhoneAuthSettingPwdActivity) {
                        val changeEvent = t as com.jakewharton.rxbinding4.widget.TextViewTextChangeEvent
                        changeEvent.text.toString()
                        this.pwdRulesViewHolder.updatePasswordRules((argument as TextInputFormBinding).confirmInput.text.toString())
                    }
         // After the first cast, argument is smart-cast to FormBinding, so the later reads need no
         // cast. The five values are read at call time and passed in this order.
         4 ->   (target as GalnoVikUserDataActivity).presenter.submitCaseWithAttachments(
                    (argument as FormBinding).nameInput.text.toString(),
                    argument.phoneInput.text.toString(),
                    argument.emailInput.text.toString(),
                    argument.passwordInput.text.toString(),
                    argument.rememberCheckBox.isChecked
                )
         // The follow-up callback in argument is optional. When it is null, nothing runs after the
         // update, here and in every branch that casts it to a nullable function type.
         5 ->   {
                        val response = t as PayTaipeiResponse<*>
                        // The safe calls make retCode null when the response has no data or its
                        // data has no api result, instead of throwing.
                        val data = response.data as ProxyApiData<*>?
                        val retCode = (data?.apiResult as BasicPayTaipeiResponse<*>?)?.retCode
                        val liveData = target as PaymentViewModel
                        if (retCode == "0000") {
                            liveData.i(response)
                        } else {
                            liveData.i(response)
                        }
                        (argument as (() -> Unit)?)?.invoke()
                    }
         // The response data may be null and is passed on as a nullable EasyCardInfo.
         6 ->   (target as EasyCardInfoData).k((t as BasicResponse<*>).data as EasyCardInfo?).also { (argument as (() -> Unit)?)?.invoke() }
         // Unlike the optional callbacks in other branches, argument here must be a non-null
         // function, or the cast throws.
         7 ->   (target as MobileBarcodeLiveData).i("").also { (argument as () -> Unit).invoke() }
         // On this error path, the session target's i is called with null first, and only then is
         // the error handed to the callback, which must be present.
         8 ->   {
                        val error = t as Throwable
                        (target as SessionState).i(null)
                        (argument as (Throwable) -> Unit).invoke(error)
                    }
         // Stores the list, stamps lastUpdated with the current time formatted by dateFormat, and
         // then runs the optional callback, so the callback already sees the new timestamp.
         9 ->   with(target as ServiceListViewModel) {
                        i((t as BasicResponse<*>).data as List<*>?)
                        lastUpdated = dateFormat.format(Date())
                        (argument as (() -> Unit)?)?.invoke()
                    }
         // Builds a map keyed by each TPServiceInfo id. When two items share an id, associateBy
         // keeps the last one, and every element must be a TPServiceInfo or the cast throws.
         10 ->  (target as WebServicesViewModel).i((t as ArrayList<*>).associateBy { (it as TPServiceInfo).id }).also { (argument as (() -> Unit)?)?.invoke() }
         // Ignores t and enables the check box only once the field holds at least 8 characters.
         // For example, 7 characters leave it disabled and 8 enable it, and null text also leaves
         // it disabled.
         11 ->  with((target as CheckBoxRowBinding).checkBox as android.view.View) { (argument as TextInputEditText).let { isEnabled = it.text != null && it.text!!.length >= 8 } }
         // Once a category is picked, the category row is hidden, its name is shown in
         // categoryText, and the category is kept on FeedbackActivity.feedbackCategory.
         12 ->  with(target as FeedbackBinding) { (categoryRow.root as ConstraintLayout).visibility = android.view.View.GONE ; categoryText.text = (t as FeedbackCategory).name; (argument as FeedbackActivity).feedbackCategory = t }
       else -> (target as DataViewModel).i((t as BasicResponse<*>).data).also { (argument as (() -> Unit)?)?.invoke() }
        }
    }

    /**
     * Only mode 14 gets a custom form, for example LoaderManager{1b2c3d in MainActivity{4e5f6a}}.
     * It shows the dispatcher's identity hash in hex, then the simple name and identity hash of
     * the owner's class. Other modes use Any.toString.
     */
    override fun toString(): String {
        when(mode){
           14 -> with(StringBuilder(128).append("LoaderManager{")){
                append(Integer.toHexString(System.identityHashCode(this@CallbackDispatcher)))
                append(" in ")
                with((target as LifecycleOwner).javaClass) {
                    append(simpleName)
                    append('{')
                    append(Integer.toHexString(System.identityHashCode(this)))
                    append("}}")
                }
                // Inside with(StringBuilder), this call resolves to the builder's toString, so it
                // returns the built text rather than calling the dispatcher's toString again.
                return toString()
            }
           else -> return super.toString()
        }
    }

    /**
     * Mode 3 needs a com.google.android.datatransport.runtime.dagger.internal.FixedInstance target and a com.google.android.datatransport.runtime.backends.CreationContextMakerFactory argument. Every other mode takes its parts from
     * target.get() and a com.google.firebase.inject.Provider<Any?> argument.
     */
    override fun get(): Any? = when(mode) {
        // Mode 3 builds a BackendRegistryState from the Context held by the FixedInstance target
        // and the value produced by the CreationContextMakerFactory argument.
        3 -> {
            val context = (target as com.google.android.datatransport.runtime.dagger.internal.FixedInstance).b as Context
            val factory = (argument as com.google.android.datatransport.runtime.backends.CreationContextMakerFactory).get()
            com.google.android.datatransport.runtime.backends.BackendRegistryState(context, factory)
        }
        else -> {
            // Every call creates new clocks and a new SqliteEventStoreState, and nothing here
            // caches the result.
            val wallClock = com.google.android.datatransport.runtime.time.WallClockMillis(23)
            val monotonicClock = com.google.android.datatransport.runtime.time.UptimeMillisClock(23)
            val config = com.google.android.datatransport.runtime.scheduling.persistence.EventStoreLimits.f
            // The schema manager comes from the FixedInstance target's get and must be an
            // EventsDatabaseHelper, or the cast throws.
            val schemaManager = (target as com.google.android.datatransport.runtime.dagger.internal.FixedInstance).get()
            com.google.android.datatransport.runtime.scheduling.persistence.SqliteEventStoreState(wallClock, monotonicClock, config, schemaManager as com.google.android.datatransport.runtime.scheduling.persistence.EventsDatabaseHelper, argument as com.google.firebase.inject.Provider<Any?>)
        }
    }

    // Writes the state of every loader held by the loader view model
    fun dump(prefix: String, writer: PrintWriter) {
        // The argument must be the androidx.loader.app.LoaderViewModelState stored by the loader constructor, or the cast throws.
        // With no entries, nothing is written.
        val viewModel = argument as androidx.loader.app.LoaderViewModelState
        if (viewModel.b.c > 0) {
            writer.print(prefix)
            writer.println("Loaders:")
            // Indents nest from the caller's prefix: entries at prefix plus two spaces, entry
            // details at prefix plus four, and loader and callback details at prefix plus six.
            // With an empty prefix, those lines start with 2, 4 and 6 spaces.
            val innerPrefix = prefix + "    "
            var i = 0
            while (i < viewModel.b.c) {
                // Each pass reads viewModel.b.a and viewModel.b.b at the same index i and prints
                // the first as the entry label. Every value read from b.b must be a
                // LoaderInfoRecord.
                val info = viewModel.b.b[i] as androidx.loader.app.LoaderInfoRecord
                writer.print(prefix)
                writer.print("  #")
                writer.print(viewModel.b.a[i])
                writer.print(": ")
                writer.println(info.toString())
                writer.print(innerPrefix)
                writer.print("mId=")
                writer.print(0)
                writer.print(" mArgs=")
                writer.println(null as Any?)
                writer.print(innerPrefix)
                writer.print("mLoader=")
                writer.println(info.l)
                val loader = info.l
                val loaderPrefix = innerPrefix + "  "
                writer.print(loaderPrefix)
                writer.print("mId=")
                writer.print(0)
                writer.print(" mListener=")
                writer.println(loader.a)
                // Each of the following state lines is printed only when at least one value it
                // shows is set: started or content-changed, abandoned or reset, a task, or a
                // cancelling task.
                if (loader.b || loader.e) {
                    writer.print(loaderPrefix)
                    writer.print("mStarted=")
                    writer.print(loader.b)
                    writer.print(" mContentChanged=")
                    writer.print(loader.e)
                    writer.print(" mProcessingChange=")
                    writer.println(false)
                }
                if (loader.c || loader.d) {
                    writer.print(loaderPrefix)
                    writer.print("mAbandoned=")
                    writer.print(loader.c)
                    writer.print(" mReset=")
                    writer.println(loader.d)
                }
                if (loader.g != null) {
                    writer.print(loaderPrefix)
                    writer.print("mTask=")
                    writer.print(loader.g)
                    writer.print(" waiting=")
                    writer.println(false)
                }
                if (loader.h != null) {
                    writer.print(loaderPrefix)
                    writer.print("mCancellingTask=")
                    writer.print(loader.h)
                    writer.print(" waiting=")
                    writer.println(false)
                }
                // Callback details appear only when the record has callbacks.
                if (info.n != null) {
                    writer.print(innerPrefix)
                    writer.print("mCallbacks=")
                    writer.println(info.n)
                    val callbacks = info.n
                    val callbacksPrefix = innerPrefix + "  "
                    writer.print(callbacksPrefix)
                    writer.print("mDeliveredData=")
                    writer.println(callbacks.b)
                }
                writer.print(innerPrefix)
                writer.print("mData=")
                // Data is printed either as null or as a simple class name followed by a hex
                // identity hash in braces, never through the data's own toString.
                val data = info.d()
                val builder = StringBuilder(64)
                if (data == null) {
                    builder.append("null")
                } else {
                    val dataClass = data.javaClass
                    builder.append(dataClass.simpleName)
                    builder.append("{")
                    builder.append(Integer.toHexString(System.identityHashCode(dataClass)))
                    builder.append("}")
                }
                writer.println(builder.toString())
                writer.print(innerPrefix)
                writer.print("mStarted=")
                // mStarted prints true when info.c_3 is positive: 1 prints true and 0 prints
                // false.
                writer.println(info.c_3 > 0)
                i++
            }
        }
    }
}
